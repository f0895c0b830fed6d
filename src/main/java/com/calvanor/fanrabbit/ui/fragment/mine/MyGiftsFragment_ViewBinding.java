/*
 * Butter Knife binding for MyGiftsFragment. The constructor fills the fragment's list field from
 * the inflated view. unbind sets it back to null, so the fragment holds no reference to a view
 * that has been torn down.
 */
package com.calvanor.fanrabbit.ui.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;

public class MyGiftsFragment_ViewBinding implements Unbinder {
  private MyGiftsFragment target;

  @UiThread
  public MyGiftsFragment_ViewBinding(MyGiftsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with this id or the view is not an
    // XRecyclerContentLayout, so a layout mismatch fails at bind time rather than on first use.
    target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.xlv_my_gifts_list, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGiftsFragment target = this.target;
    // The binding is single-use: a second unbind finds target already null and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerContentLayout = null;
  }
}
