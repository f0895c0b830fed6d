/*
 * Binds a position-authority row's three labels and its status icon to the holder's fields by id.
 * Unbind clears them and may run only once before it throws.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.position;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class TribePositionAddAdapter$TribePositionAddHolder_ViewBinding<T extends TribePositionAddAdapter.TribePositionAddHolder>
        implements Unbinder {
  protected T target;

  @UiThread public TribePositionAddAdapter$TribePositionAddHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    target.mTvJobName = Utils.findRequiredViewAsType(source, R.id.tv_job_name, "field 'mTvJobName'", TextView.class);
    target.mTvJobPermissions = Utils.findRequiredViewAsType(source, R.id.tv_job_permissions, "field 'mTvJobPermissions'", TextView.class);
    target.mTvJobHeightPermissions = Utils.findRequiredViewAsType(source, R.id.tv_job_height_permissions, "field 'mTvJobHeightPermissions'", TextView.class);
    // cb_job_status is looked up as an ImageView, which matches the holder's field type. The
    // adapter draws the checked state with image resources.
    target.mCbJobStatus = Utils.findRequiredViewAsType(source, R.id.cb_job_status, "field 'mCbJobStatus'", ImageView.class);
  }

  @CallSuper @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvJobName = null;
    target.mTvJobPermissions = null;
    target.mTvJobHeightPermissions = null;
    target.mCbJobStatus = null;

    this.target = null;
  }
}
