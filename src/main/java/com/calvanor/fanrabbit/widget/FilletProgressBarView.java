/*
 * Determinate horizontal ProgressBar whose range is fixed at 0..100 and whose track and fill come
 * from pb_fillet_progress rather than from the theme.
 */
package com.calvanor.fanrabbit.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.calvanor.fanrabbit.R;

/**
 * Horizontal progress bar with rounded ends, 0..100 (percent); {@code setProgress(int)} sets it.
 */
public class FilletProgressBarView extends ProgressBar {

    public FilletProgressBarView(Context context) {
        this(context, null);
    }

    public FilletProgressBarView(Context context, AttributeSet attrs) {
        // With the horizontal style attribute as the default style, both code and XML inflation
        // get a bar instead of a spinner.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        setMax(100);
        setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.pb_fillet_progress));
    }
}
