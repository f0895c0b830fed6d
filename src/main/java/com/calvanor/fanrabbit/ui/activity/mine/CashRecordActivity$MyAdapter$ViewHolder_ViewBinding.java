/*
 * Binds the four TextViews of a withdrawal-record list row to the ViewHolder's fields. It
 * implements Unbinder directly, with no base binding, and keeps its own target field. That field
 * is what unbind() clears and checks.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class CashRecordActivity$MyAdapter$ViewHolder_ViewBinding<T extends CashRecordActivity.MyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CashRecordActivity$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must exist in the row layout as a TextView, or the lookup throws.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind() call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvDate = null;
    target.tvCount = null;
    target.tvStatus = null;

    // Nulling target marks these bindings as cleared for the check above.
    this.target = null;
  }
}
