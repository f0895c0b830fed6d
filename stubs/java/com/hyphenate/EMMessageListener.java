// Stand-in for the Hyphenate chat SDK's EMMessageListener: told about messages that arrive for the
// signed-in user (see EMChatManager).
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    /**
     * Declares only this callback; the SDK's listener also has callbacks for command, read,
     * delivered and recalled messages.
     */
    void onMessageReceived(List<EMMessage> messages);
}
