/*
 * Finds each of the ViewHolder's eight view fields in the item view by resource id and assigns it,
 * then clears those fields again on unbind. The constructor does all lookups at once. unbind nulls
 * every field and then the stored target, so calling unbind a second time throws instead of
 * running again.
 */
package com.calvanor.fanrabbit.ui.adapter.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class SearchResultUserListAdapter$ViewHolder_ViewBinding<T extends SearchResultUserListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchResultUserListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent from source or the view is
    // not of the given class. The quoted field name is only used in that error message.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvName'", TextView.class);
    target.mTvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'mTvUserLevel'", TextView.class);
    target.mIvUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'mIvUserSex'", ImageView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add_friend, "field 'tvAdd'", TextView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_to_chat, "field 'tvChat'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'mTvIntroduction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran once, since the last step below clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.tvName = null;
    target.mTvUserLevel = null;
    target.mIvUserSex = null;
    target.tvAdd = null;
    target.tvChat = null;
    target.mTvLevel = null;
    target.mTvIntroduction = null;

    // Dropping the holder reference lets it be collected and marks this binding as finished.
    this.target = null;
  }
}
