/*
 * Supplies the chat screen's callbacks and two static helpers that log the shared chat client in
 * and out. An instance is handed to the chat fragment, which calls back on avatar and bubble
 * clicks. Avatar clicks open a user profile. Bubble clicks read the message's "type" and "value"
 * attributes to open a notice or a profile. loginIm loads stored conversations and groups only
 * after a successful login, while logoutIm ignores every result.
 */
package com.calvanor.fanrabbit.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import cn.droidlover.xdroidmvp.log.XLog;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.utils.CustomChatRowProvider;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.calvanor.fanrabbit.ui.activity.chat.UserDataActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.notice.NoticeDetailActivity;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

import org.json.JSONObject;

public class ChatHelper implements EaseChatFragment.EaseChatFragmentHelper {
    private Activity activity;

    //是否允许点击用户头像
    private boolean mEnableAvatarClick = true;

    public ChatHelper(Activity activity, boolean enableAvatarClick) {
        this.activity = activity;
        this.mEnableAvatarClick = enableAvatarClick;
    }

    public ChatHelper(Activity activity) {
        this(activity, true);
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {

    }

    @Override
    public void onEnterToChatDetails() {

    }

    @Override
    public void onAvatarClick(String username, String avatarUrl) {
        // An empty or null username falls back to the signed-in user's id, so the profile screen
        // always gets an id to open.
        String userId = username;
        if (TextUtils.isEmpty(userId)) {
            userId = UserInfoManager.getUser().getId();
        }
        UserDataActivity.toUserDataActivity(activity, userId);
    }

    @Override
    public void onAvatarLongClick(String username) {

    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        // Any failure lands in the catch and yields false, leaving the click unhandled: a missing
        // attribute, a value that isn't JSON, a missing key, or a null type (switching on a null
        // String throws).
        try {
            String messageType = message.getStringAttribute("type");
            String messageValue = message.getStringAttribute("value");
            // The value is parsed before the type is checked, so a message of an unknown type
            // whose value isn't JSON also ends in the catch.
            JSONObject jsonObject = new JSONObject(messageValue);
            switch (messageType) {
                // Notice messages carry both ids inside the JSON value, e.g.
                // {"tribeId":"7","armyId":"3"} opens the notice detail for tribe 7 and army 3.
                case "notice":
                    //点击公告查看公告详情
                    String tribeId = jsonObject.getString("tribeId");
                    String armyId = jsonObject.getString("armyId");
                    NoticeDetailActivity.toNoticeDetailActivity(activity, tribeId, armyId);
                    break;
                case "event":
                    String userId = jsonObject.getString("user_id");
                    String orderId = jsonObject.getString("army_id");
                    UserDataActivity.toUserDataActivity(activity, userId);
                    break;
                default:
                    return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {

    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        return false;
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return new CustomChatRowProvider();
    }

    /**
     * Passes uid as both login arguments, and a null or empty uid returns at once. The callback is
     * asynchronous, so conversations and groups are loaded into memory only once the login
     * succeeds.
     */
    public static void loginIm(String uid) {
        if (uid == null || TextUtils.isEmpty(uid)) {
            return;
        }
        EMClient.getInstance().login(uid, uid, new EMCallBack() {

            @Override
            public void onSuccess() {
                XLog.e("环信登录成功");
                EMClient.getInstance().chatManager().loadAllConversations();
                EMClient.getInstance().groupManager().loadAllGroups();
            }

            @Override
            public void onProgress(int progress, String status) {
                XLog.e("环信登录失败:" + "onProgress=>" + status);
            }

            @Override
            public void onError(final int code, final String message) {
                XLog.e("环信登录失败:" + "onError code=>" + code + ", msg:" + message);
            }
        });
    }

    public static void logoutIm() {
        EMClient.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }
}
