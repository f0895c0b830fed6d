// Stand-in for the app's customised EaseUI chat kit: group read receipts ("ding" messages). A ding
// message carries the attribute DING_ATTRIBUTE = "true"; the users who read it are kept per message
// id, and a listener per message hears of changes.
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EaseDingMessageHelper {
    public static final String DING_ATTRIBUTE = "EMDingMessage";

    private static final EaseDingMessageHelper instance = new EaseDingMessageHelper();

    private final Map<String, List<String>> ackUsers = new HashMap<>();
    private final Map<String, IAckUserUpdateListener> listeners = new HashMap<>();

    public static EaseDingMessageHelper get() {
        return instance;
    }

    public boolean isDingMessage(EMMessage message) {
        return "true".equals(message.getStringAttribute(DING_ATTRIBUTE, "false"));
    }

    /**
     * Null when nobody has read the message.
     */
    public synchronized List<String> getAckUsers(EMMessage message) {
        return ackUsers.get(message.getMsgId());
    }

    public synchronized void setUserUpdateListener(EMMessage message, IAckUserUpdateListener listener) {
        listeners.put(message.getMsgId(), listener);
    }

    public interface IAckUserUpdateListener {
        void onUpdate(List<String> newAckUsers);
    }
}
