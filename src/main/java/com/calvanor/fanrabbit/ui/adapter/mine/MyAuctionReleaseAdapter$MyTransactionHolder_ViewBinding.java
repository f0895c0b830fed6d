/*
 * Finds the eight views of an auction item row by resource id and stores them in the matching
 * holder fields, then clears those fields again on unbind. The constructor runs first, and it
 * fills every field before the holder is used. Unbind works only once, because it drops the stored
 * target and a second call then throws.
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

public class MyAuctionReleaseAdapter$MyTransactionHolder_ViewBinding<T extends MyAuctionReleaseAdapter.MyTransactionHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyAuctionReleaseAdapter$MyTransactionHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent from source or the view has another
    // class, and the quoted text names the field in that error.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.payStatueBtn = Utils.findRequiredViewAsType(source, R.id.pay_statue, "field 'payStatueBtn'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'time'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
    target.auctionStart = Utils.findRequiredViewAsType(source, R.id.auction_start, "field 'auctionStart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.title = null;
    target.payStatueBtn = null;
    target.price = null;
    target.time = null;
    target.btn = null;
    target.areaTv = null;
    target.auctionStart = null;

    // Dropping the holder reference lets it be collected and marks this binding as spent.
    this.target = null;
  }
}
