/*
 * Binds the three TextView fields of a CoinRecordAdapter.ViewHolder to views found by id in a row
 * view, and clears them on unbind. The constructor fills the fields. Unbind nulls them and then
 * drops the target, so unbind can run only once per binding.
 */
package com.calvanor.fanrabbit.ui.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class CoinRecordAdapter$ViewHolder_ViewBinding<T extends CoinRecordAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CoinRecordAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source and to be a TextView; the quoted field
    // name labels the failure message.
    target.mTvRecordName = Utils.findRequiredViewAsType(source, R.id.tv_record_name, "field 'mTvRecordName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvRecordName = null;
    target.mTvTime = null;
    target.mTvAmount = null;

    // Dropping the target is what makes a second unbind call throw.
    this.target = null;
  }
}
