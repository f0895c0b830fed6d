/*
 * Looks up the manager list view in the activity's layout, assigns it to GroupSetManagerActivity,
 * and clears that field again on unbind.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.group;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class GroupSetManagerActivity_ViewBinding<T extends GroupSetManagerActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public GroupSetManagerActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Butter Knife's findRequiredViewAsType throws IllegalStateException, naming this field,
        // if the layout lacks the id.
        target.mXlvGroupManager = Utils.findRequiredViewAsType(source, R.id.xlv_group_manager, "field 'mXlvGroupManager'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.mXlvGroupManager = null;
    }
}
