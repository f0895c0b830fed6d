/*
 * Finds the five views of a friend-list row by resource id and assigns them to the holder's
 * fields, then nulls them on unbind. The first unbind clears the stored target, so any later call
 * throws IllegalStateException.
 */
package com.calvanor.fanrabbit.ui.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class MyFriendListAdapter$ViewHolder_ViewBinding<T extends MyFriendListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyFriendListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another class throws at bind time, and the quoted field name
    // appears in that error message.
    target.mIvFriendAvatar = Utils.findRequiredViewAsType(source, R.id.iv_friend_avatar, "field 'mIvFriendAvatar'", ImageView.class);
    target.mTvUnReadNum = Utils.findRequiredViewAsType(source, R.id.tv_un_read_num, "field 'mTvUnReadNum'", TextView.class);
    target.mTvFriendName = Utils.findRequiredViewAsType(source, R.id.tv_friend_name, "field 'mTvFriendName'", TextView.class);
    target.mTvLastMessage = Utils.findRequiredViewAsType(source, R.id.tv_last_message, "field 'mTvLastMessage'", TextView.class);
    target.mTvLastMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_last_message_time, "field 'mTvLastMessageTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvFriendAvatar = null;
    target.mTvUnReadNum = null;
    target.mTvFriendName = null;
    target.mTvLastMessage = null;
    target.mTvLastMessageTime = null;

    // Clearing the reference is what makes a repeated unbind fail instead of running twice.
    this.target = null;
  }
}
