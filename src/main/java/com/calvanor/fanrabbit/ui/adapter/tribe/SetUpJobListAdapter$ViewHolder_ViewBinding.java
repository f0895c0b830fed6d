/*
 * Attaches a job row's name text, its inner RecyclerView and its appoint button to the holder's
 * fields, then detaches them on unbind. The holder's constructor reaches this class through
 * ButterKnife.bind, so all three are set before the adapter first binds the row. A missing id
 * fails with the field's name. unbind works once and throws if called again.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class SetUpJobListAdapter$ViewHolder_ViewBinding<T extends SetUpJobListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SetUpJobListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvJobName = Utils.findRequiredViewAsType(source, R.id.tv_job_name, "field 'mTvJobName'", TextView.class);
    target.mRlPurview = Utils.findRequiredViewAsType(source, R.id.rlv_purview, "field 'mRlPurview'", RecyclerView.class);
    target.mBtnAppoint = Utils.findRequiredViewAsType(source, R.id.btn_appoint, "field 'mBtnAppoint'", Button.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvJobName = null;
    target.mRlPurview = null;
    target.mBtnAppoint = null;

    this.target = null;
  }
}
