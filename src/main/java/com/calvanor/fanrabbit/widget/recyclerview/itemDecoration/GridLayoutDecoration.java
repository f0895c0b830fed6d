/*
 * Works out each cell's offsets from its adapter position alone, so it assumes every item spans
 * one column and rows fill left to right in order; spanCount must be positive.
 */
package com.calvanor.fanrabbit.widget.recyclerview.itemDecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps between the cells of a grid: horizontalSpace between the columns, verticalSpace above
 * every row but the first. The outer edges get none.
 */
public class GridLayoutDecoration extends RecyclerView.ItemDecoration {
    private int mHorizontalSpace;
    private int mVerticalSpace;
    private int mSpanCount;

    public GridLayoutDecoration(int horizontalSpace, int verticalSpace, int spanCount) {
        mHorizontalSpace = horizontalSpace;
        mVerticalSpace = verticalSpace;
        mSpanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position gets no offsets set.
        if (position < 0) {
            return;
        }
        // Every cell gives up the same width: with 4 columns and a 40 px gap the offsets
        // (left, right) are (0, 30), (10, 20), (20, 10), (30, 0).
        int column = position % mSpanCount;
        outRect.left = column * mHorizontalSpace / mSpanCount;
        // A cell's right offset plus its neighbour's left offset always add up to horizontalSpace,
        // even when the space does not divide evenly: with 3 columns and a 10 px gap the (left,
        // right) pairs are (0, 7), (3, 4), (6, 0).
        outRect.right = mHorizontalSpace - (column + 1) * mHorizontalSpace / mSpanCount;
        outRect.top = position >= mSpanCount ? mVerticalSpace : 0;
    }
}
