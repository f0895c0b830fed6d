/*
 * Binds CreateGroupInviteActivity's member list and submit button by id, failing if either is
 * missing, and routes submit clicks to onViewClicked. The click listener is a
 * DebouncingOnClickListener, which drops a rapid second click so one tap cannot post the selection
 * twice. unbind runs the base unbind, clears both fields and removes the listener from the submit
 * view.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.create;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class CreateGroupInviteActivity_ViewBinding<T extends CreateGroupInviteActivity> extends BaseActivity_ViewBinding<T> {

    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View tvInviteSubmitView;

    @UiThread
    public CreateGroupInviteActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mXlvInviteList = Utils.findRequiredViewAsType(source, R.id.xlv_invite_list, "field 'mXlvInviteList'", XRecyclerContentLayout.class);
        // One lookup serves both the field and the click method, which is why the error message
        // names both.
        View submitView = Utils.findRequiredView(source, R.id.tv_invite_submit, "field 'mTvInviteSubmit' and method 'onViewClicked'");
        target.mTvInviteSubmit = Utils.castView(submitView, R.id.tv_invite_submit, "field 'mTvInviteSubmit'", TextView.class);
        tvInviteSubmitView = submitView;
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.mXlvInviteList = null;
        target.mTvInviteSubmit = null;

        // Removing the listener stops a late click from calling into an activity whose fields are
        // already null.
        this.tvInviteSubmitView.setOnClickListener(null);
        this.tvInviteSubmitView = null;
    }

}
