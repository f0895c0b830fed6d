/*
 * Sends a new username through the user update call. On success it tells the activity and stores
 * the name in the cached user, keeping UserInfoManager in step with the server.
 */
package com.calvanor.fanrabbit.ui.presenter.mine;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.services.UserInfoLoader;
import com.calvanor.fanrabbit.ui.activity.mine.ModifyNickNameActivity;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

public class ModifyNickNamePresenter extends BasePresenter<ModifyNickNameActivity> {

    public void usersUpdate(String id, final String username) {
        // A null id returns silently, with no request and no callback to the view.
        if (id == null) return;
        UserInfoLoader.getInstance().usersUpdate(id, username, null, null, null, null)
                .compose(showLoadingDialog(false, Object.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV()) {
                    @Override
                    public void onSuccess(Object s) {
                        getV().updateSuccess();
                        // The cached name changes only after the server accepts it, so on failure
                        // the cache keeps the old name. updateSuccess runs before this line and
                        // still sees the previous username.
                        UserInfoManager.getUser().setUsername(username);
                    }
                });
    }
}
