/*
 * A FrameLayout that inflates view_rv into itself and exposes its SwipeRefreshLayout and
 * RecyclerView as public fields, which RVFragment reads. Both constructors inflate, so the view
 * works when built in code or from XML.
 */
package com.calvanor.fanrabbit.ui;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.calvanor.fanrabbit.R;

public class RVView extends FrameLayout {

    private Context mContext;
    View layoutView;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;


    public RVView(Context context) {
        super(context);
        inflateView(context);
    }

    public RVView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    private void inflateView(Context context) {
        mContext = context;
        // Passing this as the root attaches the layout as a child and returns this view, so the
        // lookups below search the inflated children.
        layoutView = inflate(mContext, R.layout.view_rv, this);
        swipeRefreshLayout = (SwipeRefreshLayout) layoutView.findViewById(R.id.base_project_layout);
        recyclerView = (RecyclerView) layoutView.findViewById(R.id.base_project_list);
    }
}
