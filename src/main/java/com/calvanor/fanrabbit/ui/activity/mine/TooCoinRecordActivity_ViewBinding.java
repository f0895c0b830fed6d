/*
 * Butter Knife binding that fills TooCoinRecordActivity's rvContainer with the
 * XRecyclerContentLayout whose id is xrl_content. It sets the field to null on unbind, after the
 * base binding has released its own views.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class TooCoinRecordActivity_ViewBinding<T extends TooCoinRecordActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public TooCoinRecordActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Binding fails with an exception if xrl_content is missing from the layout or has a
        // different type.
        target.rvContainer = Utils.findRequiredViewAsType(source, R.id.xrl_content, "field 'rvContainer'", XRecyclerContentLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        // Clearing the field stops the activity from keeping the released view after unbind.
        target.rvContainer = null;
    }
}
