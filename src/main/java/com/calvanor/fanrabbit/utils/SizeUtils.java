/*
 * Converts dp to pixels and reads the screen width, both from the application's display metrics,
 * which are fetched anew on each call.
 */
package com.calvanor.fanrabbit.utils;

import android.util.DisplayMetrics;

import com.calvanor.fanrabbit.application.FanRabbitApplication;

/**
 * Sizes in pixels of the current screen.
 */
public class SizeUtils {

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 2.75 gives 27.5
        // + 0.5 = 28.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    private static DisplayMetrics metrics() {
        return FanRabbitApplication.getInstance().getResources().getDisplayMetrics();
    }
}
