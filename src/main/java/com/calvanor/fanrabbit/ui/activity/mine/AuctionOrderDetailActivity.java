/*
 * Shows one auction order's details and lets the user act on it. initData reads the "order_id"
 * extra that to() puts in and asks the presenter to fetch the order, and setData fills the views
 * from a MyAuctionOrderDetail. For an unpaid order (status 0) placed less than an hour ago,
 * setData starts a TimeCount that updates the countdown text once a second. The close icon,
 * onFinish and onDestroy all stop that timer through the shared timeCountDown field. The QQ button
 * opens a dialog that starts a QQ chat, and the copy button puts the order number on the
 * clipboard.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.MyAuctionOrderDetail;
import com.calvanor.fanrabbit.ui.activity.auction.AuctionActivity;
import com.calvanor.fanrabbit.ui.dialog.SimpleNoTitleDialog;
import com.calvanor.fanrabbit.ui.presenter.mine.AuctionOrderDetailPresenter;
import com.calvanor.fanrabbit.utils.GlideUtil;
import com.calvanor.fanrabbit.utils.QQUtil;

public class AuctionOrderDetailActivity extends BaseActivity<AuctionOrderDetailPresenter> {


    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;
    @BindView(R.id.countdown_tv)
    TextView countdownTv;
    @BindView(R.id.countdown_layout)
    LinearLayout countdownLayout;
    @BindView(R.id.order_tv)
    TextView orderTv;
    @BindView(R.id.order_statue)
    TextView orderStatue;
    @BindView(R.id.order_statue_tv)
    TextView orderStatueTv;
    @BindView(R.id.trade_time)
    TextView tradeTime;
    @BindView(R.id.qq_service)
    TextView qqService;
    @BindView(R.id.qq_service_btn)
    TextView qqServiceBtn;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.price_layout)
    LinearLayout priceLayout;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.goods_type)
    TextView goodsType;
    @BindView(R.id.game_area)
    TextView gameArea;
    @BindView(R.id.more_detail_btn)
    TextView moreDetailBtn;
    @BindView(R.id.trade_time_layout)
    RelativeLayout tradetimelayout;
    @BindView(R.id.qq_layout)
    RelativeLayout qqLayout;
    @BindView(R.id.copy_btn)
    TextView copyBtn;
    /**
     * Null until doStartCountDown runs. It is shared by the close listener, TimeCount.onFinish and
     * doStopCountDown, so each of them cancels the same timer.
     */
    private TimeCount timeCountDown;

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitleMsg.setText("订单详情");
        // Set by to(); if the extra is absent, null is passed on to the presenter.
        String orderId=getIntent().getStringExtra("order_id");
        getPresenter().getOrderDetail(orderId);
        initListener();
    }

    private void initListener() {
        ivClose.setOnClickListener(v -> {
            // The null check matters because the close icon can be tapped when no countdown was
            // ever started, for example when the order is not in status 0.
            if (timeCountDown!=null) timeCountDown.cancel();
            countdownLayout.setVisibility(View.GONE);
        });
    }

    @Override
    public AuctionOrderDetailPresenter newPresenter() {
        return new AuctionOrderDetailPresenter();
    }


    public void setData(MyAuctionOrderDetail obj) {
        orderStatue.setText(obj.getOrder_status_name());//订单类型文字展示
        tradeTime.setText(obj.getOrder_time());
        title.setText(obj.getGoods_name());
        price.setText(obj.getGoods_price());
        qqService.setText("拍卖客服QQ：" + obj.getCustomer_qq());
        orderNumber.setText(obj.getOrder_no());
        orderTime.setText(obj.getOrder_time());
        gameArea.setText(obj.getGoods_zone());
        GlideUtil.loadTribePic(context, obj.getGoods_img_url(), img);
        goodsType.setText(obj.getGoods_type());
        //订单状态为0（待付款）或6时，隐藏QQ模块
        int orderStatus = obj.getOrder_status();
        // The QQ contact section is shown for every status except 0 and 6.
        if (orderStatus == 0|| orderStatus == 6) {
            qqLayout.setVisibility(View.GONE);
        } else {
            qqLayout.setVisibility(View.VISIBLE);
        }
        //订单状况
        String order_status_detail = obj.getOrder_status_detail();
        orderStatueTv.setText(order_status_detail);
        //待付款下，显示倒计时
        if (obj.getOrder_status() == 0) {
            // The timestamp is taken as seconds, since it is compared with
            // currentTimeMillis()/1000. Long.parseLong throws NumberFormatException if the string
            // is null or not numeric.
            long orderTimeLong = Long.parseLong(obj.getOrder_time_stamp());
            long time_duration = (System.currentTimeMillis() / 1000) - orderTimeLong;
            // The payment window is 3600 seconds and both ends are excluded. Example: an order
            // placed 600 s ago gives time_duration 600, so the countdown runs for 3000 s. At 0 s
            // or at 3600 s and beyond, no timer starts and the countdown layout's visibility is
            // left unchanged.
            if (time_duration > 0 && time_duration < 60 * 60) {
                countdownLayout.setVisibility(View.VISIBLE);
                //显示倒计时
                doStartCountDown(3600-time_duration);
            }

        }
        /*拍卖客服*/
        qqServiceBtn.setOnClickListener(view -> {
            // The QQ number is read from obj at click time, and the same value is shown in the
            // dialog and put into the chat URL.
            String qq = obj.getCustomer_qq();
            View qqView=View.inflate(context, R.layout.dialog_trade_type_qq,null);
            SimpleNoTitleDialog tipDialog = new SimpleNoTitleDialog(context).addContentView(qqView);
            tipDialog.setBtnText("立即QQ联系");
            TextView qqTextView= ButterKnife.findById(qqView,R.id.tv_trade_type_qq);
            TextView tvTradeTypeContent= ButterKnife.findById(qqView,R.id.tv_trade_type_content);
            String dialogMsg = "交易中遇到任何问题，\n可联系客服为您解决。\n" ;
            tvTradeTypeContent.setText(dialogMsg);
            qqTextView.setText("QQ:" + qq);
            tipDialog.show();
            tipDialog.addBtnClickListener((dialogView) -> {
                if (QQUtil.isQQClientAvailable(context)) {
                    // This mqqwpa URI asks the installed QQ client to open a chat with the
                    // customer-service number as uin.
                    String url = "mqqwpa://im/chat?chat_type=crm&uin=" + qq;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    showTs("您还没有安装QQ，请先安装QQ客户端");
                    // Without a QQ client, a toast is shown and QQUtil is handed the QQ package
                    // name so the user can install it.
                    QQUtil.launchAppDetail("com.tencent.mobileqq", "", context);
                }
                tipDialog.dismiss();
            });

        });
        copyBtn.setOnClickListener(v->{
            // No toast is shown when the order number is null or when copy() reports a failure.
            if (obj.getOrder_no()!=null){
                if (copy(obj.getOrder_no())){
                    showTs("复制成功");
                }
            }
        });

        // Opens the auction screen for this order's goods_id, with null as the second argument.
        moreDetailBtn.setOnClickListener(v-> AuctionActivity.to(context,null,obj.getGoods_id()));
    }

    /**
     * This is an inner (non-static) class so it can reach the activity's views and its
     * timeCountDown field.
     */
    class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval); }

        @Override
        public void onFinish() {
            // Hides the countdown once the remaining time reaches zero.
            timeCountDown.cancel();
            countdownLayout.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //去掉整天和整小时后，换算出剩余的分钟和秒
            long day = millisUntilFinished / (24 * 60 * 60 * 1000);
            millisUntilFinished -= day * 24 * 60 * 60 * 1000;
            long hour = millisUntilFinished / (60 * 60 * 1000);
            millisUntilFinished -= hour * 60 * 60 * 1000;
            long min = millisUntilFinished / (60 * 1000);
            millisUntilFinished -= min * 60 * 1000;
            long sec = millisUntilFinished / 1000;
            countdownTv.setText("等待付款 剩余时间："+min + "分钟" + sec + "秒");
        }
    }

    public void doStartCountDown(long eSec) {
        // eSec is in seconds and is converted to milliseconds, with one tick every 1000 ms.
        timeCountDown = new TimeCount(eSec * 1000, 1000);
        timeCountDown.start();
    }

    public void doStopCountDown() {
        //停止倒计时
        if (timeCountDown != null) {
            timeCountDown.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so that onTick no longer writes into views after the activity is
        // destroyed.
        doStopCountDown();
    }
    /**
     * This is the entry point for opening the screen; order_id becomes the extra that initData
     * reads.
     */
    public static  void to(Activity activity,String order_id){
        Router.newIntent(activity)
                .to(AuctionOrderDetailActivity.class)
                .putString("order_id",order_id)
                .launch();
    }
    /**
     * 复制到 系统剪贴板
     */
    private boolean copy(String text) {
        // Any exception while getting or writing the clipboard makes copy() return false instead
        // of propagating.
        try {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", text);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_auction_order_detail;
    }


}
