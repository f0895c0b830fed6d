/*
 * Shows another user's profile. The "userId" extra is read once, and each onResume asks the
 * presenter for that user's details again. The page is refreshed each time it comes back to the
 * front, e.g. after the remark editor closes. setUserDetail fills the name, avatar, level, sex
 * icon, id, birthday, introduction, remark and the optional tribe card, and chooses which bottom
 * buttons show from the relationship flags. Clicks open a chat, the add-friend screen or the tribe
 * detail, using the stored userDetailBean and tribeId.
 */
package com.calvanor.fanrabbit.ui.activity.chat;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.UserDetailBean;
import com.calvanor.fanrabbit.ui.activity.mine.ModifyUserRemarkActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.TribeDetailActivity;
import com.calvanor.fanrabbit.ui.presenter.chat.UserDataPresenter;
import com.calvanor.fanrabbit.utils.GlideUtil;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

public class UserDataActivity extends BaseActivity<UserDataPresenter> {

    @BindView(R.id.tv_username)
    TextView mTvUsername;
    @BindView(R.id.iv_member_pic)
    ImageView mIvMemberPic;
    @BindView(R.id.tv_user_level)
    TextView mTvUserLevel;
    @BindView(R.id.tv_member_id)
    TextView mTvMemberId;
    @BindView(R.id.tv_member_birthday)
    TextView mTvMemberBirthday;
    @BindView(R.id.iv_user_sex)
    ImageView mIvUserSex;
    @BindView(R.id.tv_member_introduction)
    TextView mTvMemberIntroduction;
    @BindView(R.id.xrl_game)
    XRecyclerView mXrlGame;
    @BindView(R.id.rl_send_msg)
    RelativeLayout mRlSendMsg;
    @BindView(R.id.rl_add_friend)
    RelativeLayout mRlAddFriend;
    @BindView(R.id.ll_bottom_btn)
    LinearLayout mLlBottomBtn;
    @BindView(R.id.tv_remark_name)
    TextView mTvRemarkName;
    @BindView(R.id.ll_name)
    LinearLayout mLlName;
    @BindView(R.id.iv_tribe_pic)
    ImageView mIvTribePic;
    @BindView(R.id.tv_tribe_name)
    TextView mTvTribeName;
    @BindView(R.id.tv_tribe_member_count)
    TextView mTvTribeMemberCount;
    @BindView(R.id.rb_tribe_rating)
    RatingBar mRbTribeRating;
    @BindView(R.id.tv_tribe_position)
    TextView mTvTribePosition;
    @BindView(R.id.tv_tribe_id)
    TextView mTvTribeId;
    @BindView(R.id.ll_tribe)
    LinearLayout mLlTribe;
    @BindView(R.id.ll_remark)
    LinearLayout mLlRemark;
    String userId;
    /**
     * Set only when a loaded detail has a tribe; otherwise the tribe row is hidden and cannot be
     * tapped.
     */
    String tribeId;
    /**
     * Stays null until the first setUserDetail, which the send-message click checks for.
     */
    UserDetailBean userDetailBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_data;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        userId = getIntent().getStringExtra("userId");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume instead of initData reloads the profile on the first show and after
        // every return to this screen.
        getPresenter().getUserDetail(userId);
    }

    @Override
    public UserDataPresenter newPresenter() {
        return new UserDataPresenter();
    }

    public static void toUserDataActivity(Activity activity, String userId) {
        Router.newIntent(activity)
                .to(UserDataActivity.class)
                .putString("userId", userId)
                .launch();
    }

    @OnClick({R.id.rl_send_msg, R.id.rl_add_friend, R.id.ll_remark, R.id.ll_tribe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_send_msg://发消息
                // userDetailBean is null until the first setUserDetail, so a tap before the load
                // completes is ignored.
                if (userDetailBean != null) {
                    ChatFriendActivity.toChatFriendActivity(context, userId, userDetailBean.getDetail().getUsername(), userDetailBean.getDetail().getAvatar());
                }
                break;
            case R.id.rl_add_friend://加好友
                AddFriendActivity.toAddFriendActivity(context, userId);
                break;
            // Nothing happens for this row; the remark editor opens from the listener that
            // setUserDetail puts on mTvRemarkName.
            case R.id.ll_remark://修改备注
                break;
            case R.id.ll_tribe://部队信息
                TribeDetailActivity.toTribeDetailActivity(context, tribeId);
                break;
        }
    }

    public void setUserDetail(UserDetailBean b) {
        userDetailBean = b;
        setTitleBar(b.getDetail().getUsername());
        mTvUsername.setText(b.getDetail().getUsername());

        GlideUtil.loadUserAvatar(context, b.getDetail().getAvatar(), mIvMemberPic);
        // The level string is shown with the prefix "LV", e.g. level "5" becomes "LV5".
        mTvUserLevel.setText(String.format("LV%s", b.getDetail().getLevel()));
        // Gender "1" gets the boy icon and any other value the girl icon. Gender "3" hides the
        // icon on the next line.
        mIvUserSex.setImageResource(b.getDetail().getGender().equals("1") ? R.drawable.ic_is_boy : R.drawable.ic_is_girl);
        mIvUserSex.setVisibility(b.getDetail().getGender().equals("3") ? View.GONE : View.VISIBLE);
        mTvMemberId.setText(b.getDetail().getUid());
        // A null birthday leaves whatever text the view already had, such as the layout default or
        // an earlier load.
        if (b.getDetail().getBirthday() != null) {
            mTvMemberBirthday.setText(b.getDetail().getBirthday());
        }
        // TextUtils.isEmpty treats null and "" alike, so either one hides the introduction.
        mTvMemberIntroduction.setVisibility(TextUtils.isEmpty(b.getDetail().getIntroduction()) ? View.GONE : View.VISIBLE);
        mTvMemberIntroduction.setText(b.getDetail().getIntroduction());
        //修改备注部分
        UserDetailBean.Relationship relationship = b.relationship;
        // The remark comes from the relationship when there is one, else from the bean's own
        // remark field; the click listener below makes the same choice.
        if (b.relationship != null) {
            mTvRemarkName.setText(b.relationship.my_remark);
        } else {
            mTvRemarkName.setText(b.getRemark());
        }
        //部队信息
        mLlTribe.setVisibility(b.getTribe() == null ? View.GONE : View.VISIBLE);
        if (b.getTribe() != null) {
            tribeId = b.getTribe().getId();
            mTvTribeId.setText(b.getTribe().getUid());
            mTvTribeMemberCount.setText(b.getTribe().getMember());
            GlideUtil.loadTribePic(context, b.getTribe().getAvatar(), mIvTribePic);
            mTvTribeName.setText(b.getTribe().getName());
            // The star count arrives as a string and is parsed, e.g. "4.5" gives a rating of 4.5;
            // text that is not a number throws NumberFormatException.
            mRbTribeRating.setRating(Float.valueOf(b.getTribe().getStar()));
        }

        // Viewing your own profile hides both bottom buttons. UserInfoManager.getUser() is
        // dereferenced here without a check, so this needs a signed-in user.
        if (b.getDetail().getId().equals(UserInfoManager.getUser().getId())) {
            mLlBottomBtn.setVisibility(View.GONE);
        } else {
            // is_my_friend "1" hides add-friend. Any other value shows it. This branch reads
            // b.relationship directly, unlike the remark code above, which checks it for null.
            mRlAddFriend.setVisibility(b.relationship.is_my_friend.equals("1") ? View.GONE : View.VISIBLE);
            // hidden only for non-friends when temporary army chat is not allowed
            mRlSendMsg.setVisibility(!b.relationship.is_my_friend.equals("0") || !b.getIsArmyTemporayCall().equals("2") ? View.VISIBLE : View.GONE);
        }

        // Each load sets a new listener over the previous one, and it reads that load's bean b.
        // The editor therefore opens with the latest remark and the current userId.
        mTvRemarkName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String remarkName;
                if (b.relationship != null) {
                    remarkName = b.relationship.my_remark;
                } else {
                    remarkName = b.getRemark();
                }
                ModifyUserRemarkActivity.to(context, remarkName, userId);
            }
        });
    }
}
