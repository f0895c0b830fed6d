/*
 * Stores MyGameListFragment's list view, found by id in the source view, in its field when
 * constructed, and clears it in unbind. The lookup fails if the id is missing or the view is not
 * an XRecyclerContentLayout.
 */
package com.calvanor.fanrabbit.ui.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;

public class MyGameListFragment_ViewBinding implements Unbinder {
  private MyGameListFragment target;

  @UiThread
  public MyGameListFragment_ViewBinding(MyGameListFragment target, View source) {
    this.target = target;

    target.mXlvMyGameList = Utils.findRequiredViewAsType(source, R.id.xlv_my_game_list, "field 'mXlvMyGameList'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGameListFragment target = this.target;
    // Unbinding twice throws; the target is dropped before its field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXlvMyGameList = null;
  }
}
