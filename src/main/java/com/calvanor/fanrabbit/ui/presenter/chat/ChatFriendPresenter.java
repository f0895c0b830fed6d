/*
 * Loads profile information for the other party of a one-to-one chat and passes it to
 * ChatFriendActivity without a dialog; if the lookup fails, the activity reports it and closes.
 */
package com.calvanor.fanrabbit.ui.presenter.chat;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.UserInfoBean;
import com.calvanor.fanrabbit.domain.services.UserInfoLoader;
import com.calvanor.fanrabbit.ui.activity.chat.ChatFriendActivity;

public class ChatFriendPresenter extends BasePresenter<ChatFriendActivity> {

    public void getUserInfo(String connectId) {
        // Strips "metoo_" from connection ids before the lookup, e.g. "metoo_123" becomes "123".
        // replace removes every occurrence, not only the leading one, and a null id is passed on
        // unchanged.
        if (connectId != null && connectId.startsWith("metoo_"))
            connectId = connectId.replace("metoo_", "");
        UserInfoLoader.getInstance().usersInfo(connectId)
                .compose(dontShowDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<UserInfoBean>(getV()) {
                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        getV().onUserInfoSuccess(userInfoBean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // After the base failure handling, it shows "failed to get user info,
                        // please retry" and finishes the activity, so the chat screen is not left
                        // open without the user's data.
                        super.onFail(error);
                        getV().showTs("获取用户信息失败，请重试");
                        getV().finish();
                    }
                });
    }
}
