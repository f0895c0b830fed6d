/*
 * Loads pending friend applications and applies an operation to one of them for the new-friends
 * activity. Both calls show a loading dialog, are bound to the activity's lifecycle and report
 * only success back. Failures go through ApiSubscriber's own handling.
 */
package com.calvanor.fanrabbit.ui.presenter.message;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.FriendApplyBean;
import com.calvanor.fanrabbit.domain.services.SocialLoader;
import com.calvanor.fanrabbit.ui.activity.index.NewFriendsActivity;

import java.util.List;

public class NewFriendsPresenter extends BasePresenter<NewFriendsActivity> {

    public void friendAppliesGet() {
        SocialLoader.getInstance().friendAppliesGet()
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<List<FriendApplyBean>>(getV()) {
                    @Override
                    public void onSuccess(List<FriendApplyBean> data) {
                        getV().onFriendAppliesGetSuccess(data);
                    }
                });
    }

    /**
     * The operate value goes to the loader as given, so the caller decides the operation. The
     * activity is told only that it succeeded, not which operation ran.
     */
    public void friendAppliesOperation(String applyId, String operate) {
        SocialLoader.getInstance().friendAppliesOperation(applyId, operate)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV()) {
                    @Override
                    public void onSuccess(Object data) {
                        getV().onOperationSuccess();
                    }
                });
    }
}
