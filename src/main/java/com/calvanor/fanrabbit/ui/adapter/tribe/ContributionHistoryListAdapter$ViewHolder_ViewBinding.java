/*
 * Finds the title, date and contribution-value text views in a contribution-history row and stores
 * them in the holder's fields, then nulls them on unbind. Each required lookup names its field, so
 * a layout missing one of the ids fails when the holder is built. unbind works once, and a second
 * call throws because the target is already cleared.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class ContributionHistoryListAdapter$ViewHolder_ViewBinding<T extends ContributionHistoryListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ContributionHistoryListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvContributionValue = Utils.findRequiredViewAsType(source, R.id.tv_contribution_value, "field 'mTvContributionValue'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvDate = null;
    target.mTvContributionValue = null;

    this.target = null;
  }
}
