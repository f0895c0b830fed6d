/*
 * Binds RankingFragment's mRlvRecommendList to the R.id.rlv_recommend_list view when constructed,
 * and nulls it in unbind, which may run only once.
 */
package com.calvanor.fanrabbit.ui.fragment.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;

public class RankingFragment_ViewBinding implements Unbinder {
  private RankingFragment target;

  @UiThread
  public RankingFragment_ViewBinding(RankingFragment target, View source) {
    this.target = target;

    // Throws when the id is absent from source or the view there isn't an XRecyclerContentLayout.
    target.mRlvRecommendList = Utils.findRequiredViewAsType(source, R.id.rlv_recommend_list, "field 'mRlvRecommendList'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, a repeated unbind hits the check above and throws.
    this.target = null;

    target.mRlvRecommendList = null;
  }
}
