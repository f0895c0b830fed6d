/*
 * Finds the six views of an active-list row by id in the row view and assigns them to the holder's
 * fields, and unbind sets those fields back to null. After unbind the stored target is null, so a
 * second call throws IllegalStateException.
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

public class TribeActiveAdapter$TribeActiveHolder_ViewBinding<T extends TribeActiveAdapter.TribeActiveHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TribeActiveAdapter$TribeActiveHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvActivePic = Utils.findRequiredViewAsType(source, R.id.iv_active_pic, "field 'mIvActivePic'", ImageView.class);
    target.mIvActiveLevel = Utils.findRequiredViewAsType(source, R.id.iv_active_level, "field 'mIvActiveLevel'", ImageView.class);
    target.mTvActiveName = Utils.findRequiredViewAsType(source, R.id.tv_active_name, "field 'mTvActiveName'", TextView.class);
    target.mTvActiveLevel = Utils.findRequiredViewAsType(source, R.id.tv_active_level, "field 'mTvActiveLevel'", TextView.class);
    target.mIvActiveSex = Utils.findRequiredViewAsType(source, R.id.iv_active_sex, "field 'mIvActiveSex'", ImageView.class);
    // The class passed here must match the holder field's declared type. mIvActiveDesc is declared
    // as a TextView, so TextView.class is used.
    target.mIvActiveDesc = Utils.findRequiredViewAsType(source, R.id.iv_active_desc, "field 'mIvActiveDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target here means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvActivePic = null;
    target.mIvActiveLevel = null;
    target.mTvActiveName = null;
    target.mTvActiveLevel = null;
    target.mIvActiveSex = null;
    target.mIvActiveDesc = null;

    this.target = null;
  }
}
