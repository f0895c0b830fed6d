/*
 * Binds the appeal-order list screen's title text and its XRecyclerContentLayout list onto the
 * activity's fields, and clears both again on unbind. Each lookup is required, so a missing id or
 * wrong view type raises an error whose text names the field.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class MyAppealOrderActivity_ViewBinding<T extends MyAppealOrderActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public MyAppealOrderActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
        target.xlvMyAppealOrder = Utils.findRequiredViewAsType(source, R.id.xlv_my_appeal_order, "field 'xlvMyAppealOrder'", XRecyclerContentLayout.class);
    }

    @Override
    public void unbind() {
        // Held in a local so the fields can still be cleared through it after super.unbind() has
        // run.
        T target = this.target;
        super.unbind();

        target.tvTitleMsg = null;
        target.xlvMyAppealOrder = null;
    }
}
