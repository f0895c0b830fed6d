/*
 * Hooks one listener onto the layout of the content's first child and may resize that child on
 * each layout pass. The listener compares the visible frame's bottom with the last value seen, so
 * an unchanged height does nothing. Otherwise it chooses between a shrunk height and MATCH_PARENT.
 */
package com.calvanor.fanrabbit.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Keeps the content above the soft keyboard on full-screen or translucent windows, where
 * adjustResize does nothing (Android issue 5497): whenever the visible part of the window changes
 * height, the content's first child is sized to it.
 */
public class AndroidBug5497Workaround {

    private final View mChildOfContent;
    /**
     * Starts at 0, so the first layout with a positive bottom always sets the height.
     */
    private int mUsableHeightPrevious;

    /** @param content the activity's content view, android.R.id.content */
    public static void assistActivity(View content) {
        // Anything other than a FrameLayout with a child is left alone, and no listener is added.
        if (content instanceof FrameLayout && ((FrameLayout) content).getChildCount() > 0) {
            new AndroidBug5497Workaround(((FrameLayout) content).getChildAt(0));
        }
    }

    private AndroidBug5497Workaround(View childOfContent) {
        mChildOfContent = childOfContent;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        Rect visible = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(visible);
        // The visible frame's bottom serves as the usable height; its top is not subtracted.
        int usableHeight = visible.bottom;
        if (usableHeight == mUsableHeightPrevious || usableHeight <= 0) {
            return;
        }
        // Example: a root of 2000 px with the keyboard leaving the bottom at 1200 gives 800 > 500,
        // so the child gets 1200. A bottom of 1900 gives 100, so the child goes back to
        // MATCH_PARENT.
        int fullHeight = mChildOfContent.getRootView().getHeight();
        ViewGroup.LayoutParams params = mChildOfContent.getLayoutParams();
        // A keyboard covering more than a quarter of the window shrinks the content to what stays
        // visible; otherwise the content fills the window again.
        params.height = fullHeight - usableHeight > fullHeight / 4 ? usableHeight : ViewGroup.LayoutParams.MATCH_PARENT;
        // Changing the params alone does not lay the view out again.
        mChildOfContent.requestLayout();
        mUsableHeightPrevious = usableHeight;
    }
}
