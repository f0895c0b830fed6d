// Stand-in for the app's customised EaseUI chat kit: the chat screen's fragment. It lists the
// conversation's messages through the com.hyphenate.chat stand-in, sends the typed text and
// refreshes when messages arrive. Arguments: "userId" (the peer's user id, or the group or chat room
// id), "chatType" (CHATTYPE_SINGLE when absent), "myUsername" and "myAvatar" (sent along with each
// message as "userNickName" and "avatar"), "groupId" (the app's id of a group chat).
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

public class EaseChatFragment extends Fragment implements EMMessageListener {
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;
    /**
     * The app's chat account of a user is this prefix plus the user id; one-to-one chats are opened
     * with the plain id.
     */
    public static final String USER_PREFIX = "metoo_";

    protected Bundle fragmentArgs;
    protected int chatType;
    protected String toChatUsername;
    protected EaseChatFragmentHelper chatFragmentHelper;
    protected EaseCustomChatRowProvider chatRowProvider;
    protected ListView listView;
    protected EditText inputView;
    protected final MessageAdapter messageAdapter = new MessageAdapter();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void setChatFragmentHelper(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragmentArgs = getArguments() != null ? getArguments() : new Bundle();
        chatType = fragmentArgs.getInt("chatType", CHATTYPE_SINGLE);
        String userId = fragmentArgs.getString("userId", "");
        toChatUsername = chatType == CHATTYPE_SINGLE && !userId.startsWith(USER_PREFIX) ? USER_PREFIX + userId : userId;
        if (chatFragmentHelper != null) chatRowProvider = chatFragmentHelper.onSetCustomChatRowProvider();

        listView = (ListView) view.findViewById(R.id.message_list);
        inputView = (EditText) view.findViewById(R.id.et_sendmessage);
        listView.setAdapter(messageAdapter);
        view.findViewById(R.id.btn_send).setOnClickListener(v -> {
            String text = inputView.getText().toString().trim();
            if (!text.isEmpty()) {
                sendMessage(EMMessage.createTxtSendMessage(text, toChatUsername));
                inputView.setText("");
            }
        });
        EMClient.getInstance().chatManager().addMessageListener(this);
        refreshMessages();
    }

    @Override
    public void onDestroyView() {
        EMClient.getInstance().chatManager().removeMessageListener(this);
        super.onDestroyView();
    }

    /**
     * Closes the chat screen.
     */
    public void onBackPressed() {
        if (getActivity() != null) getActivity().finish();
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        mainHandler.post(this::refreshMessages);
    }

    protected void sendMessage(EMMessage message) {
        message.setChatType(chatType == CHATTYPE_GROUP ? EMMessage.ChatType.GroupChat
                : chatType == CHATTYPE_CHATROOM ? EMMessage.ChatType.ChatRoom : EMMessage.ChatType.Chat);
        setMessageAttributes(message);
        if (chatFragmentHelper != null) chatFragmentHelper.onSetMessageAttributes(message);
        EMClient.getInstance().chatManager().sendMessage(message);
        refreshMessages();
    }

    /**
     * The sender's name and avatar travel with the message; a group message also names the app's
     * group and the chat group.
     */
    protected void setMessageAttributes(EMMessage message) {
        message.setAttribute("userNickName", fragmentArgs.getString("myUsername", ""));
        message.setAttribute("avatar", fragmentArgs.getString("myAvatar", ""));
        if (chatType == CHATTYPE_GROUP) {
            message.setAttribute("groupId", fragmentArgs.getString("groupId", ""));
            message.setAttribute("toChatUsername", toChatUsername);
        }
    }

    protected void refreshMessages() {
        if (listView == null) return;
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                chatType == CHATTYPE_GROUP ? EMConversation.EMConversationType.GroupChat
                        : chatType == CHATTYPE_CHATROOM ? EMConversation.EMConversationType.ChatRoom : EMConversation.EMConversationType.Chat, true);
        messageAdapter.messages = conversation == null ? new ArrayList<>() : conversation.getAllMessages();
        messageAdapter.notifyDataSetChanged();
        listView.setSelection(messageAdapter.getCount() - 1);
    }

    private final EaseChatRow.MessageListItemClickListener rowClickListener = new EaseChatRow.MessageListItemClickListener() {
        @Override
        public boolean onBubbleClick(EMMessage message) {
            return chatFragmentHelper != null && chatFragmentHelper.onMessageBubbleClick(message);
        }

        @Override
        public void onUserAvatarClick(String username) {
            if (chatFragmentHelper == null) return;
            EaseUser user = EaseUserUtils.getUserInfo(username);
            String userId = username != null && username.startsWith(USER_PREFIX) ? username.substring(USER_PREFIX.length()) : username;
            chatFragmentHelper.onAvatarClick(userId, user != null ? user.getAvatar() : null);
        }
    };

    /**
     * Builds a row per message each time, since custom and plain rows differ.
     */
    protected class MessageAdapter extends BaseAdapter {
        List<EMMessage> messages = new ArrayList<>();

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            EaseChatRow row = chatRowProvider == null ? null : chatRowProvider.getCustomChatRow(parent.getContext(), message, position, this);
            if (row == null) row = new EaseChatRowText(parent.getContext(), message, position, this);
            row.setUpView(rowClickListener);
            return row;
        }
    }

    public interface EaseChatFragmentHelper {
        /** Adds the app's attributes to a message before it is sent. */
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username, String avatarUrl);

        void onAvatarLongClick(String username);

        /** True when the app handled the click. */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        /** Null to use the kit's rows only. */
        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }
}
