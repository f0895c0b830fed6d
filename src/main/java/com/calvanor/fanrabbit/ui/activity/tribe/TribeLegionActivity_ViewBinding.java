/*
 * Assigns the legion list view from the layout to TribeLegionActivity's field when the screen is
 * bound, and nulls that field again on unbind.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class TribeLegionActivity_ViewBinding<T extends TribeLegionActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public TribeLegionActivity_ViewBinding(T target, View source) {
        super(target, source);

        // This throws if the layout has no view with this id or the view is not an
        // XRecyclerContentLayout.
        target.mXlvTribeLegionList = Utils.findRequiredViewAsType(source, R.id.xlv_tribe_legion_list, "field 'mXlvTribeLegionList'", XRecyclerContentLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        target.mXlvTribeLegionList = null;
    }
}
