/*
 * Shows the view_friends_empty layout inflated into itself; every constructor chains to the
 * three-argument one, so it looks the same whether built in code or XML.
 */
package com.calvanor.fanrabbit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.calvanor.fanrabbit.R;

public class FriendEmptyView extends RelativeLayout {

    public FriendEmptyView(Context context) {
        this(context, null);
    }

    public FriendEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FriendEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context);
    }

    private void setupView(Context context) {
        // The layout's views are added directly as children of this RelativeLayout.
        inflate(context, R.layout.view_friends_empty, this);
    }
}
