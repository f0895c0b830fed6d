// Stand-in for the app's customised EaseUI chat kit: the rows of the kit's custom messages. A
// message whose "type" attribute is "notice" is a group notice card; a text message in a chat room
// (the auction chat) is an auction row.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowNotice;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowTextAuction;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

public class CustomChatRowProvider implements EaseCustomChatRowProvider {

    @Override
    public EaseChatRow getCustomChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        if ("notice".equals(message.getStringAttribute("type", ""))) {
            return new EaseChatRowNotice(context, message, position, adapter);
        }
        if (message.getChatType() == EMMessage.ChatType.ChatRoom && message.getBody() instanceof EMTextMessageBody) {
            return new EaseChatRowTextAuction(context, message, position, adapter);
        }
        return null;
    }
}
