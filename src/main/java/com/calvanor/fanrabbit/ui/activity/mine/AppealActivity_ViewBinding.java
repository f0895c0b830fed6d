/*
 * Connects an appeal screen's layout to its activity. The constructor looks up two text inputs, a
 * list and a submit view in the source view and stores them on the target. It also routes submit
 * clicks to the target's onViewClicked. unbind clears those fields and detaches the listener.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class AppealActivity_ViewBinding<T extends AppealActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Keeps the submit view so unbind can detach its listener without going through the target's
     * field.
     */
    private View view2131297814;

    @UiThread
    public AppealActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.edPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'edPhone'", EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.mXlvNoticeGrid = Utils.findRequiredViewAsType(source, R.id.xlv_notice_grid, "field 'mXlvNoticeGrid'", RecyclerView.class);
        View view;
        // findRequiredView throws if tv_submit is absent from source, so the layout must always
        // contain it.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = view;
        view2131297814 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AppealActivity target = (AppealActivity) this.target;
        super.unbind();

        target.edPhone = null;
        target.etContent = null;
        target.mXlvNoticeGrid = null;
        target.tvSubmit = null;

        view2131297814.setOnClickListener(null);
        view2131297814 = null;
    }
}
