/*
 * Puts the pay screen's WebView onto WalletPayActivity. The constructor finds R.id.webView in the
 * source view and stores it in the target's webView field. unbind clears that field after the base
 * binding is released.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class WalletPayActivity_ViewBinding<T extends WalletPayActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public WalletPayActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.webView = null;
  }
}
