/*
 * Binds GuideOtherFragment's rvContent to the R.id.xlv_tribe view when constructed, and nulls it
 * again in a single allowed unbind.
 */
package com.calvanor.fanrabbit.ui.fragment.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;

public class GuideOtherFragment_ViewBinding implements Unbinder {
  private GuideOtherFragment target;

  @UiThread
  public GuideOtherFragment_ViewBinding(GuideOtherFragment target, View source) {
    this.target = target;

    // Fails with an exception if the layout lacks this id or it holds another view type.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.xlv_tribe, "field 'rvContent'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideOtherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target already null, any later unbind call throws instead of running twice.
    this.target = null;

    target.rvContent = null;
  }
}
