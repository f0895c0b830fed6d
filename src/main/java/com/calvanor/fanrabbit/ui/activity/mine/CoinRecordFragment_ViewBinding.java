/*
 * Connects a CoinRecordFragment to its layout. The constructor looks up the required xlv_tribe
 * view and assigns it to recyclerContentLayout. unbind later clears that field and releases the
 * fragment, and it may run only once per binding.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;

public class CoinRecordFragment_ViewBinding implements Unbinder {
  private CoinRecordFragment target;

  @UiThread
  public CoinRecordFragment_ViewBinding(CoinRecordFragment target, View source) {
    this.target = target;

    target.recyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.xlv_tribe, "field 'recyclerContentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinRecordFragment target = this.target;
    // Calling unbind again fails, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContentLayout = null;
  }
}
