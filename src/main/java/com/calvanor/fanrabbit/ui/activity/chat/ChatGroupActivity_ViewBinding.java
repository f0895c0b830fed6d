/*
 * Binds the group chat header's member-count text, title text and two right-hand image buttons to
 * ChatGroupActivity, and sends clicks on both buttons to its onViewClicked. The clickable views
 * are also kept in fields of the binding, so unbind can remove their listeners and drop the
 * references after it clears the target's fields.
 */
package com.calvanor.fanrabbit.ui.activity.chat;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class ChatGroupActivity_ViewBinding<T extends ChatGroupActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View ibRightFirstView;

  private View ibRightSecondView;

  @UiThread
  public ChatGroupActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mTvOnlineNum = Utils.findRequiredViewAsType(source, R.id.tv_online_num, "field 'mTvOnlineNum'", TextView.class);
    View view;
    // Lookup and cast are split so the same untyped View can also get the click listener. The text
    // names both the field and the method in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.ib_right_first, "field 'mIbRightFirst' and method 'onViewClicked'");
    target.mIbRightFirst = Utils.castView(view, R.id.ib_right_first, "field 'mIbRightFirst'", ImageButton.class);
    ibRightFirstView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap opens the notice
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_right_second, "field 'mIbRightSecond' and method 'onViewClicked'");
    target.mIbRightSecond = Utils.castView(view, R.id.ib_right_second, "field 'mIbRightSecond'", ImageButton.class);
    ibRightSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'mTitleMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind(), so the fields can still be cleared even
    // if the base binding drops its reference.
    T target = this.target;

    super.unbind();
    target.mTvOnlineNum = null;
    target.mIbRightFirst = null;
    target.mIbRightSecond = null;
    target.mTitleMsg = null;

    // Removing the listeners stops the views from holding the anonymous listener and, through its
    // captured target, the activity.
    ibRightFirstView.setOnClickListener(null);
    ibRightFirstView = null;
    ibRightSecondView.setOnClickListener(null);
    ibRightSecondView = null;
  }
}
