/*
 * Logs a user in by phone and password, by a WeChat code, or by a QQ/Weibo field map. Each entry
 * point only builds the loader's request and hands it to login. So the loading dialog, the
 * lifecycle binding and the success and failure steps are shared by all three. Only the phone
 * login checks its input locally, and it stops at the first empty field.
 */
package com.calvanor.fanrabbit.ui.presenter.login;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.SimpleResponse;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.application.FanRabbitApplication;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.UserInfoBean;
import com.calvanor.fanrabbit.domain.services.UserInfoLoader;
import com.calvanor.fanrabbit.ui.activity.login.LoginActivity;
import com.calvanor.fanrabbit.utils.ChatHelper;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * 登录：手机号密码、微信、QQ/微博。A logged-in user is cached, signed in to the IM service and
 * bound to push messages before the screen is told.
 */
public class LoginPresenter extends BasePresenter<LoginActivity> {
    /** The platform sent with a WeChat login. */
    private static final String PLATFORM = "android";

    public void doPhoneLogin(String phone, String password) {
        // Only emptiness is checked here, not the number's format. An empty phone shows its toast,
        // and the password is never looked at.
        if (Kits.Empty.check(phone)) {
            getV().showTs(getV().getString(R.string.text_input_phone_number));
            return;
        }
        if (Kits.Empty.check(password)) {
            getV().showTs(getV().getString(R.string.text_input_password));
            return;
        }
        login(UserInfoLoader.getInstance().doPhoneLogin(phone, password));
    }

    public void doWeChatLogin(String code) {
        // The code goes out with the fixed platform string.
        login(UserInfoLoader.getInstance().doWeChatLogin(code, PLATFORM));
    }

    public void doQqSinaLogin(Map<String, String> fieldMap) {
        // The map goes to the loader as given; filling its keys is up to the caller.
        login(UserInfoLoader.getInstance().doQqSinaLogin(fieldMap));
    }

    private void login(Flowable<SimpleResponse<UserInfoBean>> request) {
        // The subscription is tied to the activity's lifecycle through bindToLifecycle.
        request.compose(showLoadingDialog(UserInfoBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<UserInfoBean>(getV()) {
                    @Override
                    public void onSuccess(UserInfoBean user) {
                        UserInfoManager.setUser(user);
                        // The IM sign-in uses the user's EaseMob field.
                        ChatHelper.loginIm(user.getEaseMob());
                        // The push alias is the user's id.
                        FanRabbitApplication.setJPushAlias(user.getId());
                        getV().onLoginSuccess();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        // The server's message is toasted after the base failure handling, and
                        // onLoginSuccess does not run.
                        getV().showTs(error.getMessage());
                    }
                });
    }
}
