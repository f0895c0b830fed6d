/*
 * Sets only the left offset, so each gap sits before an item; position 0, and a view with no
 * adapter position (-1), get none.
 */
package com.calvanor.fanrabbit.widget.recyclerview.itemDecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Horizontal list decoration: the given margin between neighbouring items, none before the first
 * or after the last. The caller works the margin out for visibleCount items a screen; a
 * negative margin (too narrow a screen) gives no gap.
 */
public class HorMarginDecoration extends RecyclerView.ItemDecoration {
    private int mMargin;

    public HorMarginDecoration(int margin, int visibleCount) {
        mMargin = margin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The constructor stores the margin as given; the clamp to 0 happens here, on every
        // layout.
        outRect.left = position > 0 ? Math.max(mMargin, 0) : 0;
    }
}
