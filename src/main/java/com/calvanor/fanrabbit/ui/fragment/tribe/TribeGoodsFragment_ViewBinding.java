/*
 * Butter Knife binding for TribeGoodsFragment and its subclasses. The constructor binds the
 * required list view rlv_list to mXlvLayout, and unbind releases it exactly once.
 */
package com.calvanor.fanrabbit.ui.fragment.tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;

public class TribeGoodsFragment_ViewBinding<T extends TribeGoodsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TribeGoodsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mXlvLayout = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'mXlvLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mXlvLayout = null;

    this.target = null;
  }
}
