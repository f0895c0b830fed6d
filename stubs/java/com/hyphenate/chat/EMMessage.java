// Stand-in for the Hyphenate chat SDK's EMMessage. One message object is kept in the in-process
// store (EMChatManager) for both the sender and the receiver, so its direction is worked out
// against whoever is signed in when it is read.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {
    public enum ChatType {Chat, GroupChat, ChatRoom}

    public enum Direct {SEND, RECEIVE}

    public enum Status {SUCCESS, FAIL, INPROGRESS, CREATE}

    private final String msgId = UUID.randomUUID().toString();
    private final Map<String, Object> ext = new HashMap<>();
    private final EMMessageBody body;
    private String from;
    private final String to;
    private ChatType chatType = ChatType.Chat;
    private Status status = Status.CREATE;

    private EMMessage(EMMessageBody body, String from, String to) {
        this.body = body;
        this.from = from;
        this.to = to;
    }

    /**
     * A text message from the signed-in user to a user, group or chat room id (set the chat type
     * for the last two).
     */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(new EMTextMessageBody(content), EMClient.getInstance().getCurrentUser(), username);
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    /**
     * Sends the message as another user, as that user's own device would.
     */
    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Status status() {
        return status;
    }

    void setStatus(Status status) {
        this.status = status;
    }

    public Direct direct() {
        return from != null && from.equals(EMClient.getInstance().getCurrentUser()) ? Direct.SEND : Direct.RECEIVE;
    }

    public Map<String, Object> ext() {
        return ext;
    }

    public void setAttribute(String key, String value) {
        ext.put(key, value);
    }

    public String getStringAttribute(String key) throws HyphenateException {
        Object value = ext.get(key);
        if (value == null) {
            throw new HyphenateException("attribute " + key + " not found");
        }
        return value.toString();
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object value = ext.get(key);
        return value == null ? defaultValue : value.toString();
    }
}
