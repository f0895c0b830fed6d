/*
 * The adapter hands each holder its row's wrapper; onBindDataWrapper does the click wiring that
 * every row shares, then passes data and callback to the subclass's onBindData, whose default does
 * nothing.
 */
package com.calvanor.fanrabbit.widget.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of an {@link AbsRVAdapter} row. The adapter hands it the row's wrapper; subclasses fill
 * their views in {@link #onBindData(int, Object, Object)}.
 */
public abstract class AbsViewHolder extends RecyclerView.ViewHolder {

    public AbsViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Wires the wrapper's click listener to the whole row (it reports the position at click time
     * and the wrapper's data), then binds the data and the callback.
     */
    public void onBindDataWrapper(int position, ItemDataWrapper wrapper) {
        final OnItemClickListener listener = wrapper.getOnItemClickListener();
        final Object data = wrapper.getData();
        if (listener != null) {
            // The data is captured at bind time but the position only at click time; a row removed
            // before the click reports NO_POSITION (-1).
            itemView.setOnClickListener(v -> listener.onItemClick(getAdapterPosition(), data));
        } else {
            // Holders are recycled, so without this a row with no listener would keep the previous
            // row's click.
            itemView.setOnClickListener(null);
        }
        onBindData(position, data, wrapper.getCallback());
    }

    public void onBindData(int position, Object data, Object callback) {
    }
}
