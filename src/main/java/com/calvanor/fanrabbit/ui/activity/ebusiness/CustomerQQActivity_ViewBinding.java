/*
 * Binds CustomerQQActivity's title text and menu RecyclerView from the layout after the base
 * binding, and clears both on unbind; a view that is missing or of another type fails at bind
 * time, naming the quoted field.
 */
package com.calvanor.fanrabbit.ui.activity.ebusiness;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class CustomerQQActivity_ViewBinding<T extends CustomerQQActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public CustomerQQActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rvMenu, "field 'rvMenu'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // target is captured before super.unbind runs so these fields can still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.tvTitleMsg = null;
    target.rvMenu = null;
  }
}
