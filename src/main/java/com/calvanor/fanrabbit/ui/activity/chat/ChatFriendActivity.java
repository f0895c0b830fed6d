/*
 * Opens a one-to-one chat. The peer's id arrives as the "userId" extra and the presenter loads
 * that user's profile. onUserInfoSuccess then builds an EaseChatFragment with the peer's and the
 * signed-in user's names and avatars, and swaps it into the container under the tag "chat".
 * onBackPressed finds the fragment again by that tag, so the chat handles back presses first.
 * Other screens start this one through toChatFriendActivity.
 */
package com.calvanor.fanrabbit.ui.activity.chat;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cn.droidlover.xdroidmvp.router.Router;

import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.UserInfoBean;
import com.calvanor.fanrabbit.ui.presenter.chat.ChatFriendPresenter;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

public class ChatFriendActivity extends BaseActivity<ChatFriendPresenter> {
    String userId;
    String userNickName;
    String userAvatar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_friend;
    }

    @Override
    public ChatFriendPresenter newPresenter() {
        return new ChatFriendPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        userId = getIntent().getStringExtra("userId");
        // onUserInfoSuccess is the only place the chat fragment is created, so the container stays
        // empty until this profile request reports back.
        getPresenter().getUserInfo(userId);
    }

    public void onUserInfoSuccess(UserInfoBean userInfoBean) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        EaseChatFragment easeChatFragment = new EaseChatFragment();
        userNickName = userInfoBean.getUsername();
        userAvatar = userInfoBean.getAvatar();
        // The profile provider is set before the fragment is attached, so the provider is already
        // in place when the chat views look up users.
        setUser();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("userNickName", userNickName);
        bundle.putString("userAvatar", userAvatar);
        // The own-user keys are added only when a user is cached; without one the fragment gets
        // only the peer's id, nickname and avatar.
        UserInfoBean user = UserInfoManager.getUser();
        if (user != null) {
            bundle.putString("myUsername", user.getUsername());
            bundle.putString("myAvatar", user.getAvatar());
            bundle.putString("myUserId", user.getId());
        }
        easeChatFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.container, easeChatFragment, "chat");
        // commitAllowingStateLoss lets the replace go through even when the profile result arrives
        // after the activity saved its state, at the cost of the fragment not being restored from
        // that saved state.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void setUser() {
        // Sets the provider on the shared EaseUI instance, so while it stays set, chat views
        // resolve EaseMob ids through getUserInfo of this activity.
        EaseUI.getInstance().setUserProfileProvider(userHxId -> getUserInfo(userHxId));
    }

    private EaseUser getUserInfo(String easeMobId) {
        EaseUser easeUser = new EaseUser(easeMobId);
        // Only the signed-in user's own id gets a nickname and avatar, matched as "metoo_" plus
        // the user id, e.g. user id 42 matches "metoo_42". Every other id, the peer's included,
        // comes back with the id alone.
        if (UserInfoManager.isLogin() && easeMobId != null && easeMobId.equals("metoo_" + UserInfoManager.getUser().getId())) {
            easeUser.setNickname(UserInfoManager.getUser().getUsername());
            easeUser.setAvatar(UserInfoManager.getUser().getAvatar());
        }
        return easeUser;
    }

    @Override
    public void onBackPressed() {
        // With no fragment under the "chat" tag (before the profile loads) the back press closes
        // the activity normally.
        EaseChatFragment chatFragment = (EaseChatFragment) getSupportFragmentManager().findFragmentByTag("chat");
        if (chatFragment != null) {
            chatFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Passes the peer's id together with a nickname and avatar as extras.
     */
    public static void toChatFriendActivity(Activity activity, String userId, String userNickName, String userAvatar) {
        Router.newIntent(activity)
                .putString("userId", userId)
                .putString("userNickName", userNickName)
                .putString("userAvatar", userAvatar)
                .to(ChatFriendActivity.class)
                .launch();
    }

    public static void toChatFriendActivity(Activity activity, String userId, String userNickName) {
        Router.newIntent(activity)
                .putString("userId", userId)
                .putString("userNickName", userNickName)
                .to(ChatFriendActivity.class)
                .launch();
    }
}
