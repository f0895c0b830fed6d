/*
 * Opens the page whose address comes in the "url" extra in a WebView with JavaScript turned on,
 * using the activity_share_invite_code layout. A WebChromeClient copies the page's title into the
 * title bar once loading passes 70%, skipping empty titles and "about:blank". The bTitleSetted
 * flag keeps that copy to a single time. Load errors are only logged. The nested Presenter has no
 * members and exists because BaseActivity needs a presenter type.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.log.XLog;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.base.BasePresenter;

public class BBSWebviewActivity extends BaseActivity<BBSWebviewActivity.Presenter> {


    @BindView(R.id.webView)
    WebView webview;

    String url;

    /**
     * Set to true after the first usable title, so later progress callbacks no longer change the
     * title bar.
     */
    private boolean bTitleSetted = false;

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_invite_code;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        loadWebview(url);
    }

    private void loadWebview(String url) {
        webview.getSettings().setJavaScriptEnabled(true);//支持javascript

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //更新进度
                context.setProgress(newProgress * 1000);

                //更新标题
                if (!bTitleSetted && newProgress > 70 && !TextUtils.isEmpty(webview.getTitle()) && !webview.getTitle().equals("about:blank")) {
                    setTitleBar(webview.getTitle());
                    bTitleSetted = true;
                }
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                // Errors are written to the log only; nothing is shown to the user.
                XLog.d("load web error : " + errorCode + ", message=>" + description);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });
        webview.loadUrl(url);

    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public Presenter newPresenter() {
        return new Presenter();
    }

    /**
     * It is empty, but BaseActivity's type parameter and newPresenter() require a presenter class.
     */
    class Presenter extends BasePresenter<BBSWebviewActivity> {

    }


}
