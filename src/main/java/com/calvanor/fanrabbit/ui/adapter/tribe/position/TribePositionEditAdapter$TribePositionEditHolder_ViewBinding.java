/*
 * Wires the three views of a position-edit row into the holder's fields when constructed, and
 * clears them again on unbind. Each lookup fails if the id is missing from the row or the view has
 * a different type. Unbind may run only once.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.position;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.flowlayout.NestedRecyclerView;
import com.calvanor.fanrabbit.R;

public class TribePositionEditAdapter$TribePositionEditHolder_ViewBinding<T extends TribePositionEditAdapter.TribePositionEditHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TribePositionEditAdapter$TribePositionEditHolder_ViewBinding(T target, View view) {
    this.target = target;

    target.mTvEditName = Utils.findRequiredViewAsType(view, R.id.tv_edit_name, "field 'mTvEditName'", TextView.class);
    target.mRlvEditPermissions = Utils.findRequiredViewAsType(view, R.id.rlv_edit_permissions, "field 'mRlvEditPermissions'", NestedRecyclerView.class);
    target.mTvEditDelete = Utils.findRequiredViewAsType(view, R.id.tv_edit_delete, "field 'mTvEditDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target at its end, so a second call finds it null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvEditName = null;
    target.mRlvEditPermissions = null;
    target.mTvEditDelete = null;

    this.target = null;
  }
}
