/*
 * Binds the four TextView fields of a MyAppealOrderHolder to its row's views by id, and clears
 * them on unbind. A binding can be unbound once: the cleared target makes a repeat call throw.
 */
package com.calvanor.fanrabbit.ui.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class MyAppealOrderAdapter$MyAppealOrderHolder_ViewBinding<T extends MyAppealOrderAdapter.MyAppealOrderHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyAppealOrderAdapter$MyAppealOrderHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvProblem = Utils.findRequiredViewAsType(source, R.id.tv_problem, "field 'tvProblem'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // btnType is looked up as a TextView, so the btn_type view must be a TextView or a subclass of
    // it.
    target.btnType = Utils.findRequiredViewAsType(source, R.id.btn_type, "field 'btnType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderId = null;
    target.tvProblem = null;
    target.tvTime = null;
    target.btnType = null;

    // Clearing the target here is what the null check above relies on.
    this.target = null;
  }
}
