// Stand-in for the Hyphenate chat SDK's EMClient. The real client loads native device libraries and
// talks to a chat cloud; this one keeps the signed-in user, conversations and groups in memory in
// this process. Any non-empty user name signs in (the password is not checked), and the calls
// complete before they return.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
    public static final int ERROR_INVALID_USER_NAME = 101;

    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.isEmpty()) {
            if (callback != null) callback.onError(ERROR_INVALID_USER_NAME, "invalid user name");
            return;
        }
        currentUser = username;
        if (callback != null) callback.onSuccess();
        chatManager.deliverUndelivered(username);
    }

    /**
     * unbindToken is ignored here; in the SDK it decides whether the device's push token is
     * unbound from the account.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        if (callback != null) callback.onSuccess();
    }

    /**
     * Null when nobody is signed in.
     */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
