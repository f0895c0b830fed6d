/*
 * Looks up the icon and text views of a menu row by id and stores them in the holder. Unbind later
 * nulls both fields and the held target; a second unbind throws because target is already null.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class TribeMenuAdapter$TribeMenuHolder_ViewBinding<T extends TribeMenuAdapter.TribeMenuHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TribeMenuAdapter$TribeMenuHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the inflated layout or names a view of another
    // class.
    target.mIvMenuPic = Utils.findRequiredViewAsType(source, R.id.iv_menu_pic, "field 'mIvMenuPic'", ImageView.class);
    target.mTvMenuMsg = Utils.findRequiredViewAsType(source, R.id.tv_menu_msg, "field 'mTvMenuMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvMenuPic = null;
    target.mTvMenuMsg = null;

    this.target = null;
  }
}
