/*
 * Finds the tribe-name text view and the tribe-picture image view in a tribe row and stores them
 * in MyTribeVH's fields, then clears both on unbind. Each required lookup fails when its id is
 * missing from the row layout. After one unbind the target is null, so calling unbind again
 * throws.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class MyTribeListAdapter$MyTribeVH_ViewBinding<T extends MyTribeListAdapter.MyTribeVH> implements Unbinder {
  protected T target;

  @UiThread
  public MyTribeListAdapter$MyTribeVH_ViewBinding(T target, View source) {
    this.target = target;

    target.mTVTribeName = Utils.findRequiredViewAsType(source, R.id.tv_my_tribe_name, "field 'mTVTribeName'", TextView.class);
    target.mIVTirbePic = Utils.findRequiredViewAsType(source, R.id.iv_tribe_pic, "field 'mIVTirbePic'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTVTribeName = null;
    target.mIVTirbePic = null;

    this.target = null;
  }
}
