/*
 * RecyclerView that installs its own left-to-right LinearLayoutManager in the constructor, so a
 * caller only needs to set an adapter.
 */
package com.calvanor.fanrabbit.widget.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * A RecyclerView that lays its items out in one horizontal row. Made in code it spans its
 * parent's width, so it can be a row of a vertical list.
 */
public class HorizontalRecyclerView extends RecyclerView {

    public HorizontalRecyclerView(Context context) {
        this(context, null);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Inflation passes non-null attrs and takes its layout params from the XML, so only views
        // built in code get this default, typed for a RecyclerView parent.
        if (attrs == null) {
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
