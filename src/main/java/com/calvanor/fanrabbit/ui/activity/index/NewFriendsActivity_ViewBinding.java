/*
 * Binds the new-friends list view from the layout into the activity's field, and on unbind runs
 * the parent's cleanup before clearing that field so the activity no longer holds the view.
 */
package com.calvanor.fanrabbit.ui.activity.index;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class NewFriendsActivity_ViewBinding<T extends NewFriendsActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public NewFriendsActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Throws, naming the field, if the layout lacks this id or the view is not an
    // XRecyclerContentLayout.
    target.mRlvNewFriendsList = Utils.findRequiredViewAsType(source, R.id.rlv_new_friends_list, "field 'mRlvNewFriendsList'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mRlvNewFriendsList = null;
  }
}
