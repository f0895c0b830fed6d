/*
 * Connects TribeContributionActivity to its layout by finding the required contribution list view
 * in the constructor and clearing that field in unbind.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class TribeContributionActivity_ViewBinding<T extends TribeContributionActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public TribeContributionActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mXlvContributionList = Utils.findRequiredViewAsType(source, R.id.xlv_contribution_list, "field 'mXlvContributionList'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the field below is cleared on the
    // same activity whatever the base does with its own reference.
    T target = this.target;
    super.unbind();

    target.mXlvContributionList = null;
  }
}
