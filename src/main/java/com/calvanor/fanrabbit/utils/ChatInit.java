/*
 * Configures and starts the chat UI library with options built here, then installs three hooks. A
 * received-message listener caches each sender's nickname and avatar attribute. A notification
 * provider builds a tap intent that opens the group chat screen for group messages. An @-mention
 * handler decides per group whether to notify. The message listener is set before EaseUI init, and
 * the notifier hook is attached only if init leaves a notifier.
 */
package com.calvanor.fanrabbit.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.model.EaseNotifier;
import com.calvanor.fanrabbit.application.FanRabbitApplication;
import com.calvanor.fanrabbit.domain.entity.ChatUserEntity;
import com.calvanor.fanrabbit.ui.activity.chat.ChatGroupActivity;
import com.calvanor.fanrabbit.utils.cache.ChatNotifyManager;
import com.calvanor.fanrabbit.utils.cache.ChatUserManager;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

public class ChatInit {
    public static void init(Context context) {


        EMOptions options = new EMOptions();
        options.setAcceptInvitationAlways(false);
        options.setMipushConfig("YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        options.setAppKey("YOUR_EASEMOB_APP_KEY");

        // 设置消息监听以同步用户信息
        EaseUI.getInstance().setOnMessageReceivedListener(messages -> {
            // Null or empty batches are skipped, and within a batch a message without a
            // userNickName attribute is not cached.
            if (messages != null && messages.size() > 0) {
                for (EMMessage m : messages) {
                    String nickName = m.getStringAttribute("userNickName", "");
                    String userId = m.getStringAttribute("avatar", "");
                    if (!TextUtils.isEmpty(nickName)) {
                        // The record is keyed by the sender id from getFrom() and also holds the
                        // "avatar" attribute, so each new message with a nickname passes the
                        // latest nickname and avatar to saveOrUpdate.
                        ChatUserManager.saveOrUpdate(new ChatUserEntity(null, m.getFrom(), nickName, userId));
                    }
                }
            }
        });

        EaseUI.getInstance().init(context, options);

        //设置点击通知栏跳转事件
        if (EaseUI.getInstance().getNotifier() != null) {
            EaseUI.getInstance().getNotifier().setNotificationInfoProvider(new EaseNotifier.EaseNotificationInfoProvider() {

                @Override
                public String getTitle(EMMessage emMessage) {
                    // The title, icon and text callbacks return null or 0, so only the launch
                    // intent is customised here.
                    return null;
                }

                @Override
                public int getSmallIcon(EMMessage emMessage) {
                    return 0;
                }

                @Override
                public String getDisplayedText(EMMessage emMessage) {
                    return null;
                }

                @Override
                public String getLatestText(EMMessage emMessage, int i, int i1) {
                    return null;
                }

                @Override
                public Intent getLaunchIntent(EMMessage emMessage) {
                    // Only group messages get an intent, and any other chat type returns null. A
                    // missing attribute becomes an empty-string extra rather than an absent one.
                    if (emMessage.getChatType() == EMMessage.ChatType.GroupChat) {
                        String groupId = emMessage.getStringAttribute("groupId", "");
                        String conversationId = emMessage.getStringAttribute("tribeId", "");
                        String username = emMessage.getStringAttribute("toChatUsername", "");
                        // EaseUI 跳转到群组消息详情
                        Intent intent = new Intent(FanRabbitApplication.getInstance(), ChatGroupActivity.class);
                        intent.putExtra("groupId", groupId);
                        intent.putExtra("tribeId", conversationId);
                        intent.putExtra("toId", username);
                        return intent;
                    }
                    return null;
                }
            });
        }
        EaseAtMessageHelper.get().setMessageNotifyHandler(groupId -> {
            boolean isAtNotify = true;
            // Returns false, suppressing the @ notification, when ChatNotifyManager holds a record
            // for this group and the signed-in user. With no record it returns true.
            if (ChatNotifyManager.queryByGroupIdAndUserId(groupId, UserInfoManager.getUser().getId()) != null) isAtNotify = false;
            return isAtNotify;
        });
    }


}
