/*
 * Binds PayPasswordActivity by passing the target and root view to the base binding, and adds no
 * view lookups or click handlers of its own.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;

import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class PayPasswordActivity_ViewBinding<T extends PayPasswordActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public PayPasswordActivity_ViewBinding(T target, View source) {
        super(target, source);
    }
}
