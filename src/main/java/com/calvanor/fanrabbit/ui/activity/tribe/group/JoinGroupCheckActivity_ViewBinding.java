/*
 * Binds the activity's nine view fields from the layout and routes clicks on the refuse and agree
 * buttons to its onViewClicked. The two button views are kept so that unbind can detach their
 * listeners after clearing the fields.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.group;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class JoinGroupCheckActivity_ViewBinding<T extends JoinGroupCheckActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Refuse button, kept only so unbind can remove its click listener.
   */
  private View view2131296390;

  /**
   * Agree button, kept for the same reason.
   */
  private View view2131296372;

  @UiThread
  public JoinGroupCheckActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mIvMemberPic = Utils.findRequiredViewAsType(source, R.id.iv_member_pic, "field 'mIvMemberPic'", ImageView.class);
    target.mTvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'mTvUserLevel'", TextView.class);
    target.mIvUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'mIvUserSex'", ImageView.class);
    target.mTvMemberId = Utils.findRequiredViewAsType(source, R.id.tv_member_id, "field 'mTvMemberId'", TextView.class);
    target.mTvMemberIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_member_introduction, "field 'mTvMemberIntroduction'", TextView.class);
    target.mXrlGame = Utils.findRequiredViewAsType(source, R.id.xrl_game, "field 'mXrlGame'", XRecyclerView.class);
    target.mTvApplyInfo = Utils.findRequiredViewAsType(source, R.id.tv_apply_info, "field 'mTvApplyInfo'", TextView.class);
    target.mTvMemberBirthday = Utils.findRequiredViewAsType(source, R.id.tv_member_birthday, "field 'mTvMemberBirthday'", TextView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    // findRequiredView throws IllegalStateException if the button is missing from the layout,
    // naming onViewClicked as the method that needed it.
    view = Utils.findRequiredView(source, R.id.btn_refuse, "method 'onViewClicked'");
    view2131296390 = view;
    // Butter Knife's DebouncingOnClickListener drops further clicks until the main thread
    // re-enables it, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agree, "method 'onViewClicked'");
    view2131296372 = view;
    // The agree button shares onViewClicked, which tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mIvMemberPic = null;
    target.mTvUserLevel = null;
    target.mIvUserSex = null;
    target.mTvMemberId = null;
    target.mTvMemberIntroduction = null;
    target.mXrlGame = null;
    target.mTvApplyInfo = null;
    target.mTvMemberBirthday = null;
    target.mTvUsername = null;

    // Removing each listener drops the reference it holds to the activity through the captured
    // target.
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
  }
}
