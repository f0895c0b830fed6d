// Stand-in for the app's customised EaseUI chat kit: lets the app draw some messages with its own
// rows in EaseChatFragment.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

public interface EaseCustomChatRowProvider {
    /**
     * The row for the message, or null for the kit's plain text row.
     */
    EaseChatRow getCustomChatRow(Context context, EMMessage message, int position, BaseAdapter adapter);
}
