/*
 * Fills the activity's bound view fields by resource ID and routes clicks on the submit layout to
 * onViewClicked through a debouncing listener. unbind reverses this: it clears the fields and the
 * listener so the activity no longer keeps those views.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.game;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class TribeGameSearchActivity_ViewBinding<T extends TribeGameSearchActivity> extends BaseActivity_ViewBinding<T> {
    private View llGameSubmit;

    @UiThread
    public TribeGameSearchActivity_ViewBinding(final T target, View source) {
        super(target, source);
        target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
        target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
        target.tvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'tvSearchHint'", TextView.class);
        target.mRlvGameHotList = Utils.findRequiredViewAsType(source, R.id.rlv_game_hot_list, "field 'mRlvGameHotList'", XRecyclerContentLayout.class);
        View view;
        // findRequiredView throws if the layout lacks this ID. The view is kept so unbind can
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.ll_game_submit, "method 'onViewClicked'");
        llGameSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is kept in a local so its fields can still be cleared after super.unbind
        // runs.
        T target = this.target;
        super.unbind();
        target.ibBack = null;
        target.etKeyword = null;
        target.tvSearchHint = null;
        target.mRlvGameHotList = null;

        llGameSubmit.setOnClickListener(null);
        llGameSubmit = null;

    }
}
