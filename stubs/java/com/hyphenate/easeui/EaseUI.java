// Stand-in for the app's customised EaseUI chat kit: the entry point. It listens to the chat client
// (the com.hyphenate.chat stand-in), hands arriving messages to the app's listener and to the
// notifier, and answers user profiles through the app's provider.
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;

import java.util.List;

public class EaseUI {
    private static final EaseUI instance = new EaseUI();

    private EaseNotifier notifier;
    private EaseUserProfileProvider userProvider;
    private OnMessageReceivedListener onMessageReceivedListener;

    private EaseUI() {
    }

    public static EaseUI getInstance() {
        return instance;
    }

    /**
     * The options are for the chat cloud, which the in-process client does not have. A second call
     * changes nothing.
     */
    public synchronized void init(Context context, EMOptions options) {
        if (notifier != null) return;
        notifier = new EaseNotifier(context.getApplicationContext());
        EMClient.getInstance().chatManager().addMessageListener(messages -> {
            OnMessageReceivedListener listener = onMessageReceivedListener;
            if (listener != null) listener.onMessageReceived(messages);
            for (EMMessage message : messages) {
                notifier.onNewMsg(message);
            }
        });
    }

    /**
     * Null until init has run.
     */
    public EaseNotifier getNotifier() {
        return notifier;
    }

    public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    public void setOnMessageReceivedListener(OnMessageReceivedListener listener) {
        this.onMessageReceivedListener = listener;
    }

    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }

    public interface OnMessageReceivedListener {
        void onMessageReceived(List<EMMessage> messages);
    }
}
