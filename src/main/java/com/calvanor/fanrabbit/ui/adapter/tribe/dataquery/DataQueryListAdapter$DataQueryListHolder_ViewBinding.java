/*
 * Connects the eight view fields of a data-query row holder to views inside the row and later
 * releases them. The constructor looks up each field by resource id in source. The lookup raises
 * an error naming the quoted field if the id is absent or the view type differs. After unbind the
 * holder's fields are null, and calling unbind again throws.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.dataquery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class DataQueryListAdapter$DataQueryListHolder_ViewBinding<T extends DataQueryListAdapter.DataQueryListHolder> implements Unbinder {

    /**
     * Holder being filled; null once unbind has run.
     */
    protected T target;

    @UiThread
    public DataQueryListAdapter$DataQueryListHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Layout containers such as the LinearLayout and ConstraintLayout are bound the same way
        // as the text and image views, so the row layout must contain all eight ids.
        target.mIvQueryPic = Utils.findRequiredViewAsType(source, R.id.iv_query_pic, "field 'mIvQueryPic'", ImageView.class);
        target.mTvQueryName = Utils.findRequiredViewAsType(source, R.id.tv_query_name, "field 'mTvQueryName'", TextView.class);
        target.mTvQueryLevel = Utils.findRequiredViewAsType(source, R.id.tv_query_level, "field 'mTvQueryLevel'", TextView.class);
        target.mIvQuerySex = Utils.findRequiredViewAsType(source, R.id.iv_query_sex, "field 'mIvQuerySex'", ImageView.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLinearLayout'", LinearLayout.class);
        target.mClQueryUserInfo = Utils.findRequiredViewAsType(source, R.id.cl_query_user_info, "field 'mClQueryUserInfo'", ConstraintLayout.class);
        target.mTvQueryTips = Utils.findRequiredViewAsType(source, R.id.tv_query_tips, "field 'mTvQueryTips'", TextView.class);
        target.mTvQueryGames = Utils.findRequiredViewAsType(source, R.id.tv_query_games, "field 'mTvQueryGames'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a repeat unbind, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvQueryPic = null;
        target.mTvQueryName = null;
        target.mTvQueryLevel = null;
        target.mIvQuerySex = null;
        target.mLinearLayout = null;
        target.mClQueryUserInfo = null;
        target.mTvQueryTips = null;
        target.mTvQueryGames = null;

        // Dropping the holder reference last makes the binding usable only once.
        this.target = null;
    }
}
