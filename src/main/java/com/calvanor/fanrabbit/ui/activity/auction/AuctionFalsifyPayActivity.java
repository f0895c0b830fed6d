/*
 * Shows an amount passed in the launching intent and lets the user pay it for an auction through
 * Alipay or WeChat Pay. A tap on submit sends the amount through the inner presenter to
 * WalletLoader, which returns order data. On success the presenter calls back into the activity,
 * which opens the matching payment screen. The activity listens on the event bus for a
 * FalsifyPayEvent and closes when the event reports success. The click handler keeps the two check
 * boxes mutually exclusive, and the checked one picks the payment route.
 */
package com.calvanor.fanrabbit.ui.activity.auction;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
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
import com.calvanor.fanrabbit.domain.impl.WXPayBean;
import com.calvanor.fanrabbit.domain.services.WalletLoader;
import com.calvanor.fanrabbit.utils.alipay.AlipayActivity;
import com.calvanor.fanrabbit.wxapi.WXPayEntryActivity;

import java.text.DecimalFormat;

public class AuctionFalsifyPayActivity extends BaseActivity<AuctionFalsifyPayActivity.MyPresenter> {

    @BindView(R.id.tvMoneyTotal)
    TextView tvMoneyTotal;
    @BindView(R.id.cb_alipay)
    CheckBox mCbAlipay;
    @BindView(R.id.cb_wechat)
    CheckBox mCbWechat;

    /**
     * Amount string read from the "money" extra in initData; it is null when the extra is absent,
     * and submit then does nothing.
     */
    private String money;

    /**
     * The amount travels as a string under the key "money", which initData reads back.
     */
    public static void to(Activity activity, String money) {
        Router.newIntent(activity)
                .putString("money", money)
                .to(AuctionFalsifyPayActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar("确认支付");

        money = getIntent().getStringExtra("money");
        tvMoneyTotal.setText("￥" + money);
        // Subscribed once during setup; the lifecycle binding ends the subscription with the
        // activity.
        registerPayEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void registerPayEvent() {
        // Only events with isPaySuccess true close the screen, and other events are ignored, so
        // the user can try again.
        BusProvider.getBus().
                toFlowable(FalsifyPayEvent.class)
                .compose(bindToLifecycle())
                .subscribe(
                        event -> {
                            if (event.isPaySuccess) {
                                finish();
                            }
                        });
    }

    public class MyPresenter extends BasePresenter<AuctionFalsifyPayActivity> {

        public void payAlipay(String money) {
            // In the debug environment any amount is replaced by "0.01", so test orders use that
            // amount whatever total is shown.
            if (CatBuildConfig.isDebugEnv()) {
                money = "0.01";
            }
            // The request shows a loading dialog and is bound to the activity lifecycle. On
            // failure the base ApiSubscriber handling runs first, and then a toast reports that no
            // order information could be obtained.
            WalletLoader.getInstance().auctionFalsifyPayAlipay(money)
                    .compose(showLoadingDialog())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<AlipayPayBean>(getV()) {
                        @Override
                        public void onSuccess(AlipayPayBean alipayPayBean) {
                            getV().onPayAlipaySuccess(alipayPayBean.alipayStr);
                        }

                        @Override
                        protected void onFail(NetError e) {
                            super.onFail(e);
                            getV().showTs("获取不到订单信息");
                        }
                    });
        }

        /**
         * Same flow as payAlipay, including the debug amount override, but the whole WXPayBean is
         * passed on instead of a single string.
         */
        public void payWechat(String money) {
            if (CatBuildConfig.isDebugEnv()) {
                money = "0.01";
            }
            WalletLoader.getInstance().auctionFalsifyPayWechat(money)
                    .compose(showLoadingDialog())
                    .compose(getV().bindToLifecycle())
                    .subscribe(
                            new ApiSubscriber<WXPayBean>(getV()) {
                                @Override
                                public void onSuccess(WXPayBean wxPayBean) {
                                    getV().onPayWechatSuccess(wxPayBean);
                                }

                                @Override
                                protected void onFail(NetError e) {
                                    super.onFail(e);
                                    getV().showTs("获取不到订单信息");
                                }
                            });
        }
    }

    public void onPayAlipaySuccess(String payInfo) {
        showTs("跳转支付宝支付界面");
        // AlipayActivity receives the order string returned by the server, unchanged.
        AlipayActivity.to(context, payInfo);
    }

    public void onPayWechatSuccess(WXPayBean bean) {
        showTs("跳转微信支付界面");
        WXPayEntryActivity.to(context, bean);
    }


    private String countFormat(String coin) {
        return new DecimalFormat("0.00").format(Integer.parseInt(coin));
    }

    @Override
    public MyPresenter newPresenter() {
        return new MyPresenter();
    }

    @OnClick({R.id.cb_wechat, R.id.cb_alipay, R.id.tvSubmit, R.id.ll_alipay, R.id.ll_wechat})
    public void onViewClicked(View view) {
        // Tapping a check box or its surrounding row selects that method and unchecks the other,
        // so at most one box stays checked, and tapping an already checked box keeps it checked.
        switch (view.getId()) {
            case R.id.cb_alipay:
            case R.id.ll_alipay:
                mCbWechat.setChecked(false);
                mCbAlipay.setChecked(true);
                break;
            case R.id.cb_wechat:
            case R.id.ll_wechat:
                mCbWechat.setChecked(true);
                mCbAlipay.setChecked(false);
                break;
            case R.id.tvSubmit:
                // Submit is ignored when the amount is empty or exactly "0"; other zero spellings
                // such as "0.00" pass through.
                if (Kits.Empty.check(money)) return;
                if ("0".equals(money)) return;
                // WeChat is used whenever the Alipay box is unchecked, which includes the case
                // where neither box is checked.
                if (mCbAlipay.isChecked()) {
                    getPresenter().payAlipay(money);
                } else {
                    getPresenter().payWechat(money);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auction_falsify_pay;
    }
}
