/*
 * Binds the about screen's WebView to the activity's mWvWebPage field after the base binding.
 * unbind clears it after the base teardown.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public AboutUsActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Fails at bind time if wv_web_page is absent or is not a WebView.
    target.mWvWebPage = Utils.findRequiredViewAsType(source, R.id.wv_web_page, "field 'mWvWebPage'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mWvWebPage = null;
  }
}
