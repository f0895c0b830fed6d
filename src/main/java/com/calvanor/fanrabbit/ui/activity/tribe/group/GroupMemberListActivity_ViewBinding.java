/*
 * Connects the member list activity to its layout: it fills mXlvMemberList and routes taps on the
 * right title-bar button to onViewClicked. unbind releases the same references and the click
 * listener.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.group;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class GroupMemberListActivity_ViewBinding<T extends GroupMemberListActivity> extends BaseActivity_ViewBinding<T> {
    private View ibRightFirst;

    @UiThread
    public GroupMemberListActivity_ViewBinding(final T target, View source) {
        super(target, source);
        // Throws if the layout lacks xlv_member_list or the view is not an XRecyclerContentLayout.
        target.mXlvMemberList = Utils.findRequiredViewAsType(source, R.id.xlv_member_list, "field 'mXlvMemberList'", XRecyclerContentLayout.class);
        ibRightFirst = Utils.findRequiredView(source, R.id.ib_right_first, "method 'onViewClicked'");
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap opens the search page
        // once.
        ibRightFirst.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Keeps a local reference to the target so its field can still be cleared after
        // super.unbind runs.
        T target = this.target;
        super.unbind();

        target.mXlvMemberList = null;

        ibRightFirst.setOnClickListener(null);
        ibRightFirst = null;
    }
}
