/*
 * Resolves the nine views of a contribution-list row from the row view by resource id and writes
 * them into the holder's fields. unbind nulls those fields and its own target reference. The
 * holder's fields are usable only between construction and unbind, and a second unbind fails with
 * IllegalStateException because target is already null.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class TribeContributionAdapter$TribeContributionHolder_ViewBinding<T extends TribeContributionAdapter.TribeContributionHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TribeContributionAdapter$TribeContributionHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws during construction if the id is missing under source or the view has
    // another class. So a layout that lacks one of these ids fails when the holder is created, not
    // later when it is bound.
    target.mTvContributionNumber = Utils.findRequiredViewAsType(source, R.id.tv_contribution_number, "field 'mTvContributionNumber'", TextView.class);
    target.mIvContributionPic = Utils.findRequiredViewAsType(source, R.id.iv_contribution_pic, "field 'mIvContributionPic'", ImageView.class);
    target.mIvContributionLevel = Utils.findRequiredViewAsType(source, R.id.iv_contribution_level, "field 'mIvContributionLevel'", ImageView.class);
    target.mTvContributionName = Utils.findRequiredViewAsType(source, R.id.tv_contribution_name, "field 'mTvContributionName'", TextView.class);
    target.mTvContributionLevel = Utils.findRequiredViewAsType(source, R.id.tv_contribution_level, "field 'mTvContributionLevel'", TextView.class);
    target.mTvContributionJob = Utils.findRequiredViewAsType(source, R.id.tv_contribution_job, "field 'mTvContributionJob'", TextView.class);
    target.mIvContributionSex = Utils.findRequiredViewAsType(source, R.id.iv_contribution_sex, "field 'mIvContributionSex'", ImageView.class);
    target.mTvContributionContribution = Utils.findRequiredViewAsType(source, R.id.tv_contribution_contribution, "field 'mTvContributionContribution'", TextView.class);
    target.mTvContributionHonor = Utils.findRequiredViewAsType(source, R.id.tv_contribution_honor, "field 'mTvContributionHonor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This null check is what makes unbind usable only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvContributionNumber = null;
    target.mIvContributionPic = null;
    target.mIvContributionLevel = null;
    target.mTvContributionName = null;
    target.mTvContributionLevel = null;
    target.mTvContributionJob = null;
    target.mIvContributionSex = null;
    target.mTvContributionContribution = null;
    target.mTvContributionHonor = null;

    // Clearing target last marks the binding as used up for the check above.
    this.target = null;
  }
}
