/*
 * Connects the member search activity's fields to its layout views and sends back-button clicks to
 * onViewClicked. The back button is looked up once and serves both as the mIbBack field and as the
 * click source. It is kept in its own field so unbind can detach the listener. The other four
 * views are only looked up and assigned. unbind runs the base unbind, nulls every field and
 * removes the click listener.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.group;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class GroupMemberSearchActivity_ViewBinding<T extends GroupMemberSearchActivity> extends BaseActivity_ViewBinding<T> {
    private View view2131296646;

    @UiThread
    public GroupMemberSearchActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'mIbBack' and method 'onViewClicked'");
        target.mIbBack = Utils.castView(view, R.id.ib_back, "field 'mIbBack'", ImageButton.class);
        view2131296646 = view;
        // The debouncing listener drops further taps until the pending one has run, so a burst of
        // taps does not queue finish more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mEtKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'mEtKeyword'", EditText.class);
        target.mTvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'mTvSearchHint'", TextView.class);
        target.mXlvMemberList = Utils.findRequiredViewAsType(source, R.id.xlv_search, "field 'mXlvMemberList'", XRecyclerContentLayout.class);
        target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.mIbBack = null;
        target.mEtKeyword = null;
        target.mTvSearchHint = null;
        target.mXlvMemberList = null;
        target.mBtnConfirm = null;

        view2131296646.setOnClickListener(null);
        view2131296646 = null;
    }
}
