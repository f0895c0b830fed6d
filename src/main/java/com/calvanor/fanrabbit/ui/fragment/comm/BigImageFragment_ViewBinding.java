/*
 * Binds BigImageFragment's image view from an inflated layout and clears it again. The type
 * parameter and the protected target let a subclass of the fragment use this binding.
 */
package com.calvanor.fanrabbit.ui.fragment.comm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class BigImageFragment_ViewBinding<T extends BigImageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BigImageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if R.id.iv_big_img is missing from source or isn't an ImageView, naming the field in
    // the message.
    target.mIvBigImageView = Utils.findRequiredViewAsType(source, R.id.iv_big_img, "field 'mIvBigImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBigImageView = null;

    this.target = null;
  }
}
