/*
 * Finds the list, tab layout and empty view in the source view and stores them in a
 * MyAuctionReleaseFragment or subclass. unbind clears all three. A view that is missing or of
 * another type makes construction fail.
 */
package com.calvanor.fanrabbit.ui.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;

public class MyAuctionReleaseFragment_ViewBinding<T extends MyAuctionReleaseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyAuctionReleaseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mXlvTransactionManager = Utils.findRequiredViewAsType(source, R.id.xlv_my_transaction_buy, "field 'mXlvTransactionManager'", XRecyclerContentLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_index_menu, "field 'tabLayout'", TabLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mXlvTransactionManager = null;
    target.tabLayout = null;
    target.emptyView = null;

    // The reference is dropped only after the fields are cleared; the null check above still
    // catches a second call.
    this.target = null;
  }
}
