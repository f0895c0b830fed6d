/*
 * Fetches one page of a tribe's army list and hands it, with the page number, to
 * TribeLegionActivity. No dialog is shown, and the subscription is bound to the view lifecycle.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.TribeArmyListBean;
import com.calvanor.fanrabbit.domain.services.GroupLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.TribeLegionActivity;

public class TribeLegionPresenter extends BasePresenter<TribeLegionActivity> {

    public void getTribeArmyList(String tribeId, final int page) {
        // Unlike the other tribe requests, this list comes from GroupLoader rather than
        // TribeLoader.
        GroupLoader.getInstance().getTribeArmyList(tribeId, page)
                .compose(dontShowDialog())
                .compose(getV().<TribeArmyListBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<TribeArmyListBean>() {
                    @Override
                    public void onSuccess(TribeArmyListBean tribeArmyListBean) {
                        // page is echoed so the view can tell the first page from later ones.
                        // Failures get no callback here beyond ApiSubscriber's defaults.
                        getV().getArmyListSuc(tribeArmyListBean, page);
                    }
                });
    }

}
