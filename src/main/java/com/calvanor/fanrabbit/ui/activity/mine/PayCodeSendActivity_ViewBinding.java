/*
 * Binds the payment code screen's phone and code fields, submit and get-code buttons, and title
 * views onto a PayCodeSendActivity. Clicks on both buttons are routed to its onViewClicked. The
 * two clickable views are kept here, so unbind can detach their listeners after clearing the
 * activity's fields.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class PayCodeSendActivity_ViewBinding<T extends PayCodeSendActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Held only so unbind can remove the listeners set on these views.
     */
    private View submitView;
    private View getCodeView;

    @UiThread
    public PayCodeSendActivity_ViewBinding(final T target, View source) {
        super(target, source);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etVerification = Utils.findRequiredViewAsType(source, R.id.etVerification, "field 'etVerification'", EditText.class);
        // Found as a plain View first, because the same instance receives the listener and is cast
        // into the TextView field; a missing id throws when the screen binds.
        View view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        submitView = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the main
        // thread handles its next posted task, so a quick double tap acts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View view3 = Utils.findRequiredView(source, R.id.tvVerificationGet, "field 'tvVerificationGet' and method 'onViewClicked'");
        target.tvVerificationGet = Utils.castView(view3, R.id.tvVerificationGet, "field 'tvVerificationGet'", TextView.class);
        getCodeView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title views are bound for the activity's use but get no listeners.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'subTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        PayCodeSendActivity target = (PayCodeSendActivity) this.target;
        super.unbind();
        target.etPhone = null;
        target.etVerification = null;
        target.tvSubmit = null;
        target.tvVerificationGet = null;
        target.titleTv = null;
        target.subTitle = null;
        // Listeners are removed last, so neither button calls back into the activity after unbind.
        submitView.setOnClickListener(null);
        submitView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
    }
}
