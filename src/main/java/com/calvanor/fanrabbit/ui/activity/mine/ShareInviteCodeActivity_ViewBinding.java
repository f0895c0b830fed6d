/*
 * Butter Knife binding that looks up the WebView with id webView in the source view and stores it
 * in the activity's webview field, clearing that field on unbind.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class ShareInviteCodeActivity_ViewBinding<T extends ShareInviteCodeActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public ShareInviteCodeActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Throws if the layout has no webView view or it is not a WebView.
        target.webview = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webview'", WebView.class);
    }

    @Override
    public void unbind() {
        // A local copy keeps the target reachable after super.unbind() runs.
        T target = this.target;

        super.unbind();

        target.webview = null;
    }
}
