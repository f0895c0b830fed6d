/*
 * Reads Settings.Secure.ANDROID_ID through the activity's ContentResolver, and uses the stored
 * UUID only when that value is missing.
 */
package com.calvanor.fanrabbit.helper.didhelper;

import android.app.Activity;
import android.provider.Settings;
import android.text.TextUtils;

import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

/**
 * The id the app reports for this device at activation: the system's Android id, or the app's own
 * stored UUID where the system gives none.
 */
public class DeviceHelper {
    public static String getDeviceId(Activity activity) {
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty Android id falls back to UserInfoManager.getUUID().
        return TextUtils.isEmpty(androidId) ? UserInfoManager.getUUID() : androidId;
    }
}
