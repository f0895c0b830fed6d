/*
 * Reserves room after each item and paints the drawable into it, with the orientation choosing the
 * edges. getItemOffsets and onDraw both take their sizes from dividerWidth and dividerHeight, so
 * the painted area always matches the reserved gap, and every item, the last included, gets its
 * divider.
 */
package com.calvanor.fanrabbit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a drawable between list items: HORIZONTAL puts it to the right of each item (its intrinsic
 * width), VERTICAL below each item (its intrinsic height), BOTH does both, for grids.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int BOTH = 2;

    private Drawable mDivider;
    private int mOrientation;

    public DividerItemDecoration(Context context, int orientation, int drawableRes) {
        mOrientation = orientation;
        mDivider = ContextCompat.getDrawable(context, drawableRes);
    }

    /**
     * Any value other than VERTICAL, including ones outside the three constants, keeps a right
     * divider; a drawable with no intrinsic size reports -1, which becomes 0 here.
     */
    private int dividerWidth() {
        return mOrientation == VERTICAL ? 0 : Math.max(mDivider.getIntrinsicWidth(), 0);
    }

    private int dividerHeight() {
        return mOrientation == HORIZONTAL ? 0 : Math.max(mDivider.getIntrinsicHeight(), 0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, dividerWidth(), dividerHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int width = dividerWidth();
        int height = dividerHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bounds include the child's margins, so the divider lands outside the margins,
            // where the offset was reserved.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin;
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            if (height > 0) {
                // The bottom divider runs to right + width, so with BOTH, a 2x2 drawable and an
                // item at (0,0)-(100,50), it covers (0,50)-(102,52) and fills the corner that the
                // right divider (100,0)-(102,50) leaves.
                mDivider.setBounds(left, bottom, right + width, bottom + height);
                mDivider.draw(c);
            }
            if (width > 0) {
                mDivider.setBounds(right, top, right + width, bottom);
                mDivider.draw(c);
            }
        }
    }
}
