/*
 * Exposes two methods to the pet house web page's script. Both are called on the WebView's script
 * thread, not the UI thread.
 */
package com.calvanor.fanrabbit.components.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.calvanor.fanrabbit.domain.impl.UserInfoBean;
import com.calvanor.fanrabbit.ui.activity.login.LoginActivity;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

/**
 * What the pet house page asks the app, as the script object "verify": the signed-in user's token,
 * and the login screen when the page finds no valid login (the page reloads when the user comes
 * back).
 */
public class PetHouseInteractor {

    private final Activity mActivity;

    public PetHouseInteractor(Activity activity) {
        mActivity = activity;
    }

    @JavascriptInterface
    public String getToken() {
        UserInfoBean user = UserInfoManager.getUser();
        // Returns an empty string, never null, when there is no user or no token.
        return user == null || user.getToken() == null ? "" : user.getToken();
    }

    @JavascriptInterface
    public void toLogin() {
        // Starting an activity must happen on the UI thread, so the call is posted there.
        mActivity.runOnUiThread(() -> LoginActivity.toLoginActivity(mActivity));
    }
}
