/*
 * Shows one order's details. initData reads the order id from the launching intent and asks
 * OrderDetailPresenter for the details. setData fills the views from a MyOrderDetail, picking
 * which sections to show and which status text to use from the goods big type (1 or 2), the order
 * type (1 or 2) and the order status (0–6). When an unpaid order is less than 30 minutes old,
 * setData starts the TimeCount countdown held in timeCountDown. Both the close icon and onDestroy
 * cancel that countdown.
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
import com.calvanor.fanrabbit.domain.impl.MyOrderDetail;
import com.calvanor.fanrabbit.ui.dialog.SimpleNoTitleDialog;
import com.calvanor.fanrabbit.ui.fragment.trade.GoodsDetailActivity;
import com.calvanor.fanrabbit.ui.presenter.mine.OrderDetailPresenter;
import com.calvanor.fanrabbit.utils.GlideUtil;
import com.calvanor.fanrabbit.utils.QQUtil;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;
    @BindView(R.id.order_statue)
    TextView orderStatue;
    @BindView(R.id.order_statue_tv)
    TextView orderStatueTv;
    @BindView(R.id.countdown_tv)
    TextView countdownTv;
    @BindView(R.id.countdown_layout)
    LinearLayout countdownLayout;
    @BindView(R.id.trade_guide_tv)
    TextView tradeGuideTv;
    @BindView(R.id.trade_guide_layout)
    LinearLayout tradeGuideLayout;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.goods_type)
    TextView goodsType;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.game_area)
    TextView gameArea;
    @BindView(R.id.goods_num_tv)
    TextView goodsNumTv;
    @BindView(R.id.goods_num_layout)
    RelativeLayout goodsNumLayout;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.price_layout)
    LinearLayout priceLayout;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.trade_time)
    TextView tradeTime;
    @BindView(R.id.trade_time_layout)
    RelativeLayout tradetimelayout;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.copy_btn)
    TextView copyBtn;
    @BindView(R.id.more_detail_btn)
    TextView moreDetailBtn;
    @BindView(R.id.order_tv)
    TextView orderTv;
    @BindView(R.id.goods_num)
    TextView goodsNum;
    @BindView(R.id.qq_service)
    TextView qqService;
    @BindView(R.id.qq_service_btn)
    TextView qqServiceBtn;
    @BindView(R.id.qq_layout)
    RelativeLayout qqLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitleMsg.setText("订单详情");
        // The key matches the one that to() puts in the intent; the value is null when the
        // activity is started without it.
        String mOrderId = getIntent().getStringExtra("order_id");
        getPresenter().getOrderDetail(mOrderId);
        initListener();
    }

    private void initListener() {
        // The null check is needed because a timer exists only after setData has started a
        // countdown for a recent unpaid order.
        ivClose.setOnClickListener(l -> {
            if (timeCountDown != null) {
                timeCountDown.cancel();
            }
            countdownLayout.setVisibility(View.GONE);
        });
    }

    @Override
    public OrderDetailPresenter newPresenter() {
        return new OrderDetailPresenter();
    }

    /**
     * Sets every view's state on each call, and replaces the click listeners so they use the
     * details given most recently.
     */
    public void setData(MyOrderDetail myOrderDetail) {
        orderStatue.setText(myOrderDetail.getOrder_status_name());
        tradeTime.setText(myOrderDetail.getOrder_time());
        title.setText(myOrderDetail.getGoods_name());
        price.setText(myOrderDetail.getGoods_price());
        qqService.setText("交易客服QQ：" + myOrderDetail.getCustomer_qq());
        goodsNum.setText("物品数量：" + myOrderDetail.getGoods_nums() + "件");
        orderNumber.setText(myOrderDetail.getOrder_no());
        orderTime.setText(myOrderDetail.getOrder_time());
        gameArea.setText(myOrderDetail.getGoods_zone());
        goodsNumTv.setText(myOrderDetail.getGoods_nums() + "件");
        GlideUtil.loadTribePic(context, myOrderDetail.getGoods_img_url(), img);
        // Status 0 or 6 hides the trade time and QQ rows. The goods-type branches below set the
        // trade time row again, though: type 1 always shows it and type 2 always hides it.
        if (myOrderDetail.getOrder_status() == 0 || myOrderDetail.getOrder_status() == 6) {
            tradetimelayout.setVisibility(View.GONE);
            qqLayout.setVisibility(View.GONE);
        } else {
            tradetimelayout.setVisibility(View.VISIBLE);
            qqLayout.setVisibility(View.VISIBLE);
        }

        // Big type 1 shows the item count row and the more-detail button and hides the trade
        // guide. Its type label comes from getGoods_type.
        if (myOrderDetail.getGoods_big_type_id() == 1) {
            goodsNumLayout.setVisibility(View.VISIBLE);
            moreDetailBtn.setVisibility(View.VISIBLE);
            tradetimelayout.setVisibility(View.VISIBLE);
            tradeGuideLayout.setVisibility(View.GONE);
            goodsType.setText(myOrderDetail.getGoods_type());
            // Order type 1 texts speak of the buyer in the third person, while order type 2 texts
            // address the reader directly. A status outside 0–6 leaves the previous status text in
            // place.
            if (myOrderDetail.getOrder_type() == 1) {
                if (myOrderDetail.getOrder_status() == 0) {
                    orderStatueTv.setText("等待买家付款");
                } else if (myOrderDetail.getOrder_status() == 1) {
                    orderStatueTv.setText("联系客服发货");
                } else if (myOrderDetail.getOrder_status() == 2) {
                    orderStatueTv.setText("确认交易完成");
                } else if (myOrderDetail.getOrder_status() == 3) {
                    orderStatueTv.setText("发货失败，系统已为买家发起退款申请");
                } else if (myOrderDetail.getOrder_status() == 4) {
                    orderStatueTv.setText("买家的退款金额异常，退款失败。");
                } else if (myOrderDetail.getOrder_status() == 5) {
                    orderStatueTv.setText("买家的金额已原路返回");
                } else if (myOrderDetail.getOrder_status() == 6) {
                    orderStatueTv.setText("订单超时系统撤单");
                }

            } else if (myOrderDetail.getOrder_type() == 2) {
                if (myOrderDetail.getOrder_status() == 0) {
                    orderStatueTv.setText("等待付款");
                } else if (myOrderDetail.getOrder_status() == 1) {
                    orderStatueTv.setText("联系客服发货");
                } else if (myOrderDetail.getOrder_status() == 2) {
                    orderStatueTv.setText("确认交易完成");
                } else if (myOrderDetail.getOrder_status() == 3) {
                    orderStatueTv.setText("发货失败，系统已为您发起退款申请");
                } else if (myOrderDetail.getOrder_status() == 4) {
                    orderStatueTv.setText("您的退款金额异常，有疑问请联系客服。");
                } else if (myOrderDetail.getOrder_status() == 5) {
                    orderStatueTv.setText("您的退款金额已原路返回");
                } else if (myOrderDetail.getOrder_status() == 6) {
                    orderStatueTv.setText("订单超时系统撤单");
                }
            }

        } else if (myOrderDetail.getGoods_big_type_id() == 2) {
            goodsNumLayout.setVisibility(View.GONE);
            moreDetailBtn.setVisibility(View.GONE);
            tradetimelayout.setVisibility(View.GONE);
            goodsType.setText(myOrderDetail.getGoods_big_type());
            if (myOrderDetail.getOrder_type() == 1) {
                tradeGuideLayout.setVisibility(View.VISIBLE);
                if (myOrderDetail.getOrder_status() == 0) {
                    orderStatueTv.setText("等待买家付款");
                } else if (myOrderDetail.getOrder_status() == 1) {
                    orderStatueTv.setText("客服待发货中");
                } else if (myOrderDetail.getOrder_status() == 2) {
                    orderStatueTv.setText("交易完成");
                } else if (myOrderDetail.getOrder_status() == 3) {
                    orderStatueTv.setText("交易失败，系统已为买家发起退款申请");
                } else if (myOrderDetail.getOrder_status() == 4) {
                    orderStatueTv.setText("买家的退款异常，退款失败。");
                } else if (myOrderDetail.getOrder_status() == 5) {
                    orderStatueTv.setText("买家款项已退款");
                } else if (myOrderDetail.getOrder_status() == 6) {
                    orderStatueTv.setText("买家超时未付款");
                }

            } else if (myOrderDetail.getOrder_type() == 2) {
                tradeGuideLayout.setVisibility(View.GONE);
                if (myOrderDetail.getOrder_status() == 0) {
                    orderStatueTv.setText("等待付款");
                } else if (myOrderDetail.getOrder_status() == 1) {
                    orderStatueTv.setText("联系客服发货");
                } else if (myOrderDetail.getOrder_status() == 2) {
                    orderStatueTv.setText("交易完成");
                } else if (myOrderDetail.getOrder_status() == 3) {
                    orderStatueTv.setText("交易失败，系统已为您发起退款申请");
                } else if (myOrderDetail.getOrder_status() == 4) {
                    orderStatueTv.setText("您的退款异常，请联系客服。");
                } else if (myOrderDetail.getOrder_status() == 5) {
                    orderStatueTv.setText("您的订单已退款");
                } else if (myOrderDetail.getOrder_status() == 6) {
                    orderStatueTv.setText("订单超时未付款");
                }
            }

            // Sets the guide text for statuses 0 to 2. Any other status hides the guide, even for
            // order type 1. For order type 2 the text is still set, but the layout stays hidden.
            if (myOrderDetail.getOrder_status() == 0) {
                tradeGuideTv.setText("你的商品正在等待买家付款");
            } else if (myOrderDetail.getOrder_status() == 1) {
                tradeGuideTv.setText("你的商品买家已付款，请主动联系盒子客服确认买卖流程，由客服协助您完成交易。");
            } else if (myOrderDetail.getOrder_status() == 2) {
                tradeGuideTv.setText("商品交易已完成，你的钱款已经发放到你钱包账户。");
            } else {
                tradeGuideLayout.setVisibility(View.GONE);
            }
        }

        // The order stamp is taken as seconds, since it is compared with currentTimeMillis divided
        // by 1000. Long.parseLong throws NumberFormatException if the stamp is null or not
        // numeric. For example, an order placed 600 s ago gives time = 600 and a countdown of 1800
        // − 600 = 1200 s, which is 20 minutes.
        if (myOrderDetail.getOrder_status() == 0) {
            long orderTime = Long.parseLong(myOrderDetail.getOrder_time_stamp());
            long nowDate = System.currentTimeMillis() / 1000;
            long time = nowDate - orderTime;
            // A stamp that is in the future or the same second (time <= 0), or 30 minutes or more
            // old, starts no countdown, and the countdown layout keeps its current visibility.
            if (time > 0 && time < 30 * 60) {
                countdownLayout.setVisibility(View.VISIBLE);
                doStartCountDown(30 * 60 - time);
            }

        }

        //交易客服点击事件
        qqServiceBtn.setOnClickListener(l -> {
            String qq = myOrderDetail.getCustomer_qq();
            View view = View.inflate(context, R.layout.dialog_trade_type_qq, null);
            SimpleNoTitleDialog dialog = new SimpleNoTitleDialog(context).addContentView(view);
            dialog.setBtnText("立即QQ联系");
            TextView tv_qq = (TextView) ButterKnife.findById(view, R.id.tv_trade_type_qq);
            TextView tv_trade_type_content = (TextView) ButterKnife.findById(view, R.id.tv_trade_type_content);
            tv_trade_type_content.setText("交易中遇到任何问题，\n可联系客服为您解决。\n");
            tv_qq.setText("QQ:" + qq);
            dialog.show();
            // If a QQ client is present, it opens a chat with that number through the mqqwpa
            // scheme. If not, it shows a toast and opens the app detail page for the QQ package.
            // The dialog is dismissed in both cases.
            dialog.addBtnClickListener(v1 -> {
                if (QQUtil.isQQClientAvailable(context)) {
                    String url = "mqqwpa://im/chat?chat_type=crm&uin=" + qq;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    showTs("您还没有安装QQ，请先安装QQ客户端");
                    QQUtil.launchAppDetail("com.tencent.mobileqq", "", context);
                }
                dialog.dismiss();
            });
        });

        //复制按钮点击事件
        copyBtn.setOnClickListener(l -> {
            // Nothing happens when the order has no number, and the toast appears only when copy
            // reports success.
            if (myOrderDetail.getOrder_no() != null) {
                if (copy(myOrderDetail.getOrder_no())) {
                    showTs("复制成功");
                }
            }

        });
        //查看详情点击事件
        moreDetailBtn.setOnClickListener(l -> {
            GoodsDetailActivity.to(context, myOrderDetail.getGoods_id());
        });

    }

    private TimeCount timeCountDown;

    /**
     * Turns seconds into milliseconds and ticks once per second, so onTick refreshes the label
     * every second.
     */
    public void doStartCountDown(long second) {
        timeCountDown = new TimeCount(second * 1000, 1000);
        timeCountDown.start();
    }

    /**
     * Does nothing if no countdown has been started.
     */
    public void doStopCountDown() {
        if (timeCountDown != null) {
            timeCountDown.cancel();
        }
    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // When the time runs out, the countdown layout is hidden.
            timeCountDown.cancel();
            countdownLayout.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Splits the remaining milliseconds into days, hours, minutes and seconds, but only
            // minutes and seconds are shown, which covers the 30-minute maximum. For example,
            // 1,234,567 ms gives 20 minutes, leaving 34,567 ms, which is 34 seconds: "20分钟34秒".
            long Allmillis = millisUntilFinished;
            long days = Allmillis / (1000 * 60 * 60 * 24);
            Allmillis -= days * (1000 * 60 * 60 * 24);
            long hours = Allmillis / (1000 * 60 * 60);
            Allmillis -= hours * (1000 * 60 * 60);
            long minutes = Allmillis / (1000 * 60);
            Allmillis -= minutes * (1000 * 60);
            long seconds = Allmillis / (1000);
            countdownTv.setText("等待付款 剩余时间：" + minutes + "分钟" + seconds + "秒");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so it cannot keep ticking and updating views after the activity is
        // destroyed.
        doStopCountDown();
    }

    /**
     * Puts the order id under "order_id", the key initData reads back.
     */
    public static void to(Activity from, String orderId) {
        Router.newIntent(from)
                .to(OrderDetailActivity.class)
                .putString("order_id", orderId)
                .launch();
    }

    /**
     * Puts the text on the system clipboard as plain text with the label "Label". Any exception
     * thrown while getting the service or setting the clip makes it return false instead of
     * throwing.
     */
    private boolean copy(String data) {
        try {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText("Label", data));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
