/*
 * A ViewPager whose touch interception never lets IllegalArgumentException or
 * ArrayIndexOutOfBoundsException escape; when the superclass throws either one, the event counts
 * as not intercepted.
 */
package com.calvanor.fanrabbit.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PhotoViewViewPager extends ViewPager {

    public PhotoViewViewPager(Context context) {
        super(context);
    }

    public PhotoViewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * photoview 问题。
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        // Reached only after a caught exception; false leaves the event with the child view.
        return false;
    }

}
