// Stand-in for the app's customised EaseUI chat kit: a chat user's display name, from the app's
// profile provider (EaseUI.setUserProfileProvider), else the user name itself.
package com.hyphenate.easeui.utils;

import android.text.TextUtils;
import android.widget.TextView;

import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

public class EaseUserUtils {

    /**
     * Null when no provider is set or it knows nothing of the user.
     */
    public static EaseUser getUserInfo(String username) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        return provider == null || username == null ? null : provider.getUser(username);
    }

    public static String getUserNick(String username) {
        EaseUser user = getUserInfo(username);
        if (user != null && !TextUtils.isEmpty(user.getNickname())) return user.getNickname();
        return username == null ? "" : username;
    }

    /**
     * Shows the user's display name followed by the given separator.
     */
    public static void setUserNickAuction(String username, TextView textView, String separator) {
        if (textView != null) textView.setText(getUserNick(username) + separator);
    }
}
