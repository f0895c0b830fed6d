/*
 * Adds nothing to RecommendTribeListAdapter beyond the false it passes as that constructor's
 * second argument.
 */
package com.calvanor.fanrabbit.ui.adapter.search;

import android.content.Context;

/**
 * Tribes found by a search: the rows of RecommendTribeListAdapter without the rank number.
 */
public class SearchResultTribeListAdapter extends RecommendTribeListAdapter {

    public SearchResultTribeListAdapter(Context context) {
        super(context, false);
    }
}
