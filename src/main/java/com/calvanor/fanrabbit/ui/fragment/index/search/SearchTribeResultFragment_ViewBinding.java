/*
 * For SearchTribeResultFragment, finds the list view by id in the source view and assigns it to
 * the fragment's field at construction; unbind sets it back to null. A missing or mistyped view
 * makes the lookup fail.
 */
package com.calvanor.fanrabbit.ui.fragment.index.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;

public class SearchTribeResultFragment_ViewBinding implements Unbinder {
  private SearchTribeResultFragment target;

  @UiThread
  public SearchTribeResultFragment_ViewBinding(SearchTribeResultFragment target, View source) {
    this.target = target;

    target.mXlvSearchResultList = Utils.findRequiredViewAsType(source, R.id.xlv_search_result_list, "field 'mXlvSearchResultList'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTribeResultFragment target = this.target;
    // Unbinding twice throws, because the first call drops the target reference before clearing
    // the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXlvSearchResultList = null;
  }
}
