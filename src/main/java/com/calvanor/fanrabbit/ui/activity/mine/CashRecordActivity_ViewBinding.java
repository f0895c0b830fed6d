/*
 * Looks up the required XRecyclerContentLayout with id xlv_tribe after the base class has done its
 * own binding, and stores it in the activity's recyclerContentLayout field. On unbind, the base
 * bindings are cleared first and then that field is set to null.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class CashRecordActivity_ViewBinding<T extends CashRecordActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public CashRecordActivity_ViewBinding(T target, View source) {
        super(target, source);
        // ButterKnife's findRequiredViewAsType throws if the layout has no view with this id, or
        // if the view is not an XRecyclerContentLayout.
        target.recyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.xlv_tribe, "field 'recyclerContentLayout'", XRecyclerContentLayout.class);
    }

    @Override
    public void unbind() {
        CashRecordActivity target = (CashRecordActivity) this.target;
        super.unbind();
        target.recyclerContentLayout = null;
    }
}
