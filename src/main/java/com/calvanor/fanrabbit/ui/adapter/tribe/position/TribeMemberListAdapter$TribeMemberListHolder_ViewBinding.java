/*
 * Connects each field of a member-list row holder to the view with the matching id in the row
 * layout, and later releases those references. The constructor runs through ButterKnife.bind in
 * the holder's constructor and fills all twelve fields before the holder's own code touches the
 * check box. Unbind nulls the same fields and the stored target, so a binding can be cleared only
 * once.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.position;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class TribeMemberListAdapter$TribeMemberListHolder_ViewBinding<T extends TribeMemberListAdapter.TribeMemberListHolder>
        implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  @UiThread public TribeMemberListAdapter$TribeMemberListHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. If the view
    // is missing or of another class, the error names the quoted field, so a layout without one of
    // these ids fails here at holder creation rather than later during binding.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'mIvLevel'", ImageView.class);
    target.mFlAvatar = Utils.findRequiredViewAsType(source, R.id.fl_avatar, "field 'mFlAvatar'", FrameLayout.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'mTvUserLevel'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mIvUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'mIvUserSex'", ImageView.class);
    target.mTvUserTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_title, "field 'mTvUserTitle'", TextView.class);
    target.mLlName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'mLlName'", ConstraintLayout.class);
    target.mTvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'mTvIntroduction'", TextView.class);
    target.mCbPick = Utils.findRequiredViewAsType(source, R.id.cb_pick, "field 'mCbPick'", CheckBox.class);
    target.mLlAddFriends = Utils.findRequiredViewAsType(source, R.id.ll_add_friend, "field 'mLlAddFriends'", LinearLayout.class);
  }

  @CallSuper @Override public void unbind() {
    T target = this.target;
    // A second call lands here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAvatar = null;
    target.mIvLevel = null;
    target.mFlAvatar = null;
    target.mTvUserName = null;
    target.mTvUserLevel = null;
    target.mTvLevel = null;
    target.mIvUserSex = null;
    target.mTvUserTitle = null;
    target.mLlName = null;
    target.mTvIntroduction = null;
    target.mCbPick = null;
    target.mLlAddFriends = null;

    // Clearing target last is what marks the binding as used up for the check above.
    this.target = null;
  }
}
