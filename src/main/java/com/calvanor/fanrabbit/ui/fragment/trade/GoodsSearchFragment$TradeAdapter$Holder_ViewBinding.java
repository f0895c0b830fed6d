/*
 * Binds the four views of a goods search result row (cover image, title, count and price) to the
 * holder's fields, and clears them again. The constructor finds each view by id in the row's
 * source view and fails if one is missing or has the wrong type. unbind nulls the same four fields
 * and then drops the target, so a second unbind call throws.
 */
package com.calvanor.fanrabbit.ui.fragment.trade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class GoodsSearchFragment$TradeAdapter$Holder_ViewBinding<T extends GoodsSearchFragment.TradeAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsSearchFragment$TradeAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call is rejected here instead of nulling
    // fields on nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.tvTitle = null;
    target.tvCount = null;
    target.tvPrice = null;

    this.target = null;
  }
}
