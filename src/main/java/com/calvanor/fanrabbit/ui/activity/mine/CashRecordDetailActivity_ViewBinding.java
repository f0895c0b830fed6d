/*
 * Binds the six detail text views of CashRecordDetailActivity and wires the tvCopy view to
 * onViewClicked. On unbind it nulls those fields and removes the click listener. tvCopy is not
 * stored on the activity, so this binding keeps its own reference to that view so that unbind can
 * detach the listener later.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class CashRecordDetailActivity_ViewBinding<T extends CashRecordDetailActivity> extends BaseActivity_ViewBinding<T> {

    private View tvCopyView;

    @UiThread
    public CashRecordDetailActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tvMoneyTotal, "field 'tvMoneyTotal'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvVerifyStatus = Utils.findRequiredViewAsType(source, R.id.tvVerifyStatus, "field 'tvVerifyStatus'", TextView.class);
        target.tvVerifyDate = Utils.findRequiredViewAsType(source, R.id.tvVerifyDate, "field 'tvVerifyDate'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
        View view;
        // The description string appears in ButterKnife's exception message if the layout lacks
        // tvCopy.
        view = Utils.findRequiredView(source, R.id.tvCopy, "method 'onViewClicked'");
        tvCopyView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous click has been
        // processed, so a quick double tap copies only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CashRecordDetailActivity target = (CashRecordDetailActivity) this.target;
        super.unbind();
        target.tvMoneyTotal = null;
        target.tvAccount = null;
        target.tvDate = null;
        target.tvVerifyStatus = null;
        target.tvVerifyDate = null;
        target.tvNumber = null;

        // Clearing the listener releases the anonymous class, which holds the activity as target.
        tvCopyView.setOnClickListener(null);
        tvCopyView = null;

    }
}
