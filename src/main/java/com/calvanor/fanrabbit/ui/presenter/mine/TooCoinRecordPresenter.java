/*
 * Loads paged wallet history for TooCoinRecordActivity from two sources. Both end in the same
 * onTooCoinRecordSuccess callback with a list of records, so the screen can show either kind the
 * same way.
 */
package com.calvanor.fanrabbit.ui.presenter.mine;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.CoinBean;
import com.calvanor.fanrabbit.domain.impl.RadishBean;
import com.calvanor.fanrabbit.domain.services.WalletLoader;
import com.calvanor.fanrabbit.ui.activity.mine.TooCoinRecordActivity;

import java.util.List;

public class TooCoinRecordPresenter extends BasePresenter<TooCoinRecordActivity> {
    public void tooRecord(int page) {
        // The page number is passed to the loader unchanged, and each call shows the loading
        // dialog.
        WalletLoader.getInstance()
                .tooRecord(page)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<List<CoinBean>>(getV()) {
                    @Override
                    public void onSuccess(List<CoinBean> concernList) {
                        getV().onTooCoinRecordSuccess(concernList);
                    }
                });
    }

    public void radishRecord(int page) {
        WalletLoader.getInstance()
                .radishRecord(page)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<RadishBean>(getV()) {
                    @Override
                    public void onSuccess(RadishBean concernList) {
                        // Radish history arrives wrapped in a RadishBean, so its records field is
                        // unwrapped to fit the shared callback.
                        getV().onTooCoinRecordSuccess(concernList.records);
                    }
                });
    }
}
