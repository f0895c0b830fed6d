/*
 * Binds the muted-users page's list view to its mXlvGroupManager field when the page is created,
 * and clears that field in unbind after the base binding's own cleanup. The header, the footer and
 * their views are looked up by the activity itself.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.group;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class GroupSetBanActivity_ViewBinding<T extends GroupSetBanActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public GroupSetBanActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mXlvGroupManager = Utils.findRequiredViewAsType(source, R.id.xlv_group_manager, "field 'mXlvGroupManager'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.mXlvGroupManager = null;
    }
}
