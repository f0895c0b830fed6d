/*
 * Turns an amount typed by the user into a server-made payment order and hands it to the chosen
 * payment screen. The nested Presenter picks the Alipay or WeChat order call, and the activity
 * forwards the result to AlipayActivity or WXPayEntryActivity. The screen waits on the event bus
 * for a FalsifyPayEvent and closes only when one reports success.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.event.FalsifyPayEvent;
import com.calvanor.fanrabbit.domain.impl.AlipayPayBean;
import com.calvanor.fanrabbit.domain.impl.WXPayBean;
import com.calvanor.fanrabbit.domain.services.WalletLoader;
import com.calvanor.fanrabbit.utils.alipay.AlipayActivity;
import com.calvanor.fanrabbit.wxapi.WXPayEntryActivity;

/**
 * Buys coins: the amount, then Alipay or WeChat pay. The server makes the order, which is handed to
 * AlipayActivity or WXPayEntryActivity as AuctionFalsifyPayActivity does; a paid FalsifyPayEvent
 * closes the screen.
 */
public class WalletChargeActivity extends BaseActivity<WalletChargeActivity.Presenter> {

    /** Set by GameUserCheckActivity: whether the user's game account has been checked. */
    public static boolean isHasGameUser;

    EditText etAmount;

    public static void to(Activity activity) {
        Router.newIntent(activity).to(WalletChargeActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar(getString(R.string.text_wallet_charge));
        etAmount = findViewById(R.id.et_wallet_charge_amount);
        findViewById(R.id.tv_wallet_charge_alipay).setOnClickListener(v -> charge(true));
        findViewById(R.id.tv_wallet_charge_wechat).setOnClickListener(v -> charge(false));
        // Bound to the lifecycle, so the subscription ends when the screen is destroyed. A failed
        // payment event leaves the screen open for another try.
        BusProvider.getBus().toFlowable(FalsifyPayEvent.class)
                .compose(bindToLifecycle())
                .subscribe(event -> {
                    if (event.isPaySuccess) {
                        finish();
                    }
                });
    }

    /**
     * The amount is only trimmed and checked for emptiness; it goes to the server as text,
     * unparsed.
     */
    private void charge(boolean alipay) {
        String amount = etAmount.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            showTs(getString(R.string.text_wallet_charge_amount_hint));
            return;
        }
        getPresenter().charge(alipay, amount);
    }

    /**
     * payInfo is the order string from the server, passed as is to the Alipay screen.
     */
    public void onPayAlipaySuccess(String payInfo) {
        AlipayActivity.to(context, payInfo);
    }

    public void onPayWechatSuccess(WXPayBean bean) {
        WXPayEntryActivity.to(context, bean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_charge;
    }

    @Override
    public Presenter newPresenter() {
        return new Presenter();
    }

    /**
     * Each call shows a loading dialog for the request's length and is bound to the view's
     * lifecycle. ApiSubscriber handles failures, so only success reaches the view.
     */
    public static class Presenter extends BasePresenter<WalletChargeActivity> {
        void charge(boolean alipay, String amount) {
            if (alipay) {
                WalletLoader.getInstance().tradePayCoinAlipay(amount)
                        .compose(this.<AlipayPayBean>showLoadingDialog())
                        .compose(getV().<AlipayPayBean>bindToLifecycle())
                        .subscribe(new ApiSubscriber<AlipayPayBean>(getV()) {
                            @Override
                            public void onSuccess(AlipayPayBean order) {
                                getV().onPayAlipaySuccess(order.alipayStr);
                            }
                        });
            } else {
                WalletLoader.getInstance().tradePayCoinWechat(amount)
                        .compose(this.<WXPayBean>showLoadingDialog())
                        .compose(getV().<WXPayBean>bindToLifecycle())
                        .subscribe(new ApiSubscriber<WXPayBean>(getV()) {
                            @Override
                            public void onSuccess(WXPayBean order) {
                                getV().onPayWechatSuccess(order);
                            }
                        });
            }
        }
    }
}
