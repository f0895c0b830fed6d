/*
 * BaseActivity fixes the order: bindUI inserts the optional title bar and finds the WebView, then
 * initData reads the extras, sets the title, applies the web settings, lets subclasses add script
 * bridges, and loads the url. getBundle writes the two extras under the keys initData reads, so
 * intents built through it stay in step. The page runs without a presenter.
 */
package com.calvanor.fanrabbit.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.base.BasePresenter;

/**
 * Generic web page: loads the "url" extra in a WebView under the shared title bar, which shows the
 * "title" extra or, when none is given, the page's own title. Subclasses change the web settings,
 * add script interfaces, or drop the title bar (getTitleBarLayoutRes() returns -1).
 */
public class CommonWebActivity extends BaseActivity<BasePresenter> {
    /**
     * The extra keys, shared by getBundle and initData.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_URL = "url";

    protected WebView mWebView;
    private String mTitle;

    /**
     * The title is left null, so the page's own title fills the bar.
     */
    public static Bundle getBundle(String url) {
        return getBundle(null, url);
    }

    public static Bundle getBundle(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_URL, url);
        return bundle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    public BasePresenter newPresenter() {
        return null;
    }

    /**
     * The title bar laid above the page; -1 for none.
     */
    protected int getTitleBarLayoutRes() {
        return R.layout.layout_title_bar;
    }

    @Override
    public void bindUI(View rootView) {
        // The bar goes in before the base class looks up its back button.
        if (getTitleBarLayoutRes() > 0) {
            ViewGroup root = (ViewGroup) rootView;
            // Inserted at index 0 so the bar sits above the WebView; attachToRoot is false because
            // addView attaches it.
            root.addView(getLayoutInflater().inflate(getTitleBarLayoutRes(), root, false), 0);
        }
        super.bindUI(rootView);
        mWebView = rootView.findViewById(R.id.webView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Kept so that onReceivedTitle can tell whether a title was passed in.
        mTitle = getIntent().getStringExtra(KEY_TITLE);
        setTitleBar(mTitle);
        // Settings and bridges go in before loadUrl, so the first page loads with them in place.
        initWebSetting();
        addJavascriptInterface(mWebView);
        mWebView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }

    /**
     * JavaScript and DOM storage on, links open in this page, and the page's title fills an empty
     * title bar.
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebSetting() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A title passed in always wins; the page's titles, even for pages reached later,
                // never replace it.
                if (TextUtils.isEmpty(mTitle)) {
                    setTitleBar(title);
                }
            }
        });
    }

    /**
     * Where subclasses hand objects to the page's scripts; the plain page has none.
     */
    protected void addJavascriptInterface(WebView webView) {
    }

    /**
     * Reloads the page now shown, which may differ from the starting url after navigation.
     */
    public void reload() {
        mWebView.reload();
    }

    /**
     * Back steps through the page's own history before it closes the screen.
     */
    @Override
    public boolean onBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            // false keeps the screen open after one step back; true, when there is no history,
            // lets it close.
            return false;
        }
        return true;
    }
}
