/*
 * Connects the picking search activity's fields to the views of its layout and routes clicks on
 * the confirm and back buttons to onViewClicked. The constructor looks up each required view by id
 * and assigns the typed fields on the target. It keeps the two clickable views so unbind can
 * detach their listeners. unbind runs the base binding's cleanup first, then clears the fields and
 * listeners so the views no longer reach the finished activity.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.group;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class GroupMemberPickSearchActivity_ViewBinding<T extends GroupMemberPickSearchActivity> extends BaseActivity_ViewBinding<T> {
    private View view2131296378;
    private View view2131296646;

    @UiThread
    public GroupMemberPickSearchActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.mEtKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'mEtKeyword'", EditText.class);
        target.mTvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'mTvSearchHint'", TextView.class);
        target.mXlvSearch = Utils.findRequiredViewAsType(source, R.id.xlv_search, "field 'mXlvSearch'", XRecyclerContentLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
        target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
        view2131296378 = view;
        // ButterKnife's debouncing listener ignores further clicks until the pending one has run,
        // so rapid taps on confirm do not each send a request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
        view2131296646 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.mEtKeyword = null;
        target.mTvSearchHint = null;
        target.mXlvSearch = null;
        target.mBtnConfirm = null;

        view2131296378.setOnClickListener(null);
        view2131296378 = null;
        view2131296646.setOnClickListener(null);
        view2131296646 = null;
    }
}
