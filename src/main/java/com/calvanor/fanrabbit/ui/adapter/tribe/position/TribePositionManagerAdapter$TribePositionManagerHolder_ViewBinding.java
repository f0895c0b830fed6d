/*
 * Binds the eight views of a manager row into the holder's fields by id when constructed, and
 * nulls them all on unbind. Each lookup fails fast if the id is absent from the inflated row or
 * the view has a different type, so the row layout must contain every id listed here. After
 * unbind, the holder's fields and target are cleared, so the binding cannot be reused.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.position;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class TribePositionManagerAdapter$TribePositionManagerHolder_ViewBinding<T extends TribePositionManagerAdapter.TribePositionManagerHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TribePositionManagerAdapter$TribePositionManagerHolder_ViewBinding(T target, View view) {
    this.target = target;

    target.mIvManagerAvatar = Utils.findRequiredViewAsType(view, R.id.iv_manager_avatar, "field 'mIvManagerAvatar'", ImageView.class);
    target.mTvManagerName = Utils.findRequiredViewAsType(view, R.id.tv_manager_name, "field 'mTvManagerName'", TextView.class);
    target.mTvManagerLevel = Utils.findRequiredViewAsType(view, R.id.tv_manager_level, "field 'mTvManagerLevel'", TextView.class);
    target.mTvManagerPosition = Utils.findRequiredViewAsType(view, R.id.tv_manager_position, "field 'mTvManagerPosition'", TextView.class);
    target.mIvManagerSex = Utils.findRequiredViewAsType(view, R.id.iv_manager_sex, "field 'mIvManagerSex'", ImageView.class);
    target.mLlManagerUserInfo = Utils.findRequiredViewAsType(view, R.id.ll_manager_user_info, "field 'mLlManagerUserInfo'", LinearLayout.class);
    target.mTvManagerCancel = Utils.findRequiredViewAsType(view, R.id.tv_manager_cancel, "field 'mTvManagerCancel'", TextView.class);
    target.mTvManagerIntroduction = Utils.findRequiredViewAsType(view, R.id.tv_manager_introduction, "field 'mTvManagerIntroduction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvManagerAvatar = null;
    target.mTvManagerName = null;
    target.mTvManagerLevel = null;
    target.mTvManagerPosition = null;
    target.mIvManagerSex = null;
    target.mLlManagerUserInfo = null;
    target.mTvManagerCancel = null;
    target.mTvManagerIntroduction = null;

    // Clearing target last is what marks the binding as spent for the guard above.
    this.target = null;
  }
}
