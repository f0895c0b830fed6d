/*
 * Butter Knife binding for GoodsSearchFragment. The constructor finds the required result list and
 * stores it in rvContent. unbind releases it and can run only once.
 */
package com.calvanor.fanrabbit.ui.fragment.trade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;

public class GoodsSearchFragment_ViewBinding implements Unbinder {
  private GoodsSearchFragment target;

  @UiThread
  public GoodsSearchFragment_ViewBinding(GoodsSearchFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.xlv_tribe, "field 'rvContent'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSearchFragment target = this.target;
    // target is read into a local before being cleared, so the field can still be nulled after
    // this.target is dropped. A repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
