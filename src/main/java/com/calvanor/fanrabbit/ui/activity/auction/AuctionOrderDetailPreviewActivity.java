/*
 * Shows one auction order, loaded by the id in the launching intent, and lets the buyer pay it
 * through Alipay or WeChat. initData reads the id, asks the inner presenter for the order detail
 * and subscribes to pay events. The presenter's successful response comes back through setData,
 * which fills the views, keeps the price and goods id in fields, and may start a one-hour payment
 * countdown. Submitting checks the three contact fields and the stored price, then hands the
 * order, goods id and contact details to the presenter's pay call for the checked method. That
 * call's result opens the matching pay screen, and a later successful pay event closes this one.
 */
package com.calvanor.fanrabbit.ui.activity.auction;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.context.CatBuildConfig;
import com.calvanor.fanrabbit.domain.event.FalsifyPayEvent;
import com.calvanor.fanrabbit.domain.impl.AlipayPayBean;
import com.calvanor.fanrabbit.domain.impl.MyAuctionOrderDetail;
import com.calvanor.fanrabbit.domain.impl.WXPayBean;
import com.calvanor.fanrabbit.domain.services.MyAuctionLoader;
import com.calvanor.fanrabbit.domain.services.WalletLoader;
import com.calvanor.fanrabbit.utils.GlideUtil;
import com.calvanor.fanrabbit.utils.alipay.AlipayActivity;
import com.calvanor.fanrabbit.wxapi.WXPayEntryActivity;

public class AuctionOrderDetailPreviewActivity extends BaseActivity<AuctionOrderDetailPreviewActivity.MyPresenter> {
    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;
    @BindView(R.id.countdown_tv)
    TextView countdownTv;
    @BindView(R.id.etPeople)
    EditText etPeople;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etQQ)
    EditText etQQ;
    @BindView(R.id.order_money)
    TextView order_money;
    @BindView(R.id.tvRealMoney)
    TextView tvRealMoney;
    @BindView(R.id.countdown_layout)
    LinearLayout countdownLayout;
    @BindView(R.id.order_statue)
    TextView orderStatue;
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
    @BindView(R.id.cb_wechat)
    CheckBox mCbWechat;
    @BindView(R.id.cb_alipay)
    CheckBox mCbAlipay;

    /**
     * Order id taken from the "order_id" extra that to() puts in the intent; it is sent unchanged
     * to the detail request and to both pay requests.
     */
    String orderId;
    /**
     * Goods price text from the last setData; it stays null until the detail arrives, and the
     * submit path returns silently while it is empty or "0".
     */
    String money;
    String goodId;

    /**
     * Current payment timer, if any; each doStartCountDown replaces it, and the close icon,
     * onFinish and onDestroy cancel it.
     */
    private TimeCount timeCountDown;

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitleMsg.setText("订单详情");
        orderId = getIntent().getStringExtra("order_id");
        // The request is asynchronous, so setData and the money and goodId fields are filled only
        // later, on success.
        getPresenter().getOrderDetail(orderId);
        initListener();
        registerPayEvent();
    }

    private void initListener() {
        // Closing the banner also stops the timer, so no further ticks write to the hidden
        // countdown text.
        ivClose.setOnClickListener(view -> {
            if (null != timeCountDown)
                timeCountDown.cancel();
            countdownLayout.setVisibility(View.GONE);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auction_order_detail_preview;
    }

    @Override
    public MyPresenter newPresenter() {
        return new MyPresenter();
    }

    public void setData(final MyAuctionOrderDetail data) {
        if (data == null) {
            return;
        }
        money = data.getGoods_price();
        goodId = data.getGoods_id();
        orderStatue.setText(data.getOrder_status_name());
        title.setText(data.getGoods_name());
        price.setText(data.getGoods_price());
        orderNumber.setText(data.getOrder_no());
        orderTime.setText(data.getOrder_time());
        order_money.setText("￥" + data.getGoods_price());
        tvRealMoney.setText("实付金额  ￥" + data.getGoods_price());

        GlideUtil.loadTribePic(context, data.getGoods_img_url(), img);
        // Status 0 gets a payment countdown; the stamp is compared in seconds with
        // currentTimeMillis()/1000, and a non-numeric stamp makes parseLong throw
        // NumberFormatException.
        if (data.getOrder_status() == 0) {
            long orderTime = Long.parseLong(data.getOrder_time_stamp());
            // seconds elapsed since the order was placed; payment window is one hour
            long l = System.currentTimeMillis() / 1000 - orderTime;
            // Example: an order placed 600 s ago gives l = 600 and a 3000 s countdown; an elapsed
            // time of 0 or less, or of 3600 or more, shows no banner.
            if (l > 0 && l < 3600) {
                countdownLayout.setVisibility(View.VISIBLE);
                doStartCountDown(3600 - l);
            }
        }
    }

    @OnClick({R.id.cb_wechat, R.id.cb_alipay, R.id.tvSubmit, R.id.ll_alipay, R.id.ll_wechat})
    public void onViewClicked(View view) {
        // A checkbox and its surrounding row act alike; each tap checks one method and clears the
        // other.
        switch (view.getId()) {
            case R.id.cb_wechat://微信
            case R.id.ll_wechat://微信
                mCbWechat.setChecked(true);
                mCbAlipay.setChecked(false);
                break;
            case R.id.cb_alipay://支付宝
            case R.id.ll_alipay:
                mCbWechat.setChecked(false);
                mCbAlipay.setChecked(true);
                break;
            // Fields are checked in the order name, phone, QQ; the first empty one shows its own
            // hint as a toast and stops the submit.
            case R.id.tvSubmit:
                String name = etPeople.getText().toString();
                if (Kits.Empty.check(name)) {
                    showTs(etPeople.getHint().toString());
                    return;
                }
                String phone = etPhone.getText().toString();
                if (Kits.Empty.check(phone)) {
                    showTs(etPhone.getHint().toString());
                    return;
                }
                String qq = etQQ.getText().toString();
                if (Kits.Empty.check(qq)) {
                    showTs(etQQ.getHint().toString());
                    return;
                }
                // Without a known, non-"0" price the submit ends here with no message.
                if (Kits.Empty.check(money)) {
                    return;
                }
                if ("0".equals(money)) {
                    return;
                }
                // Alipay is used only when its box is checked; in every other case, including
                // neither box checked, the WeChat request is sent.
                if (mCbAlipay.isChecked()) {
                    getPresenter().payAlipay(orderId, goodId, name, phone, qq);
                } else {
                    getPresenter().payWechat(orderId, goodId, name, phone, qq);
                }
                break;
        }
    }

    public void registerPayEvent() {
        // bindToLifecycle ends this subscription with the activity; events with isPaySuccess false
        // are ignored.
        BusProvider.getBus().toFlowable(FalsifyPayEvent.class)
                .compose(bindToLifecycle())
                .subscribe(event -> {
                    if (event.isPaySuccess) {
                        finish();
                    }
                });
    }

    public void onPayAlipaySuccess(String data) {
        showTs("跳转支付宝支付界面");
        AlipayActivity.to(context, data);
    }

    public void onPayWechatSuccess(WXPayBean bean) {
        showTs("跳转微信支付界面");
        WXPayEntryActivity.to(context, bean);
    }

    /**
     * Seconds become milliseconds with a one-second tick, e.g. 3000 s starts a 3,000,000 ms timer.
     */
    public void doStartCountDown(long remainSeconds) {


        timeCountDown = new TimeCount(remainSeconds * 1000, 1000);
        timeCountDown.start();
    }

    public void doStopCountDown() {
        if (timeCountDown != null)
            timeCountDown.cancel();
    }

    /**
     * Inner class, so its callbacks write straight to the activity's countdown views and timer
     * field.
     */
    class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            timeCountDown.cancel();
            countdownLayout.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Milliseconds are split into days, hours, minutes and seconds, but only minutes and
            // seconds are shown. Example: 2,999,000 ms gives 0 days, 0 hours, 49 minutes and 59
            // seconds. Timers started from setData run under 3600 s, so the hidden parts stay 0
            // there.
            long leaveTime = millisUntilFinished;

            long leaveDays = leaveTime / (1000 * 60 * 60 * 24);
            leaveTime = leaveTime - leaveDays * (1000 * 60 * 60 * 24);


            long leaveHours = leaveTime / (1000 * 60 * 60);
            leaveTime = leaveTime - leaveHours * (1000 * 60 * 60);


            long leaveMins = leaveTime / (1000 * 60);
            leaveTime = leaveTime - leaveMins * (1000 * 60);


            long leavesecs = leaveTime / 1000;
            countdownTv.setText("等待付款 剩余时间：" + leaveMins + "分钟" + leavesecs + "秒");
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks from reaching views of a destroyed activity.
        super.onDestroy();
        doStopCountDown();
    }

    /**
     * Launches the screen with the order id under the "order_id" key that initData reads.
     */
    public static void to(Activity activity, String orderId) {
        Router.newIntent(activity).to(AuctionOrderDetailPreviewActivity.class)
                .putString("order_id", orderId)
                .launch();
    }

    /**
     * Non-static inner class, so its pay methods can write the activity's money field directly;
     * results reach the activity through getV().
     */
    public class MyPresenter extends BasePresenter<AuctionOrderDetailPreviewActivity> {
        public void getOrderDetail(String orderId) {
            // dontShowDialog loads without a loading dialog; a null body is ignored, otherwise
            // setData fills the screen.
            MyAuctionLoader.getInstance().myOrderDetail(orderId)
                    .compose(dontShowDialog(MyAuctionOrderDetail.class))
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<MyAuctionOrderDetail>(getV()) {

                        @Override
                        public void onSuccess(MyAuctionOrderDetail data) {
                            if (data == null) return;
                            getV().setData(data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        protected void onFail(NetError error) {
                            super.onFail(error);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    });
        }

        public void payAlipay(String orderId, String goodId, String name, String phone, String qq) {
            // In a debug environment the activity's money field is set to "0.01" before the
            // request; the request itself carries only the ids and contact details.
            if (CatBuildConfig.isDebugEnv()) {
                money = "0.01";
            }
            // Shows a loading dialog; on success alipayStr is handed to onPayAlipaySuccess, and on
            // failure the default handling runs before the toast.
            WalletLoader.getInstance().auctionPayAlipay(orderId, goodId, name, phone, qq)
                    .compose(showLoadingDialog())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<AlipayPayBean>(getV()) {
                        @Override
                        public void onSuccess(AlipayPayBean data) {
                            getV().onPayAlipaySuccess(data.alipayStr);
                        }

                        @Override
                        protected void onFail(NetError error) {
                            super.onFail(error);
                            getV().showTs("获取不到订单信息");
                        }
                    });
        }

        public void payWechat(String orderId, String goodId, String name, String phone, String qq) {
            if (CatBuildConfig.isDebugEnv()) {
                money = "0.01";
            }
            // Same flow as payAlipay, but the returned WXPayBean goes whole to onPayWechatSuccess.
            WalletLoader.getInstance().auctionPayWechat(orderId, goodId, name, phone, qq)
                    .compose(showLoadingDialog())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<WXPayBean>(getV()) {
                        @Override
                        public void onSuccess(WXPayBean wxPayBean) {
                            getV().onPayWechatSuccess(wxPayBean);
                        }

                        @Override
                        protected void onFail(NetError error) {
                            super.onFail(error);
                            getV().showTs("获取不到订单信息");
                        }
                    });
        }
    }
}
