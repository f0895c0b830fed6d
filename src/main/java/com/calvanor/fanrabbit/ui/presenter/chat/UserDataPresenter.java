/*
 * Loads a user's detail record by id through UserInfoLoader for UserDataActivity, showing a
 * loading dialog while the request runs and passing the result to setUserDetail.
 */
package com.calvanor.fanrabbit.ui.presenter.chat;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.UserDetailBean;
import com.calvanor.fanrabbit.domain.services.UserInfoLoader;
import com.calvanor.fanrabbit.ui.activity.chat.UserDataActivity;

public class UserDataPresenter extends BasePresenter<UserDataActivity> {

    public void getUserDetail(String id) {
        // The id goes to the loader unchecked, with no empty test like the one in
        // AddFriendPresenter.friendAppliesAdd.
        UserInfoLoader.getInstance().getUserDetail(id)
                .compose(showLoadingDialog(false, UserDetailBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<UserDetailBean>(getV()) {
                    @Override
                    public void onSuccess(UserDetailBean userDetailBean) {
                        getV().setUserDetail(userDetailBean);
                    }
                });
    }
}
