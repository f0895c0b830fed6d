/*
 * Binds ModifyUserRemarkActivity's remark field to et_nickname_str. Clicks on iv_nickname_delete
 * go through a debouncing listener to onViewClicked, which clears that field. The clickable view
 * is held only so unbind can remove its listener.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class ModifyUserRemarkActivity_ViewBinding<T extends ModifyUserRemarkActivity> extends BaseActivity_ViewBinding<T> {
    private View view2131296823;

    @UiThread
    public ModifyUserRemarkActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.mEtNicknameStr = Utils.findRequiredViewAsType(source, R.id.et_nickname_str, "field 'mEtNicknameStr'", EditText.class);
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
        // The bound field is cleared after the base unbind. The delete icon's listener is then
        // detached so the icon no longer refers to the activity.
        super.unbind();
        target.mEtNicknameStr = null;

        view2131296823.setOnClickListener(null);
        view2131296823 = null;
    }
}
