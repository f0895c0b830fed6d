/*
 * Callback that AbsViewHolder calls on a row click; the position is -1 when the row is already
 * gone.
 */
package com.calvanor.fanrabbit.widget.recyclerview;

/**
 * Click on one row of an {@link AbsRVAdapter}: the row's adapter position and the data of its
 * {@link ItemDataWrapper}.
 */
public interface OnItemClickListener {
    void onItemClick(int position, Object item);
}
