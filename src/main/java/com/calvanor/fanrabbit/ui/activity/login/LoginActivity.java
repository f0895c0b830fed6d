/*
 * Collects a phone and password, or starts a WeChat, QQ or Weibo authorization, and hands each
 * result to LoginPresenter. WeChat is asked through its own SDK and answers later as a
 * WechatCodeEvent on the shared bus, which initData turns into a presenter call. QQ and Weibo go
 * through UMShareAPI and answer inside a listener. Every login route first requires the agreement
 * box to be checked. Register, forgotten password and the agreement pages open other screens
 * without that check.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.event.LoginViewFinishEvent;
import com.calvanor.fanrabbit.domain.event.WechatCodeEvent;
import com.calvanor.fanrabbit.ui.presenter.login.LoginPresenter;
import com.calvanor.fanrabbit.utils.WxConf;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录：手机号和密码，或微信、QQ、微博授权。Closes itself once logged in, and when the login flow is
 * told to close (LoginViewFinishEvent).
 */
public class LoginActivity extends BaseActivity<LoginPresenter> {

    @BindView(R.id.et_login_phone)
    EditText mEtLoginPhone;
    @BindView(R.id.et_login_password)
    EditText mEtLoginPassword;
    @BindView(R.id.iv_login_status)
    ImageView mIvLoginStatus;
    @BindView(R.id.tv_login_quick_register)
    TextView mTvLoginQuickRegister;
    @BindView(R.id.tv_login_forget_password)
    TextView mTvLoginForgetPassword;
    @BindView(R.id.tv_login_do_login)
    TextView mTvLoginDoLogin;
    @BindView(R.id.cb_login_user_agreement)
    CheckBox mCbLoginUserAgreement;
    @BindView(R.id.iv_login_wechat)
    ImageView mIvLoginWechat;
    @BindView(R.id.iv_login_qq)
    ImageView mIvLoginQq;
    @BindView(R.id.iv_login_sina)
    ImageView mIvLoginSina;

    /**
     * Starts hidden; each tap on the eye icon flips it, so the first tap shows the password.
     */
    private boolean isShowPassWord = false;
    /**
     * Created on the first WeChat tap and reused for later taps.
     */
    private IWXAPI mIWXAPI;

    /**
     * Launches with no extras and not for a result.
     */
    public static void toLoginActivity(Activity activity) {
        Router.newIntent(activity).to(LoginActivity.class).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public LoginPresenter newPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar(getString(R.string.text_login));
        // Both subscriptions are bound to the lifecycle, so they stop when this screen is
        // destroyed and no event reaches a finished activity.
        BusProvider.getBus().toFlowable(LoginViewFinishEvent.class)
                .compose(bindToLifecycle())
                .subscribe(event -> finish());
        // The code WeChat hands to WXEntryActivity after the user agrees.
        BusProvider.getBus().toFlowable(WechatCodeEvent.class)
                .compose(bindToLifecycle())
                .subscribe(event -> getPresenter().doWeChatLogin(event.getCode()));
    }

    @OnClick({R.id.iv_login_status, R.id.tv_login_quick_register, R.id.tv_login_forget_password, R.id.tv_login_do_login,
            R.id.iv_login_wechat, R.id.iv_login_qq, R.id.iv_login_sina, R.id.tv_login_user_agreement, R.id.tv_login_user_screct})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_login_status:
                doSwitchPassWord();
                break;
            case R.id.tv_login_quick_register:
                RegisterActivity.toRegisterActivity(this, RegisterActivity.TYPE_REGISTER);
                break;
            case R.id.tv_login_forget_password:
                RegisterActivity.toRegisterActivity(this, RegisterActivity.TYPE_FORGET_PASSWORD);
                break;
            case R.id.tv_login_do_login:
                if (checkAgreement()) {
                    // The phone is trimmed but the password is passed exactly as typed, spaces
                    // included; no emptiness check happens here.
                    getPresenter().doPhoneLogin(mEtLoginPhone.getText().toString().trim(), mEtLoginPassword.getText().toString());
                }
                break;
            case R.id.iv_login_wechat:
                if (checkAgreement()) doWechatAuth();
                break;
            case R.id.iv_login_qq:
                // The string becomes the "type" field sent with the platform's data (see
                // doSocialAuth); the resource is the toast shown when the app is missing.
                if (checkAgreement()) doSocialAuth(SHARE_MEDIA.QQ, "qq", R.string.text_un_install_qq);
                break;
            case R.id.iv_login_sina:
                if (checkAgreement()) doSocialAuth(SHARE_MEDIA.SINA, "weibo", R.string.text_un_install_sina);
                break;
            case R.id.tv_login_user_agreement:
                UserAgreementActivity.toUserAgreementActivity(this);
                break;
            case R.id.tv_login_user_screct:
                UserAgreementActivity.toUserAgreementActivity(this, UserAgreementActivity.privacy);
                break;
        }
    }

    /**
     * Shows a toast, reports RESULT_OK to any caller that started this screen for a result, and
     * closes it.
     */
    public void onLoginSuccess() {
        showTs(getString(R.string.text_login_success));
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Gate for the login routes: true when the box is checked, otherwise a toast and false, so the
     * caller does nothing.
     */
    private boolean checkAgreement() {
        if (mCbLoginUserAgreement.isChecked()) return true;
        showTs(getString(R.string.text_agree_user_agreement_first));
        return false;
    }

    private void doWechatAuth() {
        // Lazily created so the SDK object exists only once WeChat login is actually tried.
        if (mIWXAPI == null) {
            mIWXAPI = WXAPIFactory.createWXAPI(this, WxConf.getWxAppKey(), true);
        }
        // Nothing is sent when WeChat is not installed; the toast is the only feedback.
        if (!mIWXAPI.isWXAppInstalled()) {
            showTs(getString(R.string.text_un_install_wechat));
            return;
        }
        // The key is registered before every request; the answer does not come back from sendReq
        // but later as a WechatCodeEvent.
        mIWXAPI.registerApp(WxConf.getWxAppKey());
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat echoes this state with its reply; AccountBindActivity sends a different value.
        req.state = "fanrabbit_login";
        mIWXAPI.sendReq(req);
    }

    /** QQ and Weibo through the share SDK; the platform's user info becomes the login form. */
    private void doSocialAuth(SHARE_MEDIA media, String type, int notInstalledText) {
        UMShareAPI shareAPI = UMShareAPI.get(this);
        if (!shareAPI.isInstall(this, media)) {
            showTs(getString(notInstalledText));
            return;
        }
        shareAPI.getPlatformInfo(this, media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Null values are dropped and "type" is written last, so it replaces any "type"
                // the platform returned; e.g. {uid=7, name=null} with "qq" becomes {uid=7,
                // type=qq}.
                Map<String, String> fields = new HashMap<>();
                for (Map.Entry<String, String> entry : data.entrySet()) {
                    if (entry.getValue() != null) fields.put(entry.getKey(), entry.getValue());
                }
                fields.put("type", type);
                getPresenter().doQqSinaLogin(fields);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // Error and cancel only show a toast; the user must tap again to retry.
                showTs(getString(R.string.text_auth_failed));
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                showTs(getString(R.string.text_auth_cancel));
            }
        });
    }

    private void doSwitchPassWord() {
        isShowPassWord = !isShowPassWord;
        // Plain text when shown, masked when hidden; the icon follows the same flag.
        mEtLoginPassword.setTransformationMethod(isShowPassWord
                ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        mIvLoginStatus.setImageResource(isShowPassWord ? R.drawable.eye : R.drawable.closeeye);
        // After the switch the cursor is placed at the end of the text; an empty field is skipped.
        CharSequence text = mEtLoginPassword.getText();
        if (!TextUtils.isEmpty(text)) Selection.setSelection(mEtLoginPassword.getText(), text.length());
    }
}
