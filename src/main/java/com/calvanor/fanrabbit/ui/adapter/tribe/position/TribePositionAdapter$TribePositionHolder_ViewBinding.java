/*
 * Binds the four views of a tribe position row to the holder's fields by id: the name label, the
 * permissions and appoint labels, and the nested member list. Unbind clears them again and can run
 * only once; a second call throws because target is already null.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.position;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class TribePositionAdapter$TribePositionHolder_ViewBinding<T extends TribePositionAdapter.TribePositionHolder>
        implements Unbinder {
  protected T target;

  @UiThread public TribePositionAdapter$TribePositionHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes this lookup fail when the holder is created.
    target.mTvPositionName = Utils.findRequiredViewAsType(source, R.id.tv_position_name, "field 'mTvPositionName'", TextView.class);
    target.mTvPositionPermissions = Utils.findRequiredViewAsType(source, R.id.tv_position_permissions, "field 'mTvPositionPermissions'", TextView.class);
    target.mTvPositionAppoint = Utils.findRequiredViewAsType(source, R.id.tv_position_appoint, "field 'mTvPositionAppoint'", TextView.class);
    target.mRlvPositionList = Utils.findRequiredViewAsType(source, R.id.rlv_position_list, "field 'mRlvPositionList'", RecyclerView.class);
  }

  @CallSuper @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPositionName = null;
    target.mTvPositionPermissions = null;
    target.mTvPositionAppoint = null;
    target.mRlvPositionList = null;

    this.target = null;
  }
}
