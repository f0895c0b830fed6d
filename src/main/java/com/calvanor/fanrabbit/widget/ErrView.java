/*
 * Shows the view_error layout inflated into itself by its constructors; all of them chain to the
 * three-argument one.
 */
package com.calvanor.fanrabbit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.calvanor.fanrabbit.R;

public class ErrView extends RelativeLayout {

    public ErrView(Context context) {
        this(context, null);
    }

    public ErrView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context);
    }

    private void setupView(Context context) {
        // Inflating with this as the root makes the layout's views children of this
        // RelativeLayout.
        inflate(context, R.layout.view_error, this);
    }
}
