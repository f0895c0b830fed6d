/*
 * Butter Knife binding for GoodsGoldTradeInfoFragment and its subclasses. The constructor binds
 * the fragment's WebView from the inflated layout, and unbind nulls it again once.
 */
package com.calvanor.fanrabbit.ui.fragment.trade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class GoodsGoldTradeInfoFragment_ViewBinding<T extends GoodsGoldTradeInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsGoldTradeInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;

    this.target = null;
  }
}
