/*
 * Binds ModifyNickNameActivity's nickname field to et_nickname_str. Clicks on iv_nickname_delete
 * go through a debouncing listener to the activity's no-argument onViewClicked. The clicked view
 * is kept in a field so unbind can remove that listener after clearing the bound field.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class ModifyNickNameActivity_ViewBinding<T extends ModifyNickNameActivity> extends BaseActivity_ViewBinding<T> {
    private View view2131296823;

    @UiThread
    public ModifyNickNameActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.mEtNicknameStr = Utils.findRequiredViewAsType(source, R.id.et_nickname_str, "field 'mEtNicknameStr'", EditText.class);
        // Only the click is bound here, and the delete icon itself is not stored on the activity.
        View view = Utils.findRequiredView(source, R.id.iv_nickname_delete, "method 'onViewClicked'");
        view2131296823 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();
        target.mEtNicknameStr = null;

        view2131296823.setOnClickListener(null);
        view2131296823 = null;
    }
}
