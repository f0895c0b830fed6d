/*
 * Sends a new self-introduction through the user update call. On success it tells the activity and
 * writes the text into the cached user's profile, so screens reading UserInfoManager see it
 * without a refetch.
 */
package com.calvanor.fanrabbit.ui.presenter.mine;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.services.UserInfoLoader;
import com.calvanor.fanrabbit.ui.activity.mine.ModifyDescActivity;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

public class ModifyDescPresenter extends BasePresenter<ModifyDescActivity> {

    public void usersUpdate(String id, final String desc) {
        // A null id returns at once: no request is made and the view gets no callback.
        if (id == null) return;
        // The cached username is sent along with desc, so UserInfoManager must already hold a user
        // with a profile when this runs.
        UserInfoLoader.getInstance().usersUpdate(id, UserInfoManager.getUser().getUsername(), null, null, desc, null)
                .compose(showLoadingDialog(false, Object.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV()) {
                    @Override
                    public void onSuccess(Object s) {
                        // The view is told before the cache is patched, so updateSuccess still
                        // reads the old introduction if it reads the cache.
                        getV().updateSuccess();
                        UserInfoManager.getUser().getProfile().setIntroduction(desc);
                    }
                });
    }
}
