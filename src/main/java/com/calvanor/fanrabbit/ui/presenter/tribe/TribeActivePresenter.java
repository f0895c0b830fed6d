/*
 * Loads the active-member list for a tribe and passes the result, together with the requested page
 * number, to TribeActiveActivity. The request is bound to the view lifecycle and composed with
 * dontShowDialog.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.UserQueryBean;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.TribeActiveActivity;

public class TribeActivePresenter extends BasePresenter<TribeActiveActivity> {

    public void loadActiveList(String tribeCode, final int page) {
        // tribeManagerActive receives null for its last two arguments and is not given page. page
        // is only echoed to loadActiveListSuc so the view can place the result.
        TribeLoader.getInstance().tribeManagerActive(tribeCode, null, null)
                .compose(dontShowDialog())
                .compose(getV().<UserQueryBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserQueryBean>() {

                    @Override
                    public void onSuccess(UserQueryBean userQueryBean) {
                        getV().loadActiveListSuc(userQueryBean, page);
                    }
                });
    }

}
