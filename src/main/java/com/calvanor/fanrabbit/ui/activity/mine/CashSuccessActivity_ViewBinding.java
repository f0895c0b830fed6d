/*
 * Binds the three CashSuccessActivity result text views and the tvConfirm view. It also routes
 * clicks on tvConfirm to onViewClicked through a debouncing listener. On unbind it nulls all four
 * fields and detaches that listener, using the reference kept in tvConfirmView.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class CashSuccessActivity_ViewBinding<T extends CashSuccessActivity> extends BaseActivity_ViewBinding<T> {

    private View tvConfirmView;

    @UiThread
    public CashSuccessActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvCashTotal = Utils.findRequiredViewAsType(source, R.id.tvCashTotal, "field 'tvCashTotal'", TextView.class);
        target.tvCashType = Utils.findRequiredViewAsType(source, R.id.tvCashType, "field 'tvCashType'", TextView.class);
        target.tvCashAccount = Utils.findRequiredViewAsType(source, R.id.tvCashAccount, "field 'tvCashAccount'", TextView.class);
        View view;
        // One lookup serves both purposes: tvConfirm is stored as a field and also receives the
        // click listener, which is why the description names the field and the method.
        view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
        // castView checks that the view is a TextView, using the same error text style as
        // findRequiredViewAsType.
        target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        // The debouncing listener ignores clicks that arrive before the previous click has been
        // processed, so a quick double tap calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CashSuccessActivity target = (CashSuccessActivity) this.target;
        super.unbind();
        target.tvCashTotal = null;
        target.tvCashType = null;
        target.tvCashAccount = null;
        target.tvConfirm = null;

        // tvConfirmView is kept separately from target.tvConfirm, so the listener can still be
        // removed after that field has been nulled.
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;

    }
}
