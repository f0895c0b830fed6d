/*
 * Binds CreateGroupInviteSearchActivity's keyword box, hint text, member list and submit button by
 * id, failing if any is missing. Clicks on submit and on the back button both go to the activity's
 * single onViewClicked(View), which tells them apart by view id. Each click listener is a
 * DebouncingOnClickListener, which drops a rapid second click. unbind runs the base unbind, clears
 * the four fields and removes both listeners.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.create;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class CreateGroupInviteSearchActivity_ViewBinding<T extends CreateGroupInviteSearchActivity> extends BaseActivity_ViewBinding<T> {

    /**
     * Both views are kept so unbind can detach their listeners. The back button has no field in
     * the activity, so this is the only reference to it.
     */
    private View tvInviteSubmitView;
    private View ibBackView;

    @UiThread
    public CreateGroupInviteSearchActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
        target.tvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'tvSearchHint'", TextView.class);
        target.mXlvInviteList = Utils.findRequiredViewAsType(source, R.id.xlv_invite_list, "field 'mXlvInviteList'", XRecyclerContentLayout.class);
        View submitView = Utils.findRequiredView(source, R.id.tv_invite_submit, "field 'mTvInviteSubmit' and method 'onViewClicked'");
        target.mTvInviteSubmit = Utils.castView(submitView, R.id.tv_invite_submit, "field 'mTvInviteSubmit'", TextView.class);
        tvInviteSubmitView = submitView;
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so the activity can switch on its id.
                target.onViewClicked(p0);
            }
        });

        // Bound only for its click method, so the view is not stored on the activity.
        ibBackView = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
        ibBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.etKeyword = null;
        target.tvSearchHint = null;
        target.mXlvInviteList = null;
        target.mTvInviteSubmit = null;

        // Detaching the listeners stops a late click from calling into an activity whose fields
        // have just been cleared.
        this.tvInviteSubmitView.setOnClickListener(null);
        this.tvInviteSubmitView = null;

        this.ibBackView.setOnClickListener(null);
        this.ibBackView = null;
    }

}
