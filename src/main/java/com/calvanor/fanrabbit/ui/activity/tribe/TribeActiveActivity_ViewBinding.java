/*
 * Connects TribeActiveActivity to its layout: the constructor finds the required list view and
 * assigns it to the activity's field, and unbind clears that field after the base binding is
 * released.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class TribeActiveActivity_ViewBinding<T extends TribeActiveActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public TribeActiveActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Throws if the layout has no view with this id or that view is not an XRecyclerContentLayout.
    target.mXlvActiveList = Utils.findRequiredViewAsType(source, R.id.xlv_active_list, "field 'mXlvActiveList'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mXlvActiveList = null;
  }
}
