package com.calvanor.fanrabbit.ui.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

/**
 * Binds the seven view fields of a MyTransactionHolder by id, one ImageView and six TextViews, and
 * clears them on unbind. As with the other bindings, unbind works once and then throws.
 */
public class MyAuctionAdapter$MyTransactionHolder_ViewBinding<T extends MyAuctionAdapter.MyTransactionHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyAuctionAdapter$MyTransactionHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // payStatueBtn and goBtn are looked up as TextViews under the pay_statue and btn ids, whatever
    // their field names suggest.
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
    // The null target left by an earlier unbind makes this call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.title = null;
    target.payStatueBtn = null;
    target.price = null;
    target.orderTime = null;
    target.goBtn = null;
    target.areaTv = null;

    this.target = null;
  }
}
