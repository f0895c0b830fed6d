// Stand-in for the Hyphenate chat SDK's EMChatManager. There is no chat cloud: every conversation
// lives in this process. A one-to-one message is stored in the sender's conversation with the
// receiver and in the receiver's conversation with the sender; a group or chat room message goes to
// the one conversation of that id that all users share. Listeners hear of a message when it reaches
// the signed-in user (of a group's message, when a member): at once, or at the receiver's next
// login when it was sent to someone else.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    /** owner user -> peer user -> conversation */
    private final Map<String, Map<String, EMConversation>> chats = new HashMap<>();
    /** group or chat room id -> conversation */
    private final Map<String, EMConversation> rooms = new HashMap<>();
    /** receiver -> one-to-one messages that reached nobody signed in yet */
    private final Map<String, List<EMMessage>> undelivered = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    /**
     * Completes before it returns, leaving the message SUCCESS, or FAIL when the sender or
     * receiver is empty; the Hyphenate SDK sends in the background and reports the outcome later
     * through the message's status callback.
     */
    public void sendMessage(EMMessage message) {
        String from = message.getFrom();
        String to = message.getTo();
        String me = EMClient.getInstance().getCurrentUser();
        if (from == null || from.isEmpty() || to == null || to.isEmpty()) {
            message.setStatus(EMMessage.Status.FAIL);
            return;
        }
        boolean arrived;
        synchronized (this) {
            if (message.getChatType() == EMMessage.ChatType.Chat) {
                chatConversation(from, to, true).appendMessage(message);
                if (!to.equals(from)) chatConversation(to, from, true).appendMessage(message);
                arrived = to.equals(me);
                if (!arrived) pending(to).add(message);
            } else {
                roomConversation(to, roomType(message.getChatType()), true).appendMessage(message);
                if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                    // A group message here makes its sender a member of that group; the SDK never
                    // adds members because of a send.
                    EMClient.getInstance().groupManager().addMember(to, from);
                }
                arrived = me != null && !from.equals(me) && (message.getChatType() != EMMessage.ChatType.GroupChat
                        || EMClient.getInstance().groupManager().hasMember(to, me));
            }
            message.setStatus(EMMessage.Status.SUCCESS);
        }
        if (arrived) notifyReceived(Collections.singletonList(message));
    }

    /**
     * The signed-in user's conversation with a user, or else the group or chat room of that id;
     * null when there is none.
     */
    public EMConversation getConversation(String id) {
        synchronized (this) {
            EMConversation chat = chatConversation(EMClient.getInstance().getCurrentUser(), id, false);
            return chat != null ? chat : rooms.get(id);
        }
    }

    /**
     * Null when nobody is signed in and a one-to-one conversation is asked for.
     */
    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        if (type == EMConversation.EMConversationType.Chat) {
            return chatConversation(EMClient.getInstance().getCurrentUser(), id, createIfNotExists);
        }
        return roomConversation(id, type, createIfNotExists);
    }

    /**
     * The real SDK reads its local database here; in the stand-in every conversation is already in
     * memory.
     */
    public void loadAllConversations() {
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Hands the messages that were sent to a user while someone else was signed in to the
     * listeners, once that user signs in.
     */
    void deliverUndelivered(String user) {
        List<EMMessage> messages;
        synchronized (this) {
            messages = undelivered.remove(user);
        }
        if (messages != null) notifyReceived(messages);
    }

    /**
     * Listeners run on the thread that called sendMessage or login; the SDK calls them on a thread
     * of its own.
     */
    private void notifyReceived(List<EMMessage> messages) {
        for (EMMessageListener listener : listeners) {
            listener.onMessageReceived(messages);
        }
    }

    private List<EMMessage> pending(String user) {
        List<EMMessage> list = undelivered.get(user);
        if (list == null) {
            list = new ArrayList<>();
            undelivered.put(user, list);
        }
        return list;
    }

    private EMConversation chatConversation(String owner, String peer, boolean create) {
        if (owner == null || peer == null) return null;
        Map<String, EMConversation> own = chats.get(owner);
        if (own == null) {
            if (!create) return null;
            own = new HashMap<>();
            chats.put(owner, own);
        }
        EMConversation conversation = own.get(peer);
        if (conversation == null && create) {
            conversation = new EMConversation(peer, EMConversation.EMConversationType.Chat);
            own.put(peer, conversation);
        }
        return conversation;
    }

    private EMConversation roomConversation(String id, EMConversation.EMConversationType type, boolean create) {
        EMConversation conversation = rooms.get(id);
        if (conversation == null && create && id != null) {
            conversation = new EMConversation(id, type);
            rooms.put(id, conversation);
        }
        return conversation;
    }

    private static EMConversation.EMConversationType roomType(EMMessage.ChatType chatType) {
        return chatType == EMMessage.ChatType.GroupChat
                ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.ChatRoom;
    }
}
