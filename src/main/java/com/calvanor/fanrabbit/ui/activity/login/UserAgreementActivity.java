/*
 * Shows one page from the server per kind in a WebView: the kind travels as a string extra, picks
 * the title and is appended to "agreement/" to build the address through ApiUrl.
 */
package com.calvanor.fanrabbit.ui.activity.login;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.context.ApiUrl;

/**
 * 用户协议 / 隐私政策 / 支付说明: one page of the host site per kind, shown in a WebView.
 */
public class UserAgreementActivity extends BaseActivity<BasePresenter> {
    /** Page kinds, passed to toUserAgreementActivity. */
    public static final String agreement = "user";
    public static final String privacy = "privacy";
    public static final String payInfo = "pay";

    @BindView(R.id.wv_web_page)
    WebView mWvWebPage;

    /**
     * Without a kind, the user agreement opens.
     */
    public static void toUserAgreementActivity(Activity activity) {
        toUserAgreementActivity(activity, agreement);
    }

    public static void toUserAgreementActivity(Activity activity, String kind) {
        Router.newIntent(activity).to(UserAgreementActivity.class).putString("kind", kind).launch();
    }

    /** The page of a kind on the host site. */
    public static String getPageUrl(String kind) {
        // e.g. privacy gives "agreement/privacy", to which ApiUrl adds its base.
        return ApiUrl.getApiFullUrl("agreement/" + kind);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    public BasePresenter newPresenter() {
        // No presenter: the page needs nothing but the WebView load.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String kind = getIntent().getStringExtra("kind");
        // A missing extra falls back to the user agreement; an unknown kind keeps its own address
        // but gets the user-agreement title.
        if (kind == null) kind = agreement;
        setTitleBar(getString(privacy.equals(kind) ? R.string.text_privacy_policy
                : payInfo.equals(kind) ? R.string.text_pay_info : R.string.text_user_agreement));
        // With a client set, links followed in the page load inside this WebView instead of
        // leaving for a browser.
        mWvWebPage.setWebViewClient(new WebViewClient());
        mWvWebPage.loadUrl(getPageUrl(kind));
    }
}
