/*
 * Reads strings and colours through the application instance, so callers need no Context; the
 * application must already be created before either method is called.
 */
package com.calvanor.fanrabbit.utils;

import android.support.v4.content.ContextCompat;

import com.calvanor.fanrabbit.application.FanRabbitApplication;

/**
 * The app's resources, for code that has no Context at hand.
 */
public class ResUtils {

    public static String getString(int resId) {
        return FanRabbitApplication.getInstance().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(FanRabbitApplication.getInstance(), resId);
    }
}
