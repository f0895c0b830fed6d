/*
 * Connects the pick activity to its layout: it fills mXlvTribeMember and mBtnConfirm and makes the
 * confirm button call onClick. unbind clears both fields and detaches the listener, leaving the
 * activity without references to these views.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.group;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class GroupMemberPickActivity_ViewBinding<T extends GroupMemberPickActivity> extends BaseActivity_ViewBinding<T> {
    private View btnConfirm;

    @UiThread
    public GroupMemberPickActivity_ViewBinding(final T target, View source) {
        super(target, source);
        target.mXlvTribeMember = Utils.findRequiredViewAsType(source, R.id.xlv_tribe_member, "field 'mXlvTribeMember'", XRecyclerContentLayout.class);
        // One view lookup serves both the field and the click handler, so the button is found only
        // once.
        View view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
        // castView throws if btn_confirm is not a Button.
        target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
        btnConfirm = view;
        // Debouncing keeps a quick double tap from sending the confirm request twice; the tapped
        // view is not passed to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy keeps the target reachable for clearing its fields after super.unbind.
        T target = this.target;
        super.unbind();

        target.mXlvTribeMember = null;
        target.mBtnConfirm = null;

        // The listener is detached before the reference is dropped, so the button no longer calls
        // back into the activity.
        btnConfirm.setOnClickListener(null);
        btnConfirm = null;
    }
}
