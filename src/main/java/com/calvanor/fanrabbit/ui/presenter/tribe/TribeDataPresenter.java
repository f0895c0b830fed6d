/*
 * Loads a tribe's information by its code and passes the resulting
 * CreateTribeCheckBean.TribeInfoBean to TribeDataActivity through loadDataSuccess. The request is
 * composed with showLoadingDialog, bound to the view lifecycle, and the subscriber is built with
 * the view.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.CreateTribeCheckBean;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.TribeDataActivity;

public class TribeDataPresenter extends BasePresenter<TribeDataActivity> {

    public void getTribeInfo(String tribeCode) {
        TribeLoader.getInstance().getTribeInfo(tribeCode)
                .compose(showLoadingDialog(false, CreateTribeCheckBean.TribeInfoBean.class))
                .compose(getV().<CreateTribeCheckBean.TribeInfoBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<CreateTribeCheckBean.TribeInfoBean>(getV()) {
                    @Override
                    public void onSuccess(CreateTribeCheckBean.TribeInfoBean tribeInfoBean) {
                        getV().loadDataSuccess(tribeInfoBean);
                    }
                });
    }

}
