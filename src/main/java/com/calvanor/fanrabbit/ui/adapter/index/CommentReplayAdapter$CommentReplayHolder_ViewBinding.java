/*
 * Links the name and reply-text views of a comment reply row to
 * CommentReplayAdapter.CommentReplayHolder when ButterKnife.bind runs in the holder's constructor.
 * unbind clears both fields.
 */
package com.calvanor.fanrabbit.ui.adapter.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class CommentReplayAdapter$CommentReplayHolder_ViewBinding<T extends CommentReplayAdapter.CommentReplayHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public CommentReplayAdapter$CommentReplayHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either id is missing from the row or belongs to a view that is not a TextView.
    target.mTvReplayName =
        Utils.findRequiredViewAsType(source, R.id.tv_replay_name, "field 'mTvReplayName'", TextView.class);
    target.mTvReplayStr =
        Utils.findRequiredViewAsType(source, R.id.tv_replay_str, "field 'mTvReplayStr'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvReplayName = null;
    target.mTvReplayStr = null;

    this.target = null;
  }
}
