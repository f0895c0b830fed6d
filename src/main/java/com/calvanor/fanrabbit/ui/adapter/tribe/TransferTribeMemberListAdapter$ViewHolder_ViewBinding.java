/*
 * Wires a member-row ViewHolder to its layout and later lets it go. The constructor looks up each
 * child view of the row by its resource id, checks its type and stores it in the matching holder
 * field. unbind() undoes this by nulling every field it set and then the stored target. The
 * binding therefore expects one construction followed by at most one unbind; after that the
 * holder's view fields are null.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class TransferTribeMemberListAdapter$ViewHolder_ViewBinding<T extends TransferTribeMemberListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TransferTribeMemberListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'mIvLevel'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'mTvUserLevel'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mIvUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'mIvUserSex'", ImageView.class);
    target.mCbPick = Utils.findRequiredViewAsType(source, R.id.cb_pick, "field 'mCbPick'", CheckBox.class);
    target.mTvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'mTvIntroduction'", TextView.class);
    target.mTvUserTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_title, "field 'mTvUserTitle'", TextView.class);
    target.mLlAddFriend = Utils.findRequiredViewAsType(source, R.id.ll_add_friend, "field 'mLlAddFriend'", LinearLayout.class);
    target.mTvAddFriend = Utils.findRequiredViewAsType(source, R.id.tv_add_friend, "field 'mTvAddFriend'", TextView.class);
    target.mTvToChat = Utils.findRequiredViewAsType(source, R.id.tv_to_chat, "field 'mTvToChat'", TextView.class);
    target.mLlName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'mLlName'", ConstraintLayout.class);
    target.mLlTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'mLlTag'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so the fields can be cleared before this.target is dropped.
    // A second unbind finds null here and throws instead of silently doing nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAvatar = null;
    target.mIvLevel = null;
    target.mTvUserName = null;
    target.mTvUserLevel = null;
    target.mTvLevel = null;
    target.mIvUserSex = null;
    target.mCbPick = null;
    target.mTvIntroduction = null;
    target.mTvUserTitle = null;
    target.mLlAddFriend = null;
    target.mTvAddFriend = null;
    target.mTvToChat = null;
    target.mLlName = null;
    target.mLlTag = null;

    // Clearing the reference last marks the binding as spent, which is what the null check above
    // relies on.
    this.target = null;
  }
}
