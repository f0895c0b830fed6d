/*
 * Looks up each view of a glory management row by its id in the row's root view and stores it in
 * the matching holder field, and unbind sets those fields back to null. The constructor must run
 * before the holder's fields are read. After unbind the stored target is null, so a second unbind
 * throws IllegalStateException.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class GloryManagerEditAdapter$GloryManagerEditHolder_ViewBinding<T extends GloryManagerEditAdapter.GloryManagerEditHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GloryManagerEditAdapter$GloryManagerEditHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class. The quoted field name appears in that error message.
    target.mCbGloryCheckStatus = Utils.findRequiredViewAsType(source, R.id.cb_glory_check, "field 'mCbGloryCheckStatus'", CheckBox.class);
    target.mIvGloryPic = Utils.findRequiredViewAsType(source, R.id.iv_glory_pic, "field 'mIvGloryPic'", ImageView.class);
    target.mTvGloryName = Utils.findRequiredViewAsType(source, R.id.tv_glory_name, "field 'mTvGloryName'", TextView.class);
    target.mTvGloryDate = Utils.findRequiredViewAsType(source, R.id.tv_glory_date, "field 'mTvGloryDate'", TextView.class);
    target.mTvGloryLeftBtn = Utils.findRequiredViewAsType(source, R.id.tv_glory_left_btn, "field 'mTvGloryLeftBtn'", TextView.class);
    target.mTvGloryRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_glory_right_btn, "field 'mTvGloryRightBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCbGloryCheckStatus = null;
    target.mIvGloryPic = null;
    target.mTvGloryName = null;
    target.mTvGloryDate = null;
    target.mTvGloryLeftBtn = null;
    target.mTvGloryRightBtn = null;

    this.target = null;
  }
}
