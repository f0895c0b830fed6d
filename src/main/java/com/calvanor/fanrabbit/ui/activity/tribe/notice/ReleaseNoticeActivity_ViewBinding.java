/*
 * Connects ReleaseNoticeActivity's title field, title counter, body field and picture grid to
 * their views after the base binding runs, and clears all four fields on unbind so the activity no
 * longer holds the views.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.notice;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class ReleaseNoticeActivity_ViewBinding<T extends ReleaseNoticeActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public ReleaseNoticeActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup throws if its id is missing from the inflated layout or has a different view
        // type, so a layout change breaks binding at once rather than later.
        target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
        target.mTvTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_title_num, "field 'mTvTitleNum'", TextView.class);
        target.mEtNoticeContent = Utils.findRequiredViewAsType(source, R.id.et_notice_content, "field 'mEtNoticeContent'", EditText.class);
        target.mXlvNoticeGrid = Utils.findRequiredViewAsType(source, R.id.xlv_notice_grid, "field 'mXlvNoticeGrid'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // target is kept in a local because the field is needed after super.unbind() has run.
        T target = this.target;

        super.unbind();

        target.mEtTitle = null;
        target.mTvTitleNum = null;
        target.mEtNoticeContent = null;
        target.mXlvNoticeGrid = null;
    }
}
