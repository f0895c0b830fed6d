/*
 * Lets the user pay for a trade order with WeChat Pay or Alipay. The launcher passes price and
 * order id as intent extras, which initData reads, showing the price. The click handler keeps the
 * two check boxes mutually exclusive. On submit, the inner presenter requests payment parameters
 * for the chosen method, and on success the activity finishes and opens the matching payment
 * screen. Leaving through the title bar's left button or the back key opens MyTransactionActivity.
 */
package com.calvanor.fanrabbit.ui.fragment.trade;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.AlipayPayBean;
import com.calvanor.fanrabbit.domain.impl.WXPayBean;
import com.calvanor.fanrabbit.domain.services.GoodsTradePayLoader;
import com.calvanor.fanrabbit.ui.activity.mine.MyTransactionActivity;
import com.calvanor.fanrabbit.utils.alipay.AlipayActivity;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;
import com.calvanor.fanrabbit.wxapi.WXPayEntryActivity;

public class GoodsTradePaySelectActivity extends BaseActivity<GoodsTradePaySelectActivity.MyPresenter> {
    public static void to(Activity activity, String price, String orderId) {
        Router.newIntent(activity)
                .putString("price", price)
                .putString("order_id", orderId)
                .to(GoodsTradePaySelectActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar("确认支付");
        setTitleBarLeftEvent(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyTransactionActivity.toMyTransactionActivity(context);
            }
        });
        // A missing extra leaves orderId null, and submit then rejects it with an order-not-found
        // toast.
        price = getIntent().getStringExtra("price");
        orderId = getIntent().getStringExtra("order_id");
        tvPrice.setText("￥" + price);
    }

    /**
     * After the default back handling, opens the transaction list, so both ways out of this screen
     * lead there.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MyTransactionActivity.toMyTransactionActivity(context);
    }

    /**
     * The presenter calls this on success; finish comes before the Alipay screen opens, so this
     * selection screen is not returned to afterwards.
     */
    public void onPayAlipaySuccess(String order_info) {
        finish();
        showTs("跳转支付宝支付界面");
        AlipayActivity.to(context, order_info, "1");
    }

    public void onPayWechatSuccess(WXPayBean wxpayParams) {
        finish();
        showTs("跳转微信支付界面");
        WXPayEntryActivity.to(context, wxpayParams, "1");
    }

    @BindView(R.id.tvPrice)
    TextView tvPrice;
    String price;
    String orderId;

    @Override
    public MyPresenter newPresenter() {
        return new MyPresenter();
    }


    /**
     * Tapping either box forces it on and the other off, even when it was already checked. Submit
     * pays through Alipay only when its box is checked; in every other state, including neither
     * box checked, it pays through WeChat.
     */
    @OnClick({R.id.cb_wechat, R.id.cb_alipay, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_wechat:
                mCbWechat.setChecked(true);
                mCbAlipay.setChecked(false);
                break;
            case R.id.cb_alipay:
                mCbWechat.setChecked(false);
                mCbAlipay.setChecked(true);
                break;
            case R.id.tvSubmit:
                // Stops with a toast and sends no request when Kits.Empty.check judges the order
                // id empty.
                if (Kits.Empty.check(orderId)) {
                    showTs("订单不存在");
                    return;
                }
                if (mCbAlipay.isChecked()) {
                    getPresenter().tradePayAlipay(orderId);
                } else {
                    getPresenter().tradePayWechat(orderId);
                }
                break;
            default:
                break;
        }
    }

    public class MyPresenter extends BasePresenter<GoodsTradePaySelectActivity> {

        /**
         * Both payment calls first need a cached user; without one they show a toast and send no
         * request. Each request shows a loading dialog and is bound to the activity lifecycle, and
         * on failure the error message is shown as a toast after the base handling.
         */
        public void tradePayWechat(String orderId) {
            if (UserInfoManager.getUser() == null) {
                getV().showTs("获取不到用户信息，请重试");
                return;
            }
            GoodsTradePayLoader.getInstance().tradePayWechat(orderId)
                    .compose(showLoadingDialog()).compose(getV().<WXPayBean>bindToLifecycle())
                    .subscribe(new ApiSubscriber<WXPayBean>(getV()) {
                        @Override
                        public void onSuccess(WXPayBean wxpayParams) {
                            getV().onPayWechatSuccess(wxpayParams);
                        }

                        @Override
                        protected void onFail(NetError error) {
                            super.onFail(error);
                            getV().showTs(error.getMessage());
                        }
                    });
        }

        public void tradePayAlipay(String orderId) {

            if (UserInfoManager.getUser() == null) {
                getV().showTs("获取不到用户信息，请重试");
                return;
            }
            GoodsTradePayLoader.getInstance().tradePayAlipay(orderId)
                    .compose(showLoadingDialog()).compose(getV().<AlipayPayBean>bindToLifecycle())
                    .subscribe(new ApiSubscriber<AlipayPayBean>(getV()) {
                        @Override
                        public void onSuccess(AlipayPayBean alipayPayBean) {
                            // Only alipayStr is passed on; it becomes the order string given to
                            // the Alipay screen.
                            getV().onPayAlipaySuccess(alipayPayBean.alipayStr);
                        }

                        @Override
                        protected void onFail(NetError error) {
                            super.onFail(error);
                            getV().showTs(error.getMessage());
                        }
                    });

        }
    }

    @BindView(R.id.cb_wechat)
    CheckBox mCbWechat;
    @BindView(R.id.cb_alipay)
    CheckBox mCbAlipay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_trade_pay_select;
    }

}
