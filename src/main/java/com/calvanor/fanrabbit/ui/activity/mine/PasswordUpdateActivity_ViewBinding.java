/*
 * Binds the password update screen's two fields, two eye icons and submit button onto a
 * PasswordUpdateActivity. Clicks on the icons and the button are routed to its onViewClicked. The
 * clickable views are also kept in fields here, so unbind can remove their listeners after
 * clearing the activity's references.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class PasswordUpdateActivity_ViewBinding<T extends PasswordUpdateActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Kept only so unbind can detach the listeners set on these views.
     */
    private View oldStatusView;
    private View statusView;
    private View submitView;

    @UiThread
    public PasswordUpdateActivity_ViewBinding(final T target, View source) {
        super(target, source);
        target.etPasswordOld = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPasswordOld'", EditText.class);
        // Looked up as a plain View first, because the same instance both receives the listener
        // and is cast into the ImageView field.
        View view = Utils.findRequiredView(source, R.id.iv_password_old_status, "field 'ivPasswordOldStatus' and method 'onViewClicked'");
        target.ivPasswordOldStatus = Utils.castView(view, R.id.iv_password_old_status, "field 'ivPasswordOldStatus'", ImageView.class);
        oldStatusView = view;
        // ButterKnife's DebouncingOnClickListener drops further clicks that arrive before the main
        // thread has handled its next posted task, so a double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners call the same onViewClicked, which picks the action by the
                // clicked view's id.
                target.onViewClicked(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.iv_password_status, "field 'ivPasswordStatus' and method 'onViewClicked'");
        target.ivPasswordStatus = Utils.castView(view2, R.id.iv_password_status, "field 'ivPasswordStatus'", ImageView.class);
        statusView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The new-password field is not clickable here, so only a typed lookup is needed.
        target.etPasswordNew = Utils.findRequiredViewAsType(source, R.id.et_password_new, "field 'etPasswordNew'", EditText.class);
        View view3 = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view3, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        submitView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PasswordUpdateActivity target = (PasswordUpdateActivity) this.target;
        super.unbind();
        target.etPasswordOld = null;
        target.ivPasswordOldStatus = null;
        target.ivPasswordStatus = null;
        target.etPasswordNew = null;
        target.tvSubmit = null;
        // Listeners are removed after the fields are cleared, so these views no longer call into
        // the activity.
        oldStatusView.setOnClickListener(null);
        oldStatusView = null;
        statusView.setOnClickListener(null);
        statusView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
