/*
 * Runs one phone-number screen in one of three modes, chosen by the "tag" extra: bind a new phone
 * (1), switch to another phone (2) or unbind (3). initData sets the title and password row for the
 * mode, then attaches two reactive watchers that enable or grey out the get-code and submit
 * buttons as the fields change. Clicks are routed to PhoneBindPresenter by mode. In switch mode
 * the flow has two stages: the old phone is checked with an "unbind" code, then
 * checkSwitchPhoneCodeSuccess sets isSwitchPhoneBinding so that later requests bind the new phone
 * with a "binding" code. The public countdown and success methods update the screen and the cached
 * user from outside.
 */
package com.calvanor.fanrabbit.ui.activity.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.UserInfoBean;
import com.calvanor.fanrabbit.ui.presenter.login.PhoneBindPresenter;
import com.calvanor.fanrabbit.utils.CountDownUtils;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 绑定手机号
 */
public class PhoneBindActivity extends BaseActivity<PhoneBindPresenter> {

    //要操作的类型：1绑定、2切换手机绑定、3解绑
    public final int BINDING = 1;
    public final int BINDING_SWITCH = 2;
    public final int BINDING_UN = 3;

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etVerification)
    EditText etVerification;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvVerificationGet)
    TextView tvVerificationGet;
    @BindView(R.id.llPassword)
    LinearLayout llPassword;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.ivPasswordVisible)
    ImageView ivPasswordVisible;

    /**
     * Number passed in by the launcher; it only pre-fills etPhone, and later calls read the field
     * instead.
     */
    private String phone;
    private CountDownUtils mCountDownUtils;
    /**
     * Defaults to BINDING, so a launch without the extra behaves like binding a new phone.
     */
    private int tagBind = BINDING;
    /**
     * Used only in BINDING_SWITCH mode: it is false while the old phone is being verified and true
     * after checkSwitchPhoneCodeSuccess, which changes both the submit action and the code type.
     */
    private boolean isSwitchPhoneBinding = false;
    private boolean isShowPassWord = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        // A tag other than 1, 2 or 3 sets no title, and in that case neither button does anything
        // in onViewClicked.
        tagBind = getIntent().getIntExtra("tag", BINDING);
        phone = getIntent().getStringExtra("phone");
        etPhone.setText(phone);
        if (BINDING == tagBind) {
            setTitleBar("验证新手机");
            // The password row is shown only when binding a new phone, matching doWatcherAllInput,
            // which requires a password only in that mode.
            llPassword.setVisibility(View.VISIBLE);
        } else if (BINDING_SWITCH == tagBind) {
            setTitleBar("验证旧手机");
        } else if (BINDING_UN == tagBind) {
            setTitleBar("验证旧手机");
        }
        // The watchers are attached after setText, and RxTextView emits the current text on
        // subscribe, so the buttons start in the right state for a pre-filled phone.
        doWatcherInputPhone();
        doWatcherAllInput();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_bind;
    }

    @Override
    public PhoneBindPresenter newPresenter() {
        return new PhoneBindPresenter();
    }

    /**
     * Launches this screen; tag should be 1, 2 or 3 as listed above, and phone may be null, which
     * leaves etPhone empty.
     */
    public static void to(Activity activity, int tag, String phone) {
        Router.newIntent(activity)
                .putInt("tag", tag)
                .putString("phone", phone)
                .to(PhoneBindActivity.class)
                .launch();
    }

    @OnClick({R.id.tvSubmit, R.id.tvVerificationGet, R.id.ivPasswordVisible})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                // Submit sends the typed phone and code, and the password only in BINDING mode.
                if (BINDING == tagBind) {
                    //绑定新手机
                    getPresenter().bindPhoneNew(etPhone.getText().toString()
                            , etVerification.getText().toString()
                            , etPassword.getText().toString());
                } else if (BINDING_SWITCH == tagBind) {
                    // The first submit in switch mode only checks the old phone's code; after
                    // success, the second submit does the actual rebind.
                    if (isSwitchPhoneBinding) {
                        //切换手机绑定
                        getPresenter().bindSwitchPhone(etPhone.getText().toString()
                                , etVerification.getText().toString());
                    } else {
                        //校验切换手机绑定验证码
                        getPresenter().checkSwitchBindPhonekCode(etPhone.getText().toString()
                                , etVerification.getText().toString());
                    }
                } else if (BINDING_UN == tagBind) {
                    //校验旧手机获取的验证码
                    getPresenter().checkUnBindPhonekCode(etPhone.getText().toString()
                            , etVerification.getText().toString());
                }
                break;
            case R.id.tvVerificationGet:
                if (BINDING == tagBind) {
                    // The code type is "binding" for a number being attached and "unbind" for the
                    // currently bound one; in switch mode it follows the stage.
                    getPresenter().getSmsCode(etPhone.getText().toString(), "binding");
                } else if (BINDING_SWITCH == tagBind) {
                    if (isSwitchPhoneBinding) {
                        getPresenter().getSmsCode(etPhone.getText().toString(), "binding");
                    } else {
                        getPresenter().getSmsCode(etPhone.getText().toString(), "unbind");
                    }
                } else if (BINDING_UN == tagBind) {
                    getPresenter().getSmsCode(etPhone.getText().toString(), "unbind");
                }
                break;
            case R.id.ivPasswordVisible:
                doSwitchPassWord();
                break;
        }
    }


    /**
     * 切换手机绑定的确认dialog对话框
     */
    private void showPhoneSwitchBindDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                .setTitle("提示");
    }

    /**
     * 切换密码是否可见/是否隐藏
     */
    private void doSwitchPassWord() {
        // Shows plain text when hidden and masks it when shown, then flips the flag so the next
        // tap does the opposite.
        if (isShowPassWord == false) {
            //密码可见
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivPasswordVisible.setImageResource(R.drawable.ic_show);
        } else {
            //密码隐藏
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivPasswordVisible.setImageResource(R.drawable.ic_hide);
        }
        isShowPassWord = !isShowPassWord;
        etPassword.postInvalidate();
        //切换后将EditText光标置于末尾
        CharSequence charSequence = etPassword.getText();
        // Changing the transformation resets the cursor, so it is moved back to the end; EditText
        // text is Editable, which implements Spannable, so the cast holds.
        if (!TextUtils.isEmpty(charSequence)) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }

    /**
     * 监听输入变化，改变按钮颜色
     */
    private void doWatcherInputPhone() {
        // RxTextView must be subscribed on the main thread; debounce moves emissions to a
        // background scheduler, so observeOn brings them back before views are touched, and each
        // state change lags typing by 200 ms.
        RxTextView.textChanges(etPhone)
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .debounce(200, TimeUnit.MILLISECONDS)
                .map(c -> !TextUtils.isEmpty(c))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isMatch -> {
                    // Non-empty phone enables the get-code button; empty greys it out and makes it
                    // unclickable.
                    if (isMatch == true) {
                        tvVerificationGet.setClickable(true);
                        tvVerificationGet.setTextColor(getResources().getColor(R.color.main_black));
                        tvVerificationGet.setBackgroundResource(R.drawable.bg_fillet_login);
                    } else {
                        tvVerificationGet.setClickable(false);
                        tvVerificationGet.setTextColor(getResources().getColor(R.color.enable_color));
                        tvVerificationGet.setBackgroundResource(R.drawable.bg_fillet_verification);
                    }
                });
    }

    /**
     * Recomputes submit enablement on every keystroke in any of the three fields, without
     * debounce.
     */
    private void doWatcherAllInput() {
        //手机号、验证码、密码是否都不为空
        Observable.combineLatest(RxTextView.textChanges(etPhone),
                RxTextView.textChanges(etVerification),
                RxTextView.textChanges(etPassword),
                (phone, verify, password) -> {
                    String mPhone = phone.toString();
                    String mVerify = verify.toString();
                    String mPassword = password.toString();
                    // Outside BINDING the password row is hidden, so it must not be required, or
                    // submit would never enable.
                    if (BINDING == tagBind) {
                        return !TextUtils.isEmpty(mPhone)
                                && !TextUtils.isEmpty(mVerify)
                                && !TextUtils.isEmpty(mPassword);
                    } else {
                        return !TextUtils.isEmpty(mPhone)
                                && !TextUtils.isEmpty(mVerify);
                    }
                }).compose(this.bindToLifecycle())
                .subscribe(isAllInput -> {
                    if (isAllInput == true) {
                        tvSubmit.setClickable(true);
                        tvSubmit.setTextColor(getResources().getColor(R.color.main_black));
                        tvSubmit.setBackgroundResource(R.drawable.bg_fillet_login);
                    } else {
                        tvSubmit.setClickable(false);
                        tvSubmit.setTextColor(getResources().getColor(R.color.enable_color));
                        tvSubmit.setBackgroundResource(R.drawable.bg_fillet_verification);
                    }
                });
    }

    /***
     * 开启倒计时
     */
    public void doStartCountDown() {
        // Created on first use and reused: a 60 s countdown ticking every 1 s on
        // tvVerificationGet.
        if (mCountDownUtils == null) {
            mCountDownUtils = new CountDownUtils(this, 60 * 1000L, 1000L, tvVerificationGet);
        }
        mCountDownUtils.start();
        tvVerificationGet.setTextColor(getResources().getColor(R.color.enable_color));
        tvVerificationGet.setBackgroundResource(R.drawable.bg_fillet_verification);
    }

    /**
     * 关闭倒计时
     */
    public void doStopCountDown() {
        // Also created here, so stopping works even if no countdown was ever started.
        if (mCountDownUtils == null) {
            mCountDownUtils = new CountDownUtils(this, 60 * 1000L, 1000L, tvVerificationGet);
        }
        mCountDownUtils.doFinish(getString(R.string.text_get_verification_code));
        tvVerificationGet.setTextColor(getResources().getColor(R.color.main_black));
        tvVerificationGet.setBackgroundResource(R.drawable.bg_fillet_login);
    }

    /**
     * 校验切换手机绑定的验证码成功
     */
    public void checkSwitchPhoneCodeSuccess() {
        showTs("验证成功，请输入新手机进行绑定验证");
        // From here on, submit calls bindSwitchPhone and code requests use "binding".
        isSwitchPhoneBinding = true;
        // Clearing the fields fires both watchers: submit greys out at once, and get-code greys
        // out 200 ms later, after doStopCountDown below has restored its colours.
        etPhone.setText(null);
        etVerification.setText(null);
        setTitleBar("验证新手机");
        doStopCountDown();
    }

    /**
     * 解绑成功
     */
    public void unbindPhoneSuccess() {
        showTs("解除手机绑定成功");
        closeSelf();
    }

    /**
     * 绑定手机成功
     */
    public void onBindPhoneSuccess(String phone) {
        showTs("手机绑定成功");
        // With no cached user, the method returns before closeSelf, so the screen stays open after
        // the success toast.
        UserInfoBean user = UserInfoManager.getUser();
        if (user == null)
            return;
        user.setPhone(phone);
        UserInfoManager.setUser(user);
        closeSelf();
    }

}
