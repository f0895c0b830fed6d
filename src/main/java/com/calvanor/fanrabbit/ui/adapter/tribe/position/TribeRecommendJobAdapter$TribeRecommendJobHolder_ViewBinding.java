/*
 * Binds views for TribeRecommendJobHolder through ButterKnife. The constructor, run by
 * ButterKnife.bind, finds the required tv_job_name view, checks that it is a TextView and assigns
 * it to mTvJobName; otherwise it fails. unbind clears that field and the target reference, and a
 * second unbind throws IllegalStateException.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.position;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class TribeRecommendJobAdapter$TribeRecommendJobHolder_ViewBinding<T extends TribeRecommendJobAdapter.TribeRecommendJobHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TribeRecommendJobAdapter$TribeRecommendJobHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvJobName = Utils.findRequiredViewAsType(source, R.id.tv_job_name, "field 'mTvJobName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvJobName = null;

    this.target = null;
  }
}
