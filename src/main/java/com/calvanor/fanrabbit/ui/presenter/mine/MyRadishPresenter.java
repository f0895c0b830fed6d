/*
 * Reads the user's radish data and submits withdrawals for MyRadishActivity. Both calls compose
 * showLoadingDialog() and the view's lifecycle binding. radishUser passes the RadishBean straight
 * to onRadishUserSuccess, while doWithdraw only shows a toast on success.
 */
package com.calvanor.fanrabbit.ui.presenter.mine;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.RadishBean;
import com.calvanor.fanrabbit.domain.services.WalletLoader;
import com.calvanor.fanrabbit.ui.activity.mine.MyRadishActivity;

public class MyRadishPresenter extends BasePresenter<MyRadishActivity> {

    public void radishUser() {
        WalletLoader.getInstance().radishUser().compose(showLoadingDialog())
                .compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<RadishBean>(getV()) {
            @Override
            public void onSuccess(RadishBean radishBean) {
                getV().onRadishUserSuccess(radishBean);
            }
        });
    }

    public void doWithdraw(int amount) {
        WalletLoader.getInstance().radishExtract(amount).compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV()) {
                    @Override
                    public void onSuccess(Object o) {
                        // The toast shows the fixed prefix followed by the amount as passed in,
                        // not a value taken from the response.
                        getV().showTs("成功提现" + amount);
                    }
                });
    }
}
