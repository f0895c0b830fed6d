/*
 * Subclass of CircleImageView that adds no behaviour; each constructor passes its arguments
 * straight to the matching library constructor.
 */
package com.calvanor.fanrabbit.utils;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyCircleView extends CircleImageView {

    public MyCircleView(Context context) {
        super(context);
    }

    public MyCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
