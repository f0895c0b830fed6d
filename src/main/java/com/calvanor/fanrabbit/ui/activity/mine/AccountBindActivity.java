/*
 * Shows, for the logged-in user, whether phone, WeChat, QQ and Weibo are bound, and lets each be
 * bound, switched or unbound. The state is requested from AccountBindPresenter.getBindsInfo on
 * every resume and after each bind or unbind success; onGetBindInfoSuccess stores it in bindInfo
 * and relabels the rows. Clicks do nothing until bindInfo is set. Phone changes go to
 * PhoneBindActivity, WeChat answers later as a WechatCodeEvent, and QQ and Weibo answer through
 * the share SDK listener. Unbinding is refused when isOnlyOneBinding reports the last remaining
 * binding.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.event.WechatCodeEvent;
import com.calvanor.fanrabbit.domain.impl.BindInfoBean;
import com.calvanor.fanrabbit.domain.impl.TokenBean;
import com.calvanor.fanrabbit.domain.impl.UserInfoBean;
import com.calvanor.fanrabbit.ui.activity.login.PhoneBindActivity;
import com.calvanor.fanrabbit.ui.presenter.mine.AccountBindPresenter;
import com.calvanor.fanrabbit.utils.WxConf;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号绑定: the phone, WeChat, QQ and Weibo bindings of the logged-in user, and the way to the
 * login password. A bound account can be unbound unless it is the only way left to log in.
 */
public class AccountBindActivity extends BaseActivity<AccountBindPresenter> {
    /** Binding types, as the ucenter's binding/{type} and unbind/{type} name them. */
    private static final String TYPE_WECHAT = "wechat";
    private static final String TYPE_QQ = "qq";
    private static final String TYPE_WEIBO = "weibo";

    /**
     * Last state received; null until the first load, and the click handlers return early while it
     * is null.
     */
    private BindInfoBean bindInfo;
    /**
     * Created on the first WeChat bind attempt and reused afterwards.
     */
    private IWXAPI mIWXAPI;

    public static void toAccountBindActivity(Activity activity) {
        Router.newIntent(activity).to(AccountBindActivity.class).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_bind;
    }

    @Override
    public AccountBindPresenter newPresenter() {
        return new AccountBindPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar(getString(R.string.text_account_bind));
        // Rows are wired here by hand; the password row needs no binding state.
        findViewById(R.id.rl_account_phone).setOnClickListener(v -> onPhoneClicked());
        findViewById(R.id.rl_account_wechat).setOnClickListener(v -> onSocialClicked(TYPE_WECHAT, SHARE_MEDIA.WEIXIN));
        findViewById(R.id.rl_account_qq).setOnClickListener(v -> onSocialClicked(TYPE_QQ, SHARE_MEDIA.QQ));
        findViewById(R.id.rl_account_weibo).setOnClickListener(v -> onSocialClicked(TYPE_WEIBO, SHARE_MEDIA.SINA));
        findViewById(R.id.rl_account_password).setOnClickListener(v -> PasswordUpdateActivity.toPasswordUpdateActivity(this));
        // Bound to the lifecycle; the WeChat code is sent as the bind credential with no extra
        // fields.
        BusProvider.getBus().toFlowable(WechatCodeEvent.class)
                .compose(bindToLifecycle())
                .subscribe(event -> getPresenter().bindType(TYPE_WECHAT, event.getCode(), null));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also after the phone screen returns.
        getPresenter().getBindsInfo();
    }

    public void onGetBindInfoSuccess(BindInfoBean data) {
        bindInfo = data;
        UserInfoBean user = UserInfoManager.getUser();
        String phone = user == null ? null : user.getPhone();
        // The phone row shows the number only when bound and the cached user has one; otherwise it
        // shows the bound or unbound text, e.g. bound_phone "1" with no cached user shows the
        // bound text.
        setState(R.id.tv_account_phone, isBound(data.bound_phone) && phone != null ? phone : null, data.bound_phone);
        setState(R.id.tv_account_wechat, null, data.bound_wechat);
        setState(R.id.tv_account_qq, null, data.bound_qq);
        setState(R.id.tv_account_weibo, null, data.bound_weibo);
    }

    /**
     * Both success callbacks reload the state, so bindInfo and the labels follow the server.
     */
    public void onUnBindTypeSuccess(TokenBean data) {
        showTs(getString(R.string.text_unbind_success));
        getPresenter().getBindsInfo();
    }

    public void onBindTypeSuccess(TokenBean data) {
        showTs(getString(R.string.text_bind_success));
        getPresenter().getBindsInfo();
    }

    /**
     * A non-null text wins; otherwise the label comes from the flag.
     */
    private void setState(int textId, String text, String flag) {
        ((TextView) findViewById(textId)).setText(text != null ? text
                : getString(isBound(flag) ? R.string.text_bound : R.string.text_unbound));
    }

    /**
     * Only the string "1" counts as bound; null, "0" or anything else is unbound.
     */
    private static boolean isBound(String flag) {
        return "1".equals(flag);
    }

    private void onPhoneClicked() {
        if (bindInfo == null) return;
        UserInfoBean user = UserInfoManager.getUser();
        String phone = user == null ? null : user.getPhone();
        // Unbound phone: PhoneBindActivity opens with 1 and no phone.
        if (!isBound(bindInfo.bound_phone)) {
            PhoneBindActivity.to(this, 1, null);
            return;
        }
        // Item 0 switches the phone (2); item 1 unbinds it (3) unless it is the only binding.
        new AlertDialog.Builder(this)
                .setItems(new String[]{getString(R.string.text_switch_phone), getString(R.string.text_unbind_phone)}, (dialog, which) -> {
                    if (which == 0) {
                        PhoneBindActivity.to(this, 2, phone);
                    } else if (!bindInfo.isOnlyOneBinding()) {
                        PhoneBindActivity.to(this, 3, phone);
                    } else {
                        showTs(getString(R.string.text_keep_one_binding));
                    }
                })
                .show();
    }

    private void onSocialClicked(String type, SHARE_MEDIA media) {
        if (bindInfo == null) return;
        // Any type other than WeChat or QQ reads the Weibo flag.
        String flag = TYPE_WECHAT.equals(type) ? bindInfo.bound_wechat : TYPE_QQ.equals(type) ? bindInfo.bound_qq : bindInfo.bound_weibo;
        if (isBound(flag)) {
            // Checked before the dialog, so the last way to log in is never offered for unbinding.
            if (bindInfo.isOnlyOneBinding()) {
                showTs(getString(R.string.text_keep_one_binding));
                return;
            }
            new AlertDialog.Builder(this)
                    .setMessage(R.string.text_unbind_confirm)
                    .setNegativeButton(R.string.text_cancel, null)
                    .setPositiveButton(R.string.text_confirm, (dialog, which) -> getPresenter().unBindType(type))
                    .show();
        } else if (TYPE_WECHAT.equals(type)) {
            // WeChat goes through its own SDK, not the share SDK, so its answer arrives as a bus
            // event.
            doWechatAuth();
        } else {
            doSocialAuth(type, media);
        }
    }

    /** The code comes back through WXEntryActivity as WechatCodeEvent. */
    private void doWechatAuth() {
        if (mIWXAPI == null) {
            mIWXAPI = WXAPIFactory.createWXAPI(this, WxConf.getWxAppKey(), true);
        }
        if (!mIWXAPI.isWXAppInstalled()) {
            showTs(getString(R.string.text_un_install_wechat));
            return;
        }
        mIWXAPI.registerApp(WxConf.getWxAppKey());
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // A different state value from the one the login screen sends.
        req.state = "fanrabbit_bind";
        mIWXAPI.sendReq(req);
    }

    private void doSocialAuth(String type, SHARE_MEDIA media) {
        UMShareAPI shareAPI = UMShareAPI.get(this);
        if (!shareAPI.isInstall(this, media)) {
            // Only QQ and Weibo reach here, so anything that is not QQ gets the Weibo text.
            showTs(getString(TYPE_QQ.equals(type) ? R.string.text_un_install_qq : R.string.text_un_install_sina));
            return;
        }
        shareAPI.getPlatformInfo(this, media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Null values are dropped before the fields go to the presenter.
                Map<String, String> fields = new HashMap<>();
                for (Map.Entry<String, String> entry : data.entrySet()) {
                    if (entry.getValue() != null) fields.put(entry.getKey(), entry.getValue());
                }
                String uid = fields.get("uid");
                // The uid, or an empty string when the platform returned none, is the credential;
                // all fields go with it.
                getPresenter().bindType(type, uid == null ? "" : uid, fields);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // Error and cancel only show a toast; bindInfo and the labels are unchanged.
                showTs(getString(R.string.text_auth_failed));
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                showTs(getString(R.string.text_auth_cancel));
            }
        });
    }
}
