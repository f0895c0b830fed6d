/*
 * Shows the API host's invite page in a WebView and lets that page trigger native sharing. Once a
 * page on the same host, scheme and port as the API base finishes loading, the logged-in user's
 * token is pushed into it through its getToken function. The page calls back through the
 * JavaScript object "jump", whose Share method parses a JSON payload and hands title, image,
 * content and url to the nested Presenter on the main thread. The Presenter opens a share dialog
 * and sends the chosen platform to ShareUtils. The back key walks WebView history before leaving
 * the screen.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.context.ApiUrl;
import com.calvanor.fanrabbit.domain.impl.ShareMenuBean;
import com.calvanor.fanrabbit.domain.impl.UserInfoBean;
import com.calvanor.fanrabbit.ui.dialog.ShareDialog;
import com.calvanor.fanrabbit.utils.ShareUtils;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareInviteCodeActivity extends BaseActivity<ShareInviteCodeActivity.Presenter> {


    @BindView(R.id.webView)
    WebView webview;

    /**
     * Built once per instance from the API base URL; this is the first page loaded.
     */
    String url = ApiUrl.getApiHostBaseUrl() + "invite";
    /**
     * Null when no user is cached, in which case no token is ever injected into the page.
     */
    UserInfoBean userInfoBean;

    public static void toActivity(Activity context){
        Router.newIntent(context)
                .to(ShareInviteCodeActivity.class)
                .launch();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar("分享");
        // Must be read before loadWebview, because onPageFinished checks this field.
        userInfoBean = UserInfoManager.getUser();
        loadWebview(url);

    }


    /**
     * Settings, bridge and clients are all installed before loadUrl, so the very first page
     * already has JavaScript, the "jump" object and the token callback.
     */
    private void loadWebview(String url) {
        webview.getSettings().setJavaScriptEnabled(true);
        // The page reaches InviteShare as window.jump, for example jump.Share('{"title":"..."}').
        webview.addJavascriptInterface(new InviteShare(), "jump");
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                context.setProgress(newProgress*1000);
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                XLog.d("load web error : "+errorCode+", message=>"+description);
            }

          @Override
          public void onPageFinished(WebView view, String url) {
              super.onPageFinished(view, url);
              // Hand the logged-in user's token to the page
              if (null!=userInfoBean && isApiHostPage(url)) {
                  // Runs on every finished page that passes the host check, including pages
                  // reached by back navigation, so the page receives the token again each time.
                  view.loadUrl("javascript:getToken(' "+userInfoBean.getToken()+" ')");
              }
          }
        });
        webview.loadUrl(url);
    }

    private boolean isApiHostPage(String pageUrl) {
        if (pageUrl == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(ApiUrl.getApiHostBaseUrl());
        // A URL without a host, such as "about:blank", returns false here.
        return page.getHost() != null
                && page.getHost().equalsIgnoreCase(base.getHost())
                && TextUtils.equals(page.getScheme(), base.getScheme())
                && page.getPort() == base.getPort();
    }

    public class InviteShare {
        @JavascriptInterface
        public void Share(String json) {
            //回调到Android
            Log.i("Share", "传递过来的值是=>"+json);
            try {
                // Malformed JSON throws and is only printed, so no dialog appears. Missing keys
                // become empty strings through optString.
                JSONObject obj = new JSONObject(json);
                // The page calls in on the WebView's bridge thread; the share sheet is shown on the main thread.
                runOnUiThread(() -> getPresenter().share(ShareInviteCodeActivity.this,obj.optString("title"),obj.optString("imgUrl"),obj.optString("content"),obj.optString("url")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public Presenter newPresenter() {
        return new Presenter();
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the key while the WebView has history; otherwise the default handling closes
        // the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_invite_code;
    }

    /**
     * Nested presenter that turns a share request from the page into a share dialog followed by a
     * platform share.
     */
    class Presenter extends BasePresenter<ShareInviteCodeActivity>{


        public void share(final Activity context, final String title, final String img, final String summary, final String url){
            // The context is cast to FragmentActivity, so callers must pass one; here it is always
            // this activity.
            ShareDialog shareDialog=ShareDialog.showDialog((FragmentActivity) context,getString(R.string.text_share_to));
            shareDialog.setOnItemClickListener(new ShareDialog.OnItemClickListener() {
                @Override
                public void onMenuClickListener(ShareMenuBean bean,String share) {
                    // The platform comes from the tapped menu item. ShareUtils takes url, title,
                    // image and summary in that order, which differs from the order of this
                    // method's parameters.
                    ShareUtils.getInstance().shareWeb(context, bean.getShareMedia(), url, title, img, summary,
                            new UMShareListener() {
                                // The callbacks only log results and errors; cancel and start are
                                // ignored.
                                @Override
                                public void onResult(SHARE_MEDIA share_media1) {
                                    XLog.e("onResult");
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    XLog.e("error" + throwable.getMessage());
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onStart(SHARE_MEDIA share_media) {

                                }
                            });
                }
            });

        }
    }

}
