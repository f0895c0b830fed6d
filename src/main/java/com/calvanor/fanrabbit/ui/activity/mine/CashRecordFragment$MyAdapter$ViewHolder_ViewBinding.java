/*
 * Binds the title, date and amount text views of one row in the withdrawal list onto its
 * ViewHolder, and clears them again on unbind. The target reference doubles as a bound or unbound
 * flag.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class CashRecordFragment$MyAdapter$ViewHolder_ViewBinding<T extends CashRecordFragment.MyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CashRecordFragment$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvDate = null;
    target.tvCount = null;

    // Nulling target marks this binding as cleared and drops the reference to the holder.
    this.target = null;
  }
}
