/*
 * Binds and releases the single WebView field of BBSWebviewActivity, after the base binding has
 * handled the inherited views.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class BBSWebviewActivity_ViewBinding<T extends BBSWebviewActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public BBSWebviewActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.webview = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webview'", WebView.class);
  }

  @Override public void unbind() {
    T target = this.target;

    super.unbind();
    
    // Clears the WebView reference so the activity no longer holds the view after unbind.
    target.webview = null;
  }
}
