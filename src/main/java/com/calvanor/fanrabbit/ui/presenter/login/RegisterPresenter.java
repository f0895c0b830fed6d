/*
 * Backs the sign-up, reset-password and bind-phone forms, along with their SMS codes. Each submit
 * runs checkForm first. register then verifies the code before creating the account, while reset
 * and bind send the code within their single request. Every successful submit ends in
 * onSubmitSuccess with the phone, and failed ones show the server's message through
 * ShowErrorSubscriber.
 */
package com.calvanor.fanrabbit.ui.presenter.login;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.UserInfoBean;
import com.calvanor.fanrabbit.domain.services.UserInfoLoader;
import com.calvanor.fanrabbit.ui.activity.login.RegisterActivity;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

/**
 * 注册、找回密码、绑定手机号：the three forms of RegisterActivity. The fields are checked in order
 * and the first one that fails shows its toast; no request is sent unless all pass.
 */
public class RegisterPresenter extends BasePresenter<RegisterActivity> {

    /**
     * Success toasts and starts the button's countdown. Failure toasts the server's message and
     * stops the countdown, so a new code can be asked for.
     */
    public void getSmsCode(String phone, String smsType) {
        if (!checkPhone(phone)) return;
        UserInfoLoader.getInstance().doSmsCode(phone, smsType)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV()) {
                    @Override
                    public void onSuccess(Object o) {
                        getV().showTs(getV().getString(R.string.text_send_sms_suc));
                        getV().doStartCountDown();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        getV().showTs(error.getMessage());
                        getV().doStopCountDown();
                    }
                });
    }

    /** The code is checked first; the account is created only with a valid code. */
    public void register(String phone, String code, String password, String inviteCode, String type) {
        if (!checkForm(phone, code, password)) return;
        // The code is checked under the SMS_REGISTER type, and the account request is only made
        // inside this success.
        UserInfoLoader.getInstance().doCheckCode(phone, code, RegisterActivity.SMS_REGISTER)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ShowErrorSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // An empty invite code goes out as null, so "" and null are sent alike.
                        UserInfoLoader.getInstance().register(phone, code, password, Kits.Empty.check(inviteCode) ? null : inviteCode, type)
                                .compose(showLoadingDialog())
                                .compose(getV().bindToLifecycle())
                                .subscribe(new ShowErrorSubscriber<Object>() {
                                    @Override
                                    public void onSuccess(Object o) {
                                        getV().onSubmitSuccess(phone);
                                    }
                                });
                    }
                });
    }

    public void resetPassword(String phone, String code, String password) {
        if (!checkForm(phone, code, password)) return;
        // There is no separate code check: the reset request carries the code itself.
        UserInfoLoader.getInstance().doReSetPassWord(phone, code, password)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ShowErrorSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        getV().onSubmitSuccess(phone);
                    }
                });
    }

    /** Binds the phone (and its login password) to the logged-in account. */
    public void bindPhone(String phone, String code, String password) {
        if (!checkForm(phone, code, password)) return;
        // Replace flag "0" marks a new binding, made with the form's password.
        UserInfoLoader.getInstance().bindingPhone(phone, code, "0", password)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ShowErrorSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // The cached user gets the new phone so later screens see it. With no
                        // cached user, only the view is told.
                        UserInfoBean user = UserInfoManager.getUser();
                        if (user != null) {
                            user.setPhone(phone);
                            UserInfoManager.setUser(user);
                        }
                        getV().onSubmitSuccess(phone);
                    }
                });
    }

    private boolean checkPhone(String phone) {
        if (Kits.Regular.isMobileSimple(phone)) return true;
        getV().showTs(getV().getString(R.string.text_input_phone_number));
        return false;
    }

    /**
     * The order is phone, code, password. For example, a valid phone with an empty code and a
     * rejected password shows only the code toast.
     */
    private boolean checkForm(String phone, String code, String password) {
        if (!checkPhone(phone)) return false;
        if (Kits.Empty.check(code)) {
            getV().showTs(getV().getString(R.string.text_input_verification_code));
            return false;
        }
        if (!Kits.Regular.isValidatePassWord(password)) {
            getV().showTs(getV().getString(R.string.text_input_password_number));
            return false;
        }
        return true;
    }

    /** Shows the server's message when a request fails. */
    private abstract class ShowErrorSubscriber<T> extends ApiSubscriber<T> {
        /**
         * The view goes to the base subscriber. As an inner class, getV() here is the presenter's
         * view.
         */
        ShowErrorSubscriber() {
            super(getV());
        }

        @Override
        protected void onFail(NetError error) {
            // The base failure handling runs before the server's message is toasted.
            super.onFail(error);
            getV().showTs(error.getMessage());
        }
    }
}
