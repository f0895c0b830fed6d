/*
 * Sends a remark for the user with the given id through the social friend-remark call and reports
 * success to the activity. Unlike the profile edits, it changes nothing in UserInfoManager.
 */
package com.calvanor.fanrabbit.ui.presenter.mine;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.services.SocialLoader;
import com.calvanor.fanrabbit.ui.activity.mine.ModifyUserRemarkActivity;

public class ModifyUserRemarkPresenter extends BasePresenter<ModifyUserRemarkActivity> {

    public void usersUpdate(String id, String remark) {
        // A null id returns silently; a null remark is still sent as given.
        if (id == null) return;
        SocialLoader.getInstance().friendRemark(id, remark)
                .compose(showLoadingDialog(false, Object.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV()) {
                    @Override
                    public void onSuccess(Object s) {
                        getV().updateSuccess();
                    }
                });
    }
}
