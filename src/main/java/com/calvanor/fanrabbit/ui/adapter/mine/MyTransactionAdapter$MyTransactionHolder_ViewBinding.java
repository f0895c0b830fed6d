/*
 * Looks up the seven views of one order row by resource id and assigns them to the holder's
 * fields, then clears those fields in unbind. Each lookup fails with an exception when the id is
 * absent or the view has another class. The constructor must run first, and unbind works only
 * once.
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

public class MyTransactionAdapter$MyTransactionHolder_ViewBinding<T extends MyTransactionAdapter.MyTransactionHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyTransactionAdapter$MyTransactionHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The field names differ from the ids: payStatueBtn comes from pay_statue and goBtn from btn.
    // Renaming an id means changing both the lookup and the holder's annotation.
    target.payStatueBtn = Utils.findRequiredViewAsType(source, R.id.pay_statue, "field 'payStatueBtn'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.goBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'goBtn'", TextView.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once bindings are cleared, target is null, so a repeated unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.title = null;
    target.payStatueBtn = null;
    target.price = null;
    target.orderTime = null;
    target.goBtn = null;
    target.areaTv = null;

    // Dropping the reference lets the holder be released and marks this binding as spent.
    this.target = null;
  }
}
