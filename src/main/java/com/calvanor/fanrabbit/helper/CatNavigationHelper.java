/*
 * Login gate for navigation: UserInfoManager.isLogin() decides, then NavHelper starts the page
 * with its args, or the login screen opens.
 */
package com.calvanor.fanrabbit.helper;

import android.app.Activity;
import android.os.Bundle;

import com.calvanor.fanrabbit.ui.activity.login.LoginActivity;
import com.calvanor.fanrabbit.utils.NavHelper;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

/**
 * Opens pages that need a signed-in user: the page itself when the user is logged in, the login
 * screen otherwise.
 */
public class CatNavigationHelper {

    /**
     * When not logged in, neither the page nor args is handed to LoginActivity.toLoginActivity.
     */
    public static void navPageWhileLogined(Activity activity, Class<?> page, Bundle args) {
        if (UserInfoManager.isLogin()) {
            NavHelper.startActivity(activity, page, args);
        } else {
            LoginActivity.toLoginActivity(activity);
        }
    }
}
