/*
 * Binds the avatar, name, like-count, date and text views of a game comment row to
 * GameDetailCommentAdapter.GameDetailCommentHolder, and releases them on unbind. The constructor
 * runs from ButterKnife.bind inside the holder's constructor, once per inflated row.
 */
package com.calvanor.fanrabbit.ui.adapter.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class GameDetailCommentAdapter$GameDetailCommentHolder_ViewBinding<T extends GameDetailCommentAdapter.GameDetailCommentHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public GameDetailCommentAdapter$GameDetailCommentHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or is not of the expected class. The
    // avatar is an ImageView; the other four are TextViews.
    target.mIvDetailCommentPic = Utils.findRequiredViewAsType(source, R.id.iv_detail_comment_pic, "field 'mIvDetailCommentPic'", ImageView.class);
    target.mTvDetailCommentName =
        Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_name, "field 'mTvDetailCommentName'", TextView.class);
    target.mTvDetailLikeName = Utils.findRequiredViewAsType(source, R.id.tv_detail_like_name, "field 'mTvDetailLikeName'", TextView.class);
    target.mTvDetailCommentDate =
        Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_date, "field 'mTvDetailCommentDate'", TextView.class);
    target.mTvDetailCommentDesc =
        Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_desc, "field 'mTvDetailCommentDesc'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; after that target is null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvDetailCommentPic = null;
    target.mTvDetailCommentName = null;
    target.mTvDetailLikeName = null;
    target.mTvDetailCommentDate = null;
    target.mTvDetailCommentDesc = null;

    this.target = null;
  }
}
