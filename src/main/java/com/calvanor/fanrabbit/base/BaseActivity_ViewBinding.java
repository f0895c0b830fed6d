/*
 * A base view binding that holds the target activity from construction until unbind. Subclass
 * bindings must call super.unbind, which clears the target and fails on a second call.
 */
package com.calvanor.fanrabbit.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

/**
 * The binding every activity binding extends: it keeps the target until unbind, so a second
 * unbind fails the way ButterKnife's generated bindings do.
 */
public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BaseActivity_ViewBinding(T target, View source) {
        this.target = target;
    }

    @Override
    @CallSuper
    public void unbind() {
        // The cleared target is the marker for an unbind that already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
