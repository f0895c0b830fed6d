package com.calvanor.fanrabbit.ui.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import io.reactivex.Flowable;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.SimpleResponse;
import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.services.WalletLoader;

/**
 * Buys coins: the amount, then Alipay or WeChat pay. The order is made by the server; paying it is
 * the payment service's part (its stand-in leaves the order unpaid).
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
    }

    private void charge(boolean alipay) {
        String amount = etAmount.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            showTs(getString(R.string.text_wallet_charge_amount_hint));
            return;
        }
        getPresenter().charge(alipay, amount);
    }

    public void onOrderCreated() {
        showTs(getString(R.string.text_wallet_order_unpaid));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_charge;
    }

    @Override
    public Presenter newPresenter() {
        return new Presenter();
    }

    public static class Presenter extends BasePresenter<WalletChargeActivity> {
        void charge(boolean alipay, String amount) {
            if (alipay) {
                order(WalletLoader.getInstance().tradePayCoinAlipay(amount));
            } else {
                order(WalletLoader.getInstance().tradePayCoinWechat(amount));
            }
        }

        private <T> void order(Flowable<SimpleResponse<T>> request) {
            request.compose(this.<T>showLoadingDialog())
                    .compose(getV().<T>bindToLifecycle())
                    .subscribe(new ApiSubscriber<T>(getV()) {
                        @Override
                        public void onSuccess(T order) {
                            getV().onOrderCreated();
                        }
                    });
        }
    }
}
