/*
 * Looks up the five views of one task-list row by resource id and stores them in the holder's
 * fields, then clears those fields again in unbind. The constructor must run before unbind, and
 * unbind can succeed only once per instance.
 */
package com.calvanor.fanrabbit.ui.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class MyTaskListAdapter$ViewHolder_ViewBinding<T extends MyTaskListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyTaskListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the layout has no view with this id or the view is not of the
    // given class, so the row layout must keep all five ids.
    target.mTvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'mTvTaskName'", TextView.class);
    target.mTvTaskExp = Utils.findRequiredViewAsType(source, R.id.tv_task_exp, "field 'mTvTaskExp'", TextView.class);
    target.mTvTaskDiamond = Utils.findRequiredViewAsType(source, R.id.tv_task_diamond, "field 'mTvTaskDiamond'", TextView.class);
    target.mBtnTaskAction = Utils.findRequiredViewAsType(source, R.id.btn_task_action, "field 'mBtnTaskAction'", TextView.class);
    // The divider is fetched without a type check, so any View subclass is accepted for it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTaskName = null;
    target.mTvTaskExp = null;
    target.mTvTaskDiamond = null;
    target.mBtnTaskAction = null;
    target.line = null;

    // Clearing the target makes any second call to unbind hit the null check above and throw.
    this.target = null;
  }
}
