/*
 * Binds GiftsCenterActivity's list by ID, failing if the view is missing or of another type.
 * unbind clears that field after the base class unbinds.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.warehouse;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class GiftsCenterActivity_ViewBinding<T extends GiftsCenterActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public GiftsCenterActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mXlvLayout = Utils.findRequiredViewAsType(source, R.id.xrl_content, "field 'mXlvLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mXlvLayout = null;
  }
}
