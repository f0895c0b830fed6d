/*
 * Charges a game account from the wallet. The submit button first requires the static
 * WalletChargeActivity.isHasGameUser flag; without it the user is sent to GameUserCheckActivity
 * instead. Then both fields are required, and the nested Presenter calls walletRechargeCat.
 * Success shows a toast and closes the screen; failure shows the server's message and keeps the
 * screen open.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.services.WalletLoader;

/**
 * Pays coins into a game account: the account name and the amount, once the account is checked.
 */
public class WalletChargeGameActivity extends BaseActivity<WalletChargeGameActivity.Presenter> {

    EditText etUsername;
    EditText etAmount;

    public static void to(Activity activity) {
        Router.newIntent(activity).to(WalletChargeGameActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar(getString(R.string.text_wallet_charge_game));
        etUsername = findViewById(R.id.et_wallet_game_username);
        etAmount = findViewById(R.id.et_wallet_charge_amount);
        // When the flag is unset, the check screen opens and nothing is charged. The user has to
        // press submit again after returning.
        findViewById(R.id.tv_wallet_charge_submit).setOnClickListener(v -> {
            // the game account is checked once (GameUserCheckActivity) before it is charged
            if (!WalletChargeActivity.isHasGameUser) {
                GameUserCheckActivity.to(this);
                return;
            }
            String username = etUsername.getText().toString().trim();
            String amount = etAmount.getText().toString().trim();
            // Username and amount are both required; either one empty shows the same hint.
            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(amount)) {
                showTs(getString(R.string.text_wallet_charge_game_hint));
                return;
            }
            getPresenter().recharge(username, amount);
        });
    }

    public void onRechargeSuccess() {
        showTs(getString(R.string.text_wallet_charge_game_success));
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_charge_game;
    }

    @Override
    public Presenter newPresenter() {
        return new Presenter();
    }

    public static class Presenter extends BasePresenter<WalletChargeGameActivity> {
        void recharge(String username, String amount) {
            WalletLoader.getInstance().walletRechargeCat(username, amount)
                    .compose(showLoadingDialog())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<Object>(getV()) {
                        @Override
                        public void onSuccess(Object data) {
                            getV().onRechargeSuccess();
                        }

                        // The base handling runs first; then the error's message is shown so the
                        // user learns why the charge was refused.
                        @Override
                        protected void onFail(NetError error) {
                            super.onFail(error);
                            getV().showTs(error.getMessage());
                        }
                    });
        }
    }
}
