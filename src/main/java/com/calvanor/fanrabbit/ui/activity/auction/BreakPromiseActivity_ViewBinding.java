/*
 * Looks up the title text, list, price text and pay button of BreakPromiseActivity's layout by id
 * and assigns them to its fields. A view that is missing or of another type makes the lookup fail
 * with the quoted field name. No click listeners are attached here, and unbind nulls the same four
 * fields after the base class unbinds.
 */
package com.calvanor.fanrabbit.ui.activity.auction;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class BreakPromiseActivity_ViewBinding<T extends BreakPromiseActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public BreakPromiseActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.payBtn = Utils.findRequiredViewAsType(source, R.id.pay_btn, "field 'payBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.tvTitleMsg = null;
        target.recyclerView = null;
        target.price = null;
        target.payBtn = null;
    }
}
