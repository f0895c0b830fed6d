/*
 * Validates and submits a password change for PasswordUpdateActivity, then stores the token from
 * the response in the cached user. Input checks run first, and each failure shows a toast and
 * returns before any request is made. On success the cached UserInfoBean gets the new token and is
 * saved back before onUpdatePasswordSuccess is called.
 */
package com.calvanor.fanrabbit.ui.presenter.mine;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.TokenBean;
import com.calvanor.fanrabbit.domain.impl.UserInfoBean;
import com.calvanor.fanrabbit.domain.services.UserInfoLoader;
import com.calvanor.fanrabbit.ui.activity.mine.PasswordUpdateActivity;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

public class PasswordUpdatePresenter extends BasePresenter<PasswordUpdateActivity> {
    public void doUpdatePassword(String oldPassword, String newPassword) {
        // Checks run in order (old password empty, new password empty, new password format), and
        // only the first failing check shows its message.
        if (Kits.Empty.check(oldPassword)) {
            getV().showTs("旧密码不能为空");
            return;
        }
        if (Kits.Empty.check(newPassword)) {
            getV().showTs("新密码不能为空");
            return;
        }
        if (!Kits.Regular.isValidatePassWord(newPassword)) {
            getV().showTs(getV().getString(R.string.text_input_password_number));
            return;
        }
        // Requires a cached user, since getCenter_id() is called directly on the result of
        // getUser().
        UserInfoLoader.getInstance().updatePassWord(UserInfoManager.getUser().getCenter_id(), oldPassword, newPassword, "1")
                .compose(showLoadingDialog()).compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<TokenBean>(getV()) {
            @Override
            public void onSuccess(TokenBean tokenBean) {
                UserInfoBean userInfoBean = UserInfoManager.getUser();
                // The token is stored only when both the cached user and the response are
                // non-null.
                if (userInfoBean != null && tokenBean != null) {
                    userInfoBean.setToken(tokenBean.token);
                    UserInfoManager.setUser(userInfoBean);
                }
                // Called regardless of the null checks above, so the view may receive a null
                // tokenBean.
                getV().onUpdatePasswordSuccess(tokenBean);
            }

            @Override
            protected void onFail(NetError error) {
                super.onFail(error);
            }
        });
    }
}
