/*
 * Connects the three text views of a coin-record row holder to their layout views by id, and
 * disconnects them on unbind. The constructor stores the holder as its target. Unbind clears the
 * holder's fields and then the target, so a second unbind call throws IllegalStateException.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class CoinRecordFragment$MyAdapter$ViewHolder_ViewBinding<T extends CoinRecordFragment.MyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CoinRecordFragment$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the row
    // layout or the view is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.tvDate = null;
    target.tvCount = null;

    this.target = null;
  }
}
