/*
 * Turns off vertical scrolling of a GridLayoutManager and leaves scrolling to the enclosing view;
 * the constructor only hands its arguments to the parent class.
 */
package com.calvanor.fanrabbit.ui.activity.auction;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid layout manager for a grid inside a scrolling form: it does not scroll itself, so the grid
 * takes the height of all its rows and the form scrolls.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
