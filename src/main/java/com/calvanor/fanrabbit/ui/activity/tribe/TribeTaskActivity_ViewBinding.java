/*
 * Binds TribeTaskActivity's task list: the constructor finds the XRecyclerView by id and stores it
 * in the activity's field, failing if it is missing, and unbind runs the base unbind and then
 * clears that field.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class TribeTaskActivity_ViewBinding<T extends TribeTaskActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public TribeTaskActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mXlvTribalTask = Utils.findRequiredViewAsType(source, R.id.xlv_tribal_task, "field 'mXlvTribalTask'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.mXlvTribalTask = null;
    }

}
