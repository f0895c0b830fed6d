/*
 * Determinate ProgressBar in the platform horizontal style; unlike FilletProgressBarView, it
 * leaves the range and the progress drawable to the style or to the caller.
 */
package com.calvanor.fanrabbit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal bar of the time spent online on the task page.
 */
public class MyTaskTimeProgressBar extends ProgressBar {

    public MyTaskTimeProgressBar(Context context) {
        this(context, null);
    }

    public MyTaskTimeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
    }
}
