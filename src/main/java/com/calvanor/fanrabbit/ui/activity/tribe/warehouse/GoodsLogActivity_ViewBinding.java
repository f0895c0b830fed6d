/*
 * Binds the list container into mXlvLayout after the base binding has run, and on unbind lets the
 * base class clean up first before clearing that field.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.warehouse;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class GoodsLogActivity_ViewBinding<T extends GoodsLogActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public GoodsLogActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mXlvLayout = Utils.findRequiredViewAsType(source, R.id.xrl_content, "field 'mXlvLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind() so this field can still be cleared even if the base
    // class drops its own reference.
    T target = this.target;

    super.unbind();

    target.mXlvLayout = null;
  }
}
