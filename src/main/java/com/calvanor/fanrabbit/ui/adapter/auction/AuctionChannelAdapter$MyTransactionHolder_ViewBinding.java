/*
 * Connects the eight views of an auction row to the fields of
 * AuctionChannelAdapter.MyTransactionHolder, and later releases them. ButterKnife.bind in the
 * holder's constructor finds this class by its name and runs the constructor once per inflated
 * row. unbind reverses that work and may run only once.
 */
package com.calvanor.fanrabbit.ui.adapter.auction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class AuctionChannelAdapter$MyTransactionHolder_ViewBinding<T extends AuctionChannelAdapter.MyTransactionHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AuctionChannelAdapter$MyTransactionHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is not of the
    // given class, and its message names the field. The time id fills timeClock, while time_tv
    // fills timeTv.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.timeClock = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeClock'", TextView.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
    target.priceNumber = Utils.findRequiredViewAsType(source, R.id.price_number, "field 'priceNumber'", TextView.class);
    target.currentPrice = Utils.findRequiredViewAsType(source, R.id.current_price, "field 'currentPrice'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end, a second unbind fails here rather than repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.title = null;
    target.timeClock = null;
    target.areaTv = null;
    target.priceNumber = null;
    target.currentPrice = null;
    target.price = null;
    target.timeTv = null;

    this.target = null;
  }
}
