/*
 * Wires a ViewHolder for the records list to its checkbox, avatar, name and date views. The
 * constructor finds each view by id, checks its type and fails if one is missing. unbind() nulls
 * those four fields and then the target.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class TribeAddedRecordsListAdapter$ViewHolder_ViewBinding<T extends TribeAddedRecordsListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TribeAddedRecordsListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mCbPick = Utils.findRequiredViewAsType(source, R.id.cb_pick, "field 'mCbPick'", CheckBox.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target first; once a previous unbind has nulled it, a repeat call throws rather
    // than clearing twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCbPick = null;
    target.mIvAvatar = null;
    target.mTvUserName = null;
    target.mTvDate = null;

    this.target = null;
  }
}
