/*
 * Butter Knife binding that routes clicks on btn_login to the activity's onViewClicked through a
 * debouncing listener. It keeps the button in a field so unbind can detach that listener.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class UserBanActivity_ViewBinding<T extends UserBanActivity> extends BaseActivity_ViewBinding<T> {
    private View btnLogin;

    @UiThread
    public UserBanActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        btnLogin = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        view = btnLogin;
        // The debouncing listener drops rapid repeat taps, so login is not launched twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        super.unbind();

        // Removing the listener releases the listener's reference to the activity.
        btnLogin.setOnClickListener(null);
        btnLogin = null;
    }
}
