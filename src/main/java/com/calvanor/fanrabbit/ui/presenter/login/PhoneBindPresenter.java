/*
 * Sends SMS codes and binds, switches or unbinds the phone of the logged-in account. Every action
 * first checks the phone with isMobileSimple and, where a code is needed, that the code is not
 * empty; if either fails, nothing is sent. A new binding and the switch's second step share
 * bindingPhone and differ only in the replace flag and the password. Unbinding is a code check
 * followed by a nested unbind request. Failures of these requests go through ShowErrorSubscriber.
 */
package com.calvanor.fanrabbit.ui.presenter.login;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.TokenBean;
import com.calvanor.fanrabbit.domain.impl.UserInfoBean;
import com.calvanor.fanrabbit.domain.services.UserInfoLoader;
import com.calvanor.fanrabbit.ui.activity.login.PhoneBindActivity;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

/**
 * 绑定、切换、解绑手机号. Codes for the current phone are of SMS type "unbind", for a new phone
 * "binding". Each failed request shows the server's message.
 */
public class PhoneBindPresenter extends BasePresenter<PhoneBindActivity> {

    /**
     * smsType picks which code is sent. Success starts the button's countdown, and failure stops
     * it so the user can ask again at once.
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

    /** Binds a new phone, with the login password it gets. */
    public void bindPhoneNew(String phone, String code, String password) {
        // The checks run left to right, so a bad phone shows only the phone toast and the code is
        // not looked at.
        if (!checkPhone(phone) || !checkCode(code)) return;
        if (!Kits.Regular.isValidatePassWord(password)) {
            getV().showTs(getV().getString(R.string.text_input_password_number));
            return;
        }
        // Replace flag "0", with the password sent along.
        bindingPhone(phone, code, "0", password);
    }

    /** Second step of a switch: the new phone replaces the old one. */
    public void bindSwitchPhone(String phone, String code) {
        if (!checkPhone(phone) || !checkCode(code)) return;
        // Replace flag "1", with a null password.
        bindingPhone(phone, code, "1", null);
    }

    /** First step of a switch: the code sent to the current phone. */
    public void checkSwitchBindPhonekCode(String phone, String code) {
        if (!checkPhone(phone) || !checkCode(code)) return;
        // Only the code is verified here and nothing is bound; on success the view moves on to the
        // new-phone step.
        UserInfoLoader.getInstance().doCheckCode(phone, code, "unbind")
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ShowErrorSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        getV().checkSwitchPhoneCodeSuccess();
                    }
                });
    }

    /** Checks the code sent to the current phone, then unbinds it; the reply's token is kept. */
    public void checkUnBindPhonekCode(String phone, String code) {
        if (!checkPhone(phone) || !checkCode(code)) return;
        UserInfoLoader.getInstance().doCheckCode(phone, code, "unbind")
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ShowErrorSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // Runs only after the code check succeeded, and uses the cached user's
                        // center id.
                        UserInfoLoader.getInstance().unbindType("phone", UserInfoManager.getUser().getCenter_id())
                                .compose(showLoadingDialog(TokenBean.class))
                                .compose(getV().bindToLifecycle())
                                .subscribe(new ShowErrorSubscriber<TokenBean>() {
                                    @Override
                                    public void onSuccess(TokenBean data) {
                                        UserInfoBean user = UserInfoManager.getUser();
                                        // With no cached user, only the view is told.
                                        if (user != null) {
                                            // A reply without a token keeps the old one. The phone
                                            // is cleared so the cached user no longer has one.
                                            if (data.token != null) user.setToken(data.token);
                                            user.setPhone(null);
                                            UserInfoManager.setUser(user);
                                        }
                                        getV().unbindPhoneSuccess();
                                    }
                                });
                    }
                });
    }

    private void bindingPhone(String phone, String code, String replace, String password) {
        UserInfoLoader.getInstance().bindingPhone(phone, code, replace, password)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ShowErrorSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // The phone is the one passed in, so the view gets the number just bound.
                        getV().onBindPhoneSuccess(phone);
                    }
                });
    }

    /**
     * A number that isMobileSimple rejects shows the phone toast and returns false.
     */
    private boolean checkPhone(String phone) {
        if (Kits.Regular.isMobileSimple(phone)) return true;
        getV().showTs(getV().getString(R.string.text_input_phone_number));
        return false;
    }

    private boolean checkCode(String code) {
        // Returns true when the code is present; an empty code shows its toast instead.
        if (!Kits.Empty.check(code)) return true;
        getV().showTs(getV().getString(R.string.text_input_verification_code));
        return false;
    }

    private abstract class ShowErrorSubscriber<T> extends ApiSubscriber<T> {
        /**
         * A non-static inner class, so getV() reaches the presenter's view; subclasses only write
         * onSuccess.
         */
        ShowErrorSubscriber() {
            super(getV());
        }

        @Override
        protected void onFail(NetError error) {
            super.onFail(error);
            getV().showTs(error.getMessage());
        }
    }
}
