/*
 * Shows a trade-flow web page inside a WebView. initData first configures the view and then loads
 * the page whose address ApiUrl builds from a relative path. initWebSetting installs the page and
 * chrome clients and applies the settings from resetWebViewSettings. It has to run before loadUrl
 * so that the first load already uses them.
 */
package com.calvanor.fanrabbit.ui.fragment.trade;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseFragment;
import com.calvanor.fanrabbit.context.ApiUrl;
import com.calvanor.fanrabbit.ui.presenter.trade.GoodsTradePresenter;

public class GoodsGoldTradeInfoFragment extends BaseFragment<GoodsTradePresenter> {

    @BindView(R.id.webView)
    WebView mWebView;

    public static GoodsGoldTradeInfoFragment newInstance() {
        return new GoodsGoldTradeInfoFragment();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initWebSetting();
        // mWebView must already be bound to the layout's webView when initData runs.
        mWebView.loadUrl(ApiUrl.getApiFullUrl("app/web/trade/gold-flow"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_gold_trade_info;
    }

    @Override
    public GoodsTradePresenter newPresenter() {
        return new GoodsTradePresenter();
    }

    protected void initWebSetting() {
        resetWebViewSettings(mWebView.getSettings());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load every link itself instead of handing the
                // URL to another app.
                return false;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void resetWebViewSettings(WebSettings setting) {
        setting.setUseWideViewPort(true);
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        // LOAD_NO_CACHE fetches resources from the network instead of using cached copies, so each
        // visit shows the current page.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setAppCacheEnabled(true);
        setting.setDomStorageEnabled(true);

        setting.setDatabaseEnabled(true);
        setting.setSupportMultipleWindows(false);
        setting.setLoadsImagesAutomatically(true);
        setting.setBlockNetworkImage(false);
        // With file access off, pages in this view cannot open file: URLs.
        setting.setAllowFileAccess(false);
        // The appended suffix lets the server tell requests from this app apart from a browser
        // with the same base agent string.
        setting.setUserAgentString(setting.getUserAgentString() + ", metoo for Android");
        // A failure to enable JavaScript is only logged; the page still loads, just without
        // scripts.
        try {
            setting.setJavaScriptEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // MIXED_CONTENT_NEVER_ALLOW keeps HTTPS pages from loading HTTP resources. The
            // setting exists only from API 21.
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }
}
