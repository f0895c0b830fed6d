/*
 * Reads the target user id from the intent, asks the presenter for that user's details when one is
 * given, and fills the card in onUserDetailSuccuss. The title bar's send action reads both text
 * fields at tap time and passes them with the id to friendAppliesAdd. onAddFriendSuccess then
 * toasts and closes the screen. The two static starters put the id, or no id, into the intent.
 */
package com.calvanor.fanrabbit.ui.activity.chat;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.UserDetailBean;
import com.calvanor.fanrabbit.ui.presenter.chat.AddFriendPresenter;
import com.calvanor.fanrabbit.utils.GlideUtil;

/**
 * Sends a friend request to the user given by the "userId" extra: shows the user's card, takes a
 * verification message and a remark for the future friend; the title bar's right text sends.
 */
public class AddFriendActivity extends BaseActivity<AddFriendPresenter> {

    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tvUserIntroduction)
    TextView tvUserIntroduction;
    @BindView(R.id.tv_user_level)
    TextView mTvUserLevel;
    @BindView(R.id.iv_user_sex)
    ImageView mIvUserSex;
    @BindView(R.id.et_apply_info)
    EditText mEtApplyInfo;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    String userId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_friend;
    }

    @Override
    public AddFriendPresenter newPresenter() {
        return new AddFriendPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        userId = getIntent().getStringExtra("userId");
        // The id may be null here and is passed as it stands; the last argument is always null
        // from this screen.
        setTitleBarRightMsg(getString(R.string.text_add_friend), getString(R.string.text_send), view ->
                getPresenter().friendAppliesAdd(userId, mEtApplyInfo.getText().toString(), mEtRemark.getText().toString(), null));
        // Without an id no details are asked for, so the card keeps its layout defaults.
        if (!TextUtils.isEmpty(userId)) {
            getPresenter().getUserDetail(userId);
        }
    }

    public void onUserDetailSuccuss(UserDetailBean b) {
        mTvUserName.setText(b.getDetail().getUsername());
        GlideUtil.loadUserAvatar(context, b.getDetail().getAvatar(), mIvAvatar);
        // A level of 5 is shown as LV5.
        mTvUserLevel.setText(String.format("LV%s", b.getDetail().getLevel()));
        // Gender "1" shows the boy icon and any other value the girl icon, while "3" hides the
        // icon altogether.
        mIvUserSex.setImageResource("1".equals(b.getDetail().getGender()) ? R.drawable.ic_is_boy : R.drawable.ic_is_girl);
        mIvUserSex.setVisibility("3".equals(b.getDetail().getGender()) ? View.GONE : View.VISIBLE);
        tvUserIntroduction.setText(b.getDetail().getIntroduction());
    }

    public void onAddFriendSuccess() {
        showTs(getString(R.string.text_friend_apply_sent));
        // Closing right after the toast returns the user to the screen that opened this one.
        finish();
    }

    public static void toAddFriendActivity(Activity activity, String userId) {
        Router.newIntent(activity)
                .to(AddFriendActivity.class)
                .putString("userId", userId)
                .launch();
    }

    /** Without a user: sending is refused until one is given. */
    public static void toAddFriendActivity(Activity activity) {
        toAddFriendActivity(activity, null);
    }
}
