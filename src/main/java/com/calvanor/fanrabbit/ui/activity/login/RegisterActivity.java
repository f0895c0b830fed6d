/*
 * Runs the SMS-code flow shared by sign-up, password reset and phone binding. The type extra read
 * in initData decides which fields show, which SMS kind is requested and which presenter method a
 * submit calls. Both the code request and the submission go to RegisterPresenter. The public
 * methods doStartCountDown, doStopCountDown and onSubmitSuccess drive the code button's countdown
 * and the final toast and close.
 */
package com.calvanor.fanrabbit.ui.activity.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.ui.presenter.login.RegisterPresenter;
import com.calvanor.fanrabbit.utils.CountDownUtils;

/**
 * One form (phone, SMS code, password) for three jobs chosen by the "type" extra: TYPE_REGISTER
 * (with invite code and agreement), TYPE_FORGET_PASSWORD, and any other type binds a phone to the
 * logged-in account (3 from group management, 5/6 before creating a tribe).
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter> {
    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_FORGET_PASSWORD = 2;
    /** SMS types, per form. */
    public static final String SMS_REGISTER = "register";
    public static final String SMS_RESET = "reset";
    public static final String SMS_BINDING = "binding";

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etVerification)
    EditText etVerification;
    @BindView(R.id.ll_register_password)
    LinearLayout mLlRegisterPassword;
    @BindView(R.id.etInviteCode)
    EditText etInviteCode;
    @BindView(R.id.etPassword)
    EditText mEtRegisterPassword;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.llAgreement)
    View llAgreement;
    @BindView(R.id.cbAgreement)
    CheckBox cbAgreement;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    @BindView(R.id.ll_title_right)
    LinearLayout mLlTitleRight;
    @BindView(R.id.ivPasswordVisible)
    ImageView ivPasswordVisible;
    @BindView(R.id.tvVerificationGet)
    TextView tvVerificationGet;

    /**
     * Defaults to sign-up and is overwritten from the intent in initData; every branch below
     * compares against it.
     */
    private int type = TYPE_REGISTER;
    private boolean isShowPassWord = false;
    /**
     * Created on the first countdown and reused, so one timer drives the code button.
     */
    private CountDownUtils mCountDownUtils;

    /**
     * The type travels as the int extra "type".
     */
    public static void toRegisterActivity(Activity activity, int type) {
        Router.newIntent(activity).to(RegisterActivity.class).putInt("type", type).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public RegisterPresenter newPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra means sign-up.
        type = getIntent().getIntExtra("type", TYPE_REGISTER);
        mLlTitleRight.setVisibility(View.GONE);
        // Sign-up keeps every field, invite code and agreement included, so it returns right after
        // setting the title.
        if (type == TYPE_REGISTER) {
            setTitleBar(getString(R.string.text_register));
            return;
        }
        // Reset and binding have no invite code or agreement; e.g. type 5 reaches here and gets
        // the bind-phone title because it is neither 1 nor 2.
        etInviteCode.setVisibility(View.GONE);
        llAgreement.setVisibility(View.GONE);
        if (type == TYPE_FORGET_PASSWORD) {
            setTitleBar(getString(R.string.text_forget_password));
            mEtRegisterPassword.setHint(R.string.text_input_new_password);
        } else {
            setTitleBar(getString(R.string.text_bind_phone));
        }
    }

    @OnClick({R.id.tvSubmit, R.id.tvAgreement, R.id.ivPasswordVisible, R.id.tvVerificationGet, R.id.tv_login_user_screct})
    public void onViewClicked(View view) {
        // Read on every click, though only the code and submit buttons use it.
        String phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tvVerificationGet:
                // Type 1 asks for SMS_REGISTER, 2 for SMS_RESET, any other type for SMS_BINDING;
                // the phone is sent unchecked.
                getPresenter().getSmsCode(phone, type == TYPE_REGISTER ? SMS_REGISTER
                        : type == TYPE_FORGET_PASSWORD ? SMS_RESET : SMS_BINDING);
                break;
            case R.id.tvSubmit:
                String code = etVerification.getText().toString().trim();
                String password = mEtRegisterPassword.getText().toString();
                if (type == TYPE_REGISTER) {
                    // Only sign-up requires the agreement box; reset and binding never show it.
                    if (!cbAgreement.isChecked()) {
                        showTs(getString(R.string.text_agree_user_agreement_first));
                        return;
                    }
                    // The type is sent as text, "1" for sign-up; the invite code is trimmed and
                    // may be empty.
                    getPresenter().register(phone, code, password, etInviteCode.getText().toString().trim(), String.valueOf(type));
                } else if (type == TYPE_FORGET_PASSWORD) {
                    getPresenter().resetPassword(phone, code, password);
                } else {
                    // Binding also sends the password field along with the phone and code.
                    getPresenter().bindPhone(phone, code, password);
                }
                break;
            case R.id.ivPasswordVisible:
                doSwitchPassWord();
                break;
            case R.id.tvAgreement:
                UserAgreementActivity.toUserAgreementActivity(this);
                break;
            case R.id.tv_login_user_screct:
                UserAgreementActivity.toUserAgreementActivity(this, UserAgreementActivity.privacy);
                break;
        }
    }

    public void onSubmitSuccess(String phone) {
        // The same three-way choice as the SMS kind picks the toast before the screen closes.
        showTs(getString(type == TYPE_REGISTER ? R.string.text_register_success
                : type == TYPE_FORGET_PASSWORD ? R.string.text_reset_password_success : R.string.text_bind_phone_success));
        finish();
    }

    public void doStartCountDown() {
        if (mCountDownUtils == null) {
            // 60 000 ms in 1 000 ms steps, i.e. 60 ticks shown on the code button.
            mCountDownUtils = new CountDownUtils(this, 60 * 1000L, 1000L, tvVerificationGet);
        }
        // A later request restarts the same instance rather than creating a second timer.
        mCountDownUtils.start();
    }

    public void doStopCountDown() {
        // Does nothing if no countdown was ever started; otherwise ends it and restores the
        // button's label.
        if (mCountDownUtils != null) {
            mCountDownUtils.doFinish(getString(R.string.text_get_verification_code));
        }
    }

    /**
     * Same toggle as the login screen, with the ic_show and ic_hide icons; the cursor is moved to
     * the end unless the field is empty.
     */
    private void doSwitchPassWord() {
        isShowPassWord = !isShowPassWord;
        mEtRegisterPassword.setTransformationMethod(isShowPassWord
                ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        ivPasswordVisible.setImageResource(isShowPassWord ? R.drawable.ic_show : R.drawable.ic_hide);
        CharSequence text = mEtRegisterPassword.getText();
        if (!TextUtils.isEmpty(text)) Selection.setSelection(mEtRegisterPassword.getText(), text.length());
    }
}
