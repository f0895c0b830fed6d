/*
 * Reads the activity's default display width in pixels and subtracts dimension resources from it.
 */
package com.calvanor.fanrabbit.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Widths taken from the activity's display.
 */
public class BaseDimenUtil {

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /** The screen width less the given dimension, e.g. the page's side margins together. */
    public static int getWidthOffsetScreen(Activity activity, int dimenRes) {
        // getDimensionPixelSize gives whole pixels. For example, 1080 px wide less a 32dp dimen at
        // density 3 (96 px) gives 984.
        return getScreenWidth(activity) - activity.getResources().getDimensionPixelSize(dimenRes);
    }
}
