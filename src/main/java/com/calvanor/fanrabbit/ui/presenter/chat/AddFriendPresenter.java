/*
 * Presenter for the add-friend screen. It checks a friend request and sends it through
 * SocialLoader, and it loads a user's detail record through UserInfoLoader, handing each
 * successful result to the attached AddFriendActivity. Both requests show a loading dialog and are
 * bound to the activity's lifecycle.
 */
package com.calvanor.fanrabbit.ui.presenter.chat;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.UserDetailBean;
import com.calvanor.fanrabbit.domain.services.SocialLoader;
import com.calvanor.fanrabbit.domain.services.UserInfoLoader;
import com.calvanor.fanrabbit.ui.activity.chat.AddFriendActivity;

public class AddFriendPresenter extends BasePresenter<AddFriendActivity> {

    public void friendAppliesAdd(String userId, String verifyMsg, String nickName, String friEaseId) {
        // Each check gets the view and a message: "friend to apply for cannot be empty" here, and
        // "verification message cannot be empty" next. A true result returns before any request is
        // made, so neither value reaches SocialLoader when the check fails.
        if (Kits.Empty.checkShow(getV(), userId, "申请好友不能为空")) {
            return;
        }
        if (Kits.Empty.checkShow(getV(), verifyMsg, "验证消息不能为空")) {
            return;
        }
        SocialLoader.getInstance().friendAppliesAdd(userId, verifyMsg, nickName, friEaseId)
                .compose(showLoadingDialog(Object.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV()) {
                    @Override
                    public void onSuccess(Object o) {
                        // The response body is typed as Object and ignored, and onAddFriendSuccess
                        // gets no payload.
                        getV().onAddFriendSuccess();
                    }
                });
    }

    public void getUserDetail(String userId) {
        // The user id is sent as given, with none of the empty checks friendAppliesAdd applies.
        UserInfoLoader.getInstance().getUserDetail(userId)
                .compose(showLoadingDialog(false, UserDetailBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<UserDetailBean>(getV()) {
                    @Override
                    public void onSuccess(UserDetailBean userDetailBean) {
                        getV().onUserDetailSuccuss(userDetailBean);
                    }
                });
    }
}
