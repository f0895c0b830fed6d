/*
 * Connects TribeUserInfoActivity's annotated fields and click handler to its inflated layout. The
 * constructor looks up each view by id, casts it and assigns it to the matching field. It gives
 * the four clickable views a debouncing listener that forwards to onViewClicked and loads the two
 * menu TypedArrays. The clickable views are also kept in private fields so unbind can detach their
 * listeners before nulling the activity's view fields.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.member;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class TribeUserInfoActivity_ViewBinding<T extends TribeUserInfoActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the listener.
   */
  private View llAddFriendView;

  private View llSendMsgView;

  private View rlMyContributionView;

  /**
   * rl_user_info has no activity field, so this is the only reference to it.
   */
  private View rlUserInfoView;

  @UiThread
  public TribeUserInfoActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the view
    // has another type, so layout mismatches fail at bind time.
    target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'", ImageView.class);
    target.mIvTribeLv = Utils.findRequiredViewAsType(source, R.id.iv_tribe_lv, "field 'mIvTribeLv'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'mTvUserLevel'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mIvUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'mIvUserSex'", ImageView.class);
    target.mTvSignInTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_total_num, "field 'mTvSignInTotalNum'", TextView.class);
    target.mTvSignInNum = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_num, "field 'mTvSignInNum'", TextView.class);
    target.mTvDonateTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_donate_total_num, "field 'mTvDonateTotalNum'", TextView.class);
    target.mTvDonateDays = Utils.findRequiredViewAsType(source, R.id.tv_donate_days, "field 'mTvDonateDays'", TextView.class);
    target.mTvJoinDate = Utils.findRequiredViewAsType(source, R.id.tv_join_date, "field 'mTvJoinDate'", TextView.class);
    target.mTvLastSignInDate = Utils.findRequiredViewAsType(source, R.id.tv_last_sign_in_date, "field 'mTvLastSignInDate'", TextView.class);
    target.mTvLastDonate = Utils.findRequiredViewAsType(source, R.id.tv_last_donate, "field 'mTvLastDonate'", TextView.class);
    target.mIvLastGame = Utils.findRequiredViewAsType(source, R.id.iv_last_game, "field 'mIvLastGame'", ImageView.class);
    target.mTvLastGame = Utils.findRequiredViewAsType(source, R.id.tv_last_game, "field 'mTvLastGame'", TextView.class);
    // Lookup and cast are separate here so the same View can be assigned to the field and also
    // receive a listener.
    view = Utils.findRequiredView(source, R.id.ll_add_friend, "field 'mLlAddFriend' and method 'onViewClicked'");
    target.mLlAddFriend = Utils.castView(view, R.id.ll_add_friend, "field 'mLlAddFriend'", LinearLayout.class);
    llAddFriendView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_send_msg, "field 'mLlSendMsg' and method 'onViewClicked'");
    target.mLlSendMsg = Utils.castView(view, R.id.ll_send_msg, "field 'mLlSendMsg'", LinearLayout.class);
    llSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_contribution, "field 'mRlMyContribution' and method 'onViewClicked'");
    target.mRlMyContribution = Utils.castView(view, R.id.rl_my_contribution, "field 'mRlMyContribution'", RelativeLayout.class);
    rlMyContributionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMyContribution = Utils.findRequiredViewAsType(source, R.id.tv_my_contribution, "field 'mTvMyContribution'", TextView.class);
    target.mTvUserTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_title, "field 'mTvUserTitle'", TextView.class);
    target.mIvNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'mIvNext'", ImageView.class);
    // Bound only for its click; the activity's handler has an empty case for it.
    view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onViewClicked'");
    rlUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // Arrays come from the source view's resources and are paired by index in initMenuData.
    Resources res = source.getResources();
    target.menuIconList = res.obtainTypedArray(R.array.TribeUserInfoMenuIcon);
    target.menuTitleList = res.obtainTypedArray(R.array.TribeUserInfoMenuTitle);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the base unbind runs, so the nulling below still
    // reaches the activity.
    T target = this.target;
    super.unbind();

    target.mIvUserAvatar = null;
    target.mIvTribeLv = null;
    target.mTvUserName = null;
    target.mTvUserLevel = null;
    target.mTvLevel = null;
    target.mIvUserSex = null;
    target.mTvSignInTotalNum = null;
    target.mTvSignInNum = null;
    target.mTvDonateTotalNum = null;
    target.mTvDonateDays = null;
    target.mTvJoinDate = null;
    target.mTvLastSignInDate = null;
    target.mTvLastDonate = null;
    target.mIvLastGame = null;
    target.mTvLastGame = null;
    target.mLlAddFriend = null;
    target.mLlSendMsg = null;
    target.mRlMyContribution = null;
    target.mTvMyContribution = null;
    target.mTvUserTitle = null;
    target.mIvNext = null;

    // Each listener is removed before its stored view reference is cleared, so the views stop
    // calling back into the activity.
    llAddFriendView.setOnClickListener(null);
    llAddFriendView = null;
    llSendMsgView.setOnClickListener(null);
    llSendMsgView = null;
    rlMyContributionView.setOnClickListener(null);
    rlMyContributionView = null;
    rlUserInfoView.setOnClickListener(null);
    rlUserInfoView = null;
  }
}
