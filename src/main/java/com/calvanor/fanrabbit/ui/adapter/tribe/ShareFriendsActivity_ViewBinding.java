/*
 * Extends the base activity binding with two text views on the invite screen. Both views also
 * forward clicks to the activity's single onViewClicked, which must tell them apart by the clicked
 * view. The base constructor runs first. Then each view is found, cast into its field, remembered,
 * and given a debouncing listener. unbind runs the base unbind and then undoes these steps.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class ShareFriendsActivity_ViewBinding<T extends ShareFriendsActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each stored view is kept so unbind can remove its click listener. The first is paired with
   * tv_invite_desc and the second with tv_invite_share.
   */
  private View view2131297667;
  private View view2131297668;

  @UiThread
  public ShareFriendsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.tv_invite_desc, "field 'mTvInviteDesc' and method 'onViewClicked'");
    target.mTvInviteDesc = Utils.castView(view, R.id.tv_invite_desc, "field 'mTvInviteDesc'", TextView.class);
    view2131297667 = view;
    // DebouncingOnClickListener ignores clicks that arrive immediately after an accepted one, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_share, "field 'mTvInviteShare' and method 'onViewClicked'");
    target.mTvInviteShare = Utils.castView(view, R.id.tv_invite_share, "field 'mTvInviteShare'", TextView.class);
    view2131297668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShareFriendsActivity target = (ShareFriendsActivity) this.target;

    super.unbind();

    target.mTvInviteDesc = null;
    target.mTvInviteShare = null;

    // Listeners are removed through the stored views, not through the activity fields, which were
    // nulled just above. The stored views are then nulled as well, so a second unbind would fail
    // here.
    view2131297667.setOnClickListener(null);
    view2131297667 = null;
    view2131297668.setOnClickListener(null);
    view2131297668 = null;
  }
}
