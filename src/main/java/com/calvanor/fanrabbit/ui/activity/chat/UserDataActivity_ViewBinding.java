/*
 * Wires the user profile activity's views to its fields and sends taps on four of them to one
 * click handler, then undoes both on unbind. The constructor looks each view up by id in the
 * source view and casts it to the field's type. The remark, add-friend, send-message and tribe
 * views also get a debounced listener that calls target.onViewClicked with the tapped view. Those
 * four views are kept in private fields so unbind can detach their listeners after clearing the
 * target's fields.
 */
package com.calvanor.fanrabbit.ui.activity.chat;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class UserDataActivity_ViewBinding<T extends UserDataActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only so unbind can remove the listener; each of the four clickable views has one such
   * field.
   */
  private View llRemarkView;

  private View rlAddFriendView;

  private View rlSendMsgView;

  private View llTribeView;

  /**
   * Every lookup is required, so a layout that lacks one of these ids, or holds a view of another
   * type, fails here instead of leaving a null field.
   */
  @UiThread
  public UserDataActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mIvMemberPic = Utils.findRequiredViewAsType(source, R.id.iv_member_pic, "field 'mIvMemberPic'", ImageView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'mTvUserLevel'", TextView.class);
    target.mIvUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'mIvUserSex'", ImageView.class);
    target.mLlName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'mLlName'", LinearLayout.class);
    target.mTvMemberId = Utils.findRequiredViewAsType(source, R.id.tv_member_id, "field 'mTvMemberId'", TextView.class);
    target.mTvMemberBirthday = Utils.findRequiredViewAsType(source, R.id.tv_member_birthday, "field 'mTvMemberBirthday'", TextView.class);
    target.mTvMemberIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_member_introduction, "field 'mTvMemberIntroduction'", TextView.class);
    target.mTvRemarkName = Utils.findRequiredViewAsType(source, R.id.tv_remark_name, "field 'mTvRemarkName'", TextView.class);
    // The description names both the field and the method, so a failure message points at either
    // use. findRequiredView and castView are split because the raw view is also needed for the
    // listener and the stored field below.
    view = Utils.findRequiredView(source, R.id.ll_remark, "field 'mLlRemark' and method 'onViewClicked'");
    target.mLlRemark = Utils.castView(view, R.id.ll_remark, "field 'mLlRemark'", LinearLayout.class);
    llRemarkView = view;
    // DebouncingOnClickListener drops a second click that arrives before it re-enables itself, so
    // a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same handler with the tapped view, so the activity must tell
        // them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    target.mIvTribePic = Utils.findRequiredViewAsType(source, R.id.iv_tribe_pic, "field 'mIvTribePic'", ImageView.class);
    target.mTvTribeName = Utils.findRequiredViewAsType(source, R.id.tv_tribe_name, "field 'mTvTribeName'", TextView.class);
    target.mTvTribePosition = Utils.findRequiredViewAsType(source, R.id.tv_tribe_position, "field 'mTvTribePosition'", TextView.class);
    target.mRbTribeRating = Utils.findRequiredViewAsType(source, R.id.rb_tribe_rating, "field 'mRbTribeRating'", RatingBar.class);
    target.mTvTribeId = Utils.findRequiredViewAsType(source, R.id.tv_tribe_id, "field 'mTvTribeId'", TextView.class);
    target.mTvTribeMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_tribe_member_count, "field 'mTvTribeMemberCount'", TextView.class);
    target.mXrlGame = Utils.findRequiredViewAsType(source, R.id.xrl_game, "field 'mXrlGame'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_friend, "field 'mRlAddFriend' and method 'onViewClicked'");
    target.mRlAddFriend = Utils.castView(view, R.id.rl_add_friend, "field 'mRlAddFriend'", RelativeLayout.class);
    rlAddFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_send_msg, "field 'mRlSendMsg' and method 'onViewClicked'");
    target.mRlSendMsg = Utils.castView(view, R.id.rl_send_msg, "field 'mRlSendMsg'", RelativeLayout.class);
    rlSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'mLlBottomBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_tribe, "field 'mLlTribe' and method 'onViewClicked'");
    target.mLlTribe = Utils.castView(view, R.id.ll_tribe, "field 'mLlTribe'", LinearLayout.class);
    llTribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local before super.unbind() so the nulling below still has the activity,
    // whatever the superclass does with its own target field.
    T target = this.target;
    super.unbind();

    // Clearing these fields keeps the activity from holding on to views of a layout it no longer
    // uses.
    target.mIvMemberPic = null;
    target.mTvUsername = null;
    target.mTvUserLevel = null;
    target.mIvUserSex = null;
    target.mLlName = null;
    target.mTvMemberId = null;
    target.mTvMemberBirthday = null;
    target.mTvMemberIntroduction = null;
    target.mTvRemarkName = null;
    target.mLlRemark = null;
    target.mIvTribePic = null;
    target.mTvTribeName = null;
    target.mTvTribePosition = null;
    target.mRbTribeRating = null;
    target.mTvTribeId = null;
    target.mTvTribeMemberCount = null;
    target.mXrlGame = null;
    target.mRlAddFriend = null;
    target.mRlSendMsg = null;
    target.mLlBottomBtn = null;
    target.mLlTribe = null;

    // Each anonymous listener captured the target, so removing it breaks the link from the view
    // back to the activity. These fields are set only in the constructor, so unbind relies on that
    // having run.
    llRemarkView.setOnClickListener(null);
    llRemarkView = null;
    rlAddFriendView.setOnClickListener(null);
    rlAddFriendView = null;
    rlSendMsgView.setOnClickListener(null);
    rlSendMsgView = null;
    llTribeView.setOnClickListener(null);
    llTribeView = null;
  }
}
