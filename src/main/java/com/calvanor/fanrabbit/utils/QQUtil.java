package com.calvanor.fanrabbit.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

/**
 * The QQ client: whether it is installed, and its page in an app store.
 */
public class QQUtil {

    private static final String[] QQ_PACKAGES = {"com.tencent.mobileqq", "com.tencent.qqlite"};

    public static boolean isQQClientAvailable(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        for (String pkg : QQ_PACKAGES) {
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // so reaching the return means this one is; the first package found ends the
                // search.
                pm.getPackageInfo(pkg, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not this one
            }
        }
        return false;
    }

    /**
     * Opens the app's page in an app store: in the store with the given package, or in any store
     * when that is empty.
     */
    public static void launchAppDetail(String appPkg, String marketPkg, Activity activity) {
        if (TextUtils.isEmpty(appPkg)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        if (!TextUtils.isEmpty(marketPkg)) {
            intent.setPackage(marketPkg);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app store on the device.
        }
    }
}
