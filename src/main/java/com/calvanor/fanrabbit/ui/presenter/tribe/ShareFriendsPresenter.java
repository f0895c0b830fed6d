/*
 * Asks the server for the share configuration and hands it to the ShareFriendsActivity view
 * through getShareConfSuc. The request only starts after judeIsLogin accepts the current view. It
 * is composed with showLoadingDialog and bound to the view lifecycle.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.ShareConfBean;
import com.calvanor.fanrabbit.domain.services.TaskLoader;
import com.calvanor.fanrabbit.ui.adapter.tribe.ShareFriendsActivity;

public class ShareFriendsPresenter extends BasePresenter<ShareFriendsActivity> {

    public void getShareConf() {
        // If judeIsLogin rejects the view, the method returns before TribeLoader is touched, so no
        // request is made and getShareConfSuc is not called on that path.
        if (!judeIsLogin(getV())) {
            return;
        }
        TaskLoader.getInstance().sharesApp()
                .compose(showLoadingDialog())
                .compose(getV().<ShareConfBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<ShareConfBean>(getV(), true) {
                    @Override
                    public void onSuccess(ShareConfBean shareConfBean) {
                        getV().getShareConfSuc(shareConfBean);
                    }
                });
    }
}
