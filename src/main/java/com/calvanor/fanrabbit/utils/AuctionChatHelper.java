/*
 * Plugs the auction room into EaseChatFragment's helper callbacks. Most callbacks are empty or
 * return false, so only the avatar tap and the row provider do anything. Profiles are opened from
 * the activity passed in.
 */
package com.calvanor.fanrabbit.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowTextAuction;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.calvanor.fanrabbit.ui.activity.chat.UserDataActivity;

/**
 * The auction room's chat: its messages (bids, joins and leaves, the auctioneer's lines) are drawn by
 * EaseChatRowTextAuction; a tap on an avatar opens the profile only when enabled.
 */
public class AuctionChatHelper implements EaseChatFragment.EaseChatFragmentHelper {
    private final Activity activity;
    /**
     * Fixed at construction; when false, avatar taps do nothing.
     */
    private final boolean enableAvatarClick;

    public AuctionChatHelper(Activity activity, boolean enableAvatarClick) {
        this.activity = activity;
        this.enableAvatarClick = enableAvatarClick;
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
    }

    @Override
    public void onEnterToChatDetails() {
    }

    @Override
    public void onAvatarClick(String username, String avatarUrl) {
        // An empty username opens nothing either.
        if (enableAvatarClick && !TextUtils.isEmpty(username)) {
            UserDataActivity.toUserDataActivity(activity, username);
        }
    }

    @Override
    public void onAvatarLongClick(String username) {
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        // Returns false, so the tap is not reported as handled here.
        return false;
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
        // Only chat-room messages get the auction row; for any other chat type the provider
        // returns null.
        return (context, message, position, adapter) -> message.getChatType() == EMMessage.ChatType.ChatRoom
                ? new EaseChatRowTextAuction(context, message, position, adapter) : null;
    }
}
