/*
 * Binds ContributionHistoryActivity's contribution label, container layout and refreshable list to
 * its fields, and sets them back to null on unbind.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class ContributionHistoryActivity_ViewBinding<T extends ContributionHistoryActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public ContributionHistoryActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup throws, naming the field, if the id is missing from the layout or the view
        // has a different class, so the activity's layout must provide all three views.
        target.mTvMyContribution = Utils.findRequiredViewAsType(source, R.id.tv_my_contribution, "field 'mTvMyContribution'", TextView.class);
        target.mRlMyContribution = Utils.findRequiredViewAsType(source, R.id.rl_my_contribution, "field 'mRlMyContribution'", RelativeLayout.class);
        target.mXlvMyContribution = Utils.findRequiredViewAsType(source, R.id.xlv_my_contribution, "field 'mXlvMyContribution'", XRecyclerContentLayout.class);
    }

    @Override
    public void unbind() {
        // target is read before super.unbind() so these fields can be cleared afterwards, whatever
        // the base unbinding does.
        T target = this.target;

        super.unbind();
        target.mTvMyContribution = null;
        target.mRlMyContribution = null;
        target.mXlvMyContribution = null;
    }
}
