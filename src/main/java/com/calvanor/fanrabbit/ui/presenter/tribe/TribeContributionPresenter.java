/*
 * Fetches one page of a tribe's contribution ranking through TribeLoader and hands it, with the
 * page number, to TribeContributionActivity. No dialog is shown, and the subscription is bound to
 * the view lifecycle.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.TribeHonorListBean;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.TribeContributionActivity;

public class TribeContributionPresenter extends BasePresenter<TribeContributionActivity> {

    public void getTribeContributionList(String tribeId, final int page) {
        TribeLoader.getInstance().getTribeContributionList(tribeId, page)
                .compose(dontShowDialog())
                .compose(getV().<TribeHonorListBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<TribeHonorListBean>() {
                    @Override
                    public void onSuccess(TribeHonorListBean honorListBean) {
                        // The page number is passed back with the data so the view can tell a
                        // first page from an appended one. Errors get no callback here beyond
                        // ApiSubscriber's defaults.
                        getV().getTribeContributionListSuc(honorListBean, page);
                    }
                });
    }

}
