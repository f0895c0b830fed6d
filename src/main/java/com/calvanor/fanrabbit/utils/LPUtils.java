/*
 * Wraps the LinearLayout.LayoutParams constructor; width and height take pixels or
 * MATCH_PARENT/WRAP_CONTENT.
 */
package com.calvanor.fanrabbit.utils;

import android.widget.LinearLayout;

/**
 * Layout parameters made in code.
 */
public class LPUtils {

    public static LinearLayout.LayoutParams getLinearLayoutParams(int width, int height) {
        return new LinearLayout.LayoutParams(width, height);
    }
}
