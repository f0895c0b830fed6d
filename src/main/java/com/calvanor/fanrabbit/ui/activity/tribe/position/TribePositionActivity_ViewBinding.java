/*
 * Binds TribePositionActivity's position-list view from the layout and clears the field on unbind.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.position;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class TribePositionActivity_ViewBinding<T extends TribePositionActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public TribePositionActivity_ViewBinding(T target, View source) {
        super(target, source);

        // A required lookup: the view must exist in the layout with this id and be an
        // XRecyclerContentLayout.
        target.mXlvPositionList = Utils.findRequiredViewAsType(source, R.id.xlv_position_list, "field 'mXlvPositionList'", XRecyclerContentLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        // The target is read before the base unbind runs and is used here to null the field.
        target.mXlvPositionList = null;
    }
}
