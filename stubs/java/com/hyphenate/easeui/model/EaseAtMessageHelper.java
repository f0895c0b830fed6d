// Stand-in for the app's customised EaseUI chat kit: asks the app whether a group's messages may
// raise a notification.
package com.hyphenate.easeui.model;

public class EaseAtMessageHelper {
    private static final EaseAtMessageHelper instance = new EaseAtMessageHelper();

    private MessageNotifyHandler messageNotifyHandler;

    public static EaseAtMessageHelper get() {
        return instance;
    }

    public void setMessageNotifyHandler(MessageNotifyHandler handler) {
        this.messageNotifyHandler = handler;
    }

    /**
     * True when no handler is set.
     */
    public boolean isNotify(String groupId) {
        MessageNotifyHandler handler = messageNotifyHandler;
        return handler == null || handler.isNotify(groupId);
    }

    public interface MessageNotifyHandler {
        boolean isNotify(String groupId);
    }
}
