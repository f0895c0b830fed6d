/*
 * Shows the profile and message of a user who asked to join a group and lets the viewer refuse or
 * accept the request. The launcher passes the group, apply and user ids as extras. initData reads
 * them and asks the presenter for the applicant's data, and setUserData puts that data into the
 * views. Both buttons send the same three ids to the presenter in the order apply, group, user.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.group;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.ApplyJoinUserDataBean;
import com.calvanor.fanrabbit.ui.presenter.tribe.group.JoinGroupCheckPresenter;
import com.calvanor.fanrabbit.utils.GlideUtil;

public class JoinGroupCheckActivity extends BaseActivity<JoinGroupCheckPresenter> {

    @BindView(R.id.iv_member_pic)
    ImageView mIvMemberPic;
    @BindView(R.id.tv_user_level)
    TextView mTvUserLevel;
    @BindView(R.id.iv_user_sex)
    ImageView mIvUserSex;
    @BindView(R.id.tv_member_id)
    TextView mTvMemberId;
    @BindView(R.id.tv_member_introduction)
    TextView mTvMemberIntroduction;
    @BindView(R.id.xrl_game)
    XRecyclerView mXrlGame;
    @BindView(R.id.tv_apply_info)
    TextView mTvApplyInfo;
    @BindView(R.id.tv_member_birthday)
    TextView mTvMemberBirthday;
    @BindView(R.id.tv_username)
    TextView mTvUsername;
    /**
     * The three ids are set once in initData and reused unchanged by both button actions.
     */
    String applyId;
    String userId;
    String groupId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_join_group_check;
    }

    @Override
    public JoinGroupCheckPresenter newPresenter() {
        return new JoinGroupCheckPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar("验证用户信息");
        applyId = getIntent().getStringExtra("applyId");
        userId = getIntent().getStringExtra("userId");
        groupId = getIntent().getStringExtra("groupId");
        // This load call takes the user id before the group id, unlike refuseJoin and agreeJoin.
        getPresenter().getApplyUserData(applyId, userId, groupId);
    }

    public static void toJoinGroupCheckActivity(Activity context, String groupId, String applyId, String userId) {
        Router.newIntent(context)
                .to(JoinGroupCheckActivity.class)
                .putString("groupId", groupId)
                .putString("applyId", applyId)
                .putString("userId", userId)
                .launch();
    }


    /**
     * A single handler serves both buttons, with the view id choosing between refuseJoin and
     * agreeJoin.
     */
    @OnClick({R.id.btn_refuse, R.id.btn_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refuse:
                getPresenter().refuseJoin(applyId, groupId, userId);
                break;
            case R.id.btn_agree:
                getPresenter().agreeJoin(applyId, groupId, userId);
                break;
        }
    }

    public void setUserData(ApplyJoinUserDataBean data) {
        ApplyJoinUserDataBean.ApplyUserDataBean applyUserData = data.getApplyUserData();
        GlideUtil.loadUserAvatar(context, applyUserData.getAvatar(), mIvMemberPic);
        // Gender "3" hides the icon; otherwise "1" shows the boy icon and any other value shows
        // the girl icon.
        mIvUserSex.setVisibility(applyUserData.getGender().equals("3") ? View.GONE : View.VISIBLE);
        mIvUserSex.setImageResource(applyUserData.getGender().equals("1") ? R.drawable.ic_is_boy : R.drawable.ic_is_girl);
        mTvUserLevel.setText(String.format("LV%s", applyUserData.getLevel()));
        // A null or empty introduction hides its row, though its text is still set.
        mTvMemberIntroduction.setVisibility(TextUtils.isEmpty(applyUserData.getIntroduction()) ? View.GONE : View.VISIBLE);
        mTvMemberIntroduction.setText(applyUserData.getIntroduction());
        mTvApplyInfo.setText(applyUserData.getContent());
        // A birthday of "0" hides the row, but the value is still parsed with Long.valueOf and
        // formatted as a dotted year-month-day date, so it must be numeric text either way or
        // NumberFormatException is thrown.
        mTvMemberBirthday.setVisibility(applyUserData.getBirthday().equals("0") ? View.GONE : View.VISIBLE);
        mTvMemberBirthday.setText(Kits.Date.getYmdDot(Long.valueOf(applyUserData.getBirthday())));
        mTvMemberId.setText(applyUserData.getUid());
        mTvUsername.setText(applyUserData.getUsername());
    }
}
