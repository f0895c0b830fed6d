/*
 * Binds the list and empty view of AuctionNowFragment by id. findRequiredViewAsType throws if
 * either view is missing or has the wrong type. unbind() nulls both fields and the target, so a
 * second call throws IllegalStateException.
 */
package com.calvanor.fanrabbit.ui.fragment.auction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;

public class AuctionNowFragment_ViewBinding<T extends AuctionNowFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AuctionNowFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.xlvAuction = Utils.findRequiredViewAsType(source, R.id.xlv_auction, "field 'xlvAuction'", XRecyclerContentLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xlvAuction = null;
    target.emptyView = null;

    this.target = null;
  }
}
