/*
 * Finds lv_glory_other in the inflated layout and assigns it to the activity's field, failing if
 * the view is absent; unbind runs the base unbind, then clears the field.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.glory;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class TribeGloryWallManagerActivity_ViewBinding<T extends TribeGloryWallManagerActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public TribeGloryWallManagerActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mLvGloryOther = Utils.findRequiredViewAsType(source, R.id.lv_glory_other, "field 'mLvGloryOther'", XRecyclerContentLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        // Cleared so the view is not held after unbinding.
        target.mLvGloryOther = null;
    }
}
