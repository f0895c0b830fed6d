/*
 * Connects InviteActivity to its layout: three member lists, three section header rows with their
 * title and status icons, and the submit view. Each of the four clickable views (the three header
 * rows and the submit view) passes the tapped view to target.onViewClicked, so the activity
 * decides by id what to do. unbind nulls the eleven assigned fields and removes all four
 * listeners. After that the activity must not use these views.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class InviteActivity_ViewBinding<T extends InviteActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The four private View fields hold the clickable views so unbind can remove their listeners
   * independently of the activity's own fields.
   */
  private View mLlRecentMemberTitleView;

  private View mLlMitooFriendsTitleView;

  private View mLlRecentTalkTitleView;

  private View mTvInviteSubmitView;

  @UiThread
  public InviteActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The all-member list is bound as XRecyclerView, while the other two lists below are plain
    // RecyclerViews. A layout view of a different class fails the type check and throws.
    target.rlvInviteAllMember = Utils.findRequiredViewAsType(source, R.id.rlv_invite_all_member, "field 'rlvInviteAllMember'", XRecyclerView.class);
    target.llInviteRecenterContainer = Utils.findRequiredViewAsType(source, R.id.ll_invite_recenter_container, "field 'llInviteRecenterContainer'", LinearLayout.class);
    target.mTvRecentMemberTitle = Utils.findRequiredViewAsType(source, R.id.tv_recent_member_title, "field 'mTvRecentMemberTitle'", TextView.class);
    target.mIvRecentMemberStatus = Utils.findRequiredViewAsType(source, R.id.iv_recent_member_status, "field 'mIvRecentMemberStatus'", ImageView.class);
    // Each header row is both a field and a click target: it is found once, cast for the activity
    // field, kept privately for unbind, then given a debouncing listener.
    view = Utils.findRequiredView(source, R.id.ll_recent_member_title, "field 'mLlRecentMemberTitle' and method 'onViewClicked'");
    target.mLlRecentMemberTitle = Utils.castView(view, R.id.ll_recent_member_title, "field 'mLlRecentMemberTitle'", LinearLayout.class);
    mLlRecentMemberTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every id here is required, so a layout missing any of them throws during construction.
    target.mRlvInviteMetooFriends = Utils.findRequiredViewAsType(source, R.id.rlv_invite_metoo_friends, "field 'mRlvInviteMetooFriends'", RecyclerView.class);
    target.mRlvInviteRecentTalk = Utils.findRequiredViewAsType(source, R.id.rlv_invite_recent_talk, "field 'mRlvInviteRecentTalk'", RecyclerView.class);
    target.mIvMitooFriendsStatus = Utils.findRequiredViewAsType(source, R.id.iv_mitoo_friends_status, "field 'mIvMitooFriendsStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_mitoo_friends_title, "field 'mLlMitooFriendsTitle' and method 'onViewClicked'");
    target.mLlMitooFriendsTitle = Utils.castView(view, R.id.ll_mitoo_friends_title, "field 'mLlMitooFriendsTitle'", LinearLayout.class);
    mLlMitooFriendsTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvRecentTalkStatus = Utils.findRequiredViewAsType(source, R.id.iv_recent_talk_status, "field 'mIvRecentTalkStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_recent_talk_title, "field 'mLlRecentTalkTitle' and method 'onViewClicked'");
    target.mLlRecentTalkTitle = Utils.castView(view, R.id.ll_recent_talk_title, "field 'mLlRecentTalkTitle'", LinearLayout.class);
    mLlRecentTalkTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit view has no activity field; it is looked up only for its click handler.
    view = Utils.findRequiredView(source, R.id.tv_invite_submit, "method 'onViewClicked'");
    mTvInviteSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind(), so the nulling below does not depend on this.target
    // afterwards.
    T target = this.target;
    super.unbind();

    target.rlvInviteAllMember = null;
    target.llInviteRecenterContainer = null;
    target.mTvRecentMemberTitle = null;
    target.mIvRecentMemberStatus = null;
    target.mLlRecentMemberTitle = null;
    target.mRlvInviteMetooFriends = null;
    target.mRlvInviteRecentTalk = null;
    target.mIvMitooFriendsStatus = null;
    target.mLlMitooFriendsTitle = null;
    target.mIvRecentTalkStatus = null;
    target.mLlRecentTalkTitle = null;

    // Each listener is removed before its reference is dropped, so a view that lives on no longer
    // calls into the activity.
    mLlRecentMemberTitleView.setOnClickListener(null);
    mLlRecentMemberTitleView = null;
    mLlMitooFriendsTitleView.setOnClickListener(null);
    mLlMitooFriendsTitleView = null;
    mLlRecentTalkTitleView.setOnClickListener(null);
    mLlRecentTalkTitleView = null;
    mTvInviteSubmitView.setOnClickListener(null);
    mTvInviteSubmitView = null;
  }
}
