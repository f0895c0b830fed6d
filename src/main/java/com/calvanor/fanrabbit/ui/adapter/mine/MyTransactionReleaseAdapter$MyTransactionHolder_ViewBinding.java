/*
 * Looks up each view of a transaction row by resource id and stores it in the matching field of a
 * MyTransactionHolder, then nulls those fields again on unbind. The constructor fills all seven
 * fields at once. After that, unbind can succeed only once per instance: it leaves target null, so
 * a second call throws.
 */
package com.calvanor.fanrabbit.ui.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class MyTransactionReleaseAdapter$MyTransactionHolder_ViewBinding<T extends MyTransactionReleaseAdapter.MyTransactionHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyTransactionReleaseAdapter$MyTransactionHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row or the view is not
    // of the requested class, so the row layout must contain all seven ids with these view types.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.payStatueBtn = Utils.findRequiredViewAsType(source, R.id.pay_statue, "field 'payStatueBtn'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'time'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a double unbind is reported as an error instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.title = null;
    target.payStatueBtn = null;
    target.price = null;
    target.time = null;
    target.btn = null;
    target.areaTv = null;

    // Clearing the reference last is what makes the null check above fire on any later call.
    this.target = null;
  }
}
