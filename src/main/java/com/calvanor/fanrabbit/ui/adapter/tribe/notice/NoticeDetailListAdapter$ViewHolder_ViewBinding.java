/*
 * Connects NoticeDetailListAdapter.ViewHolder's seven view fields to views found by id in the row,
 * and clears them again. The constructor fills every field from the source view. unbind nulls the
 * same fields and drops the target, so it can succeed only once.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class NoticeDetailListAdapter$ViewHolder_ViewBinding<T extends NoticeDetailListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public NoticeDetailListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name goes into that error message.
        target.mTvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'mTvNoticeTitle'", TextView.class);
        target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mXlvNoticePicGrid = Utils.findRequiredViewAsType(source, R.id.xlv_notice_pic_grid, "field 'mXlvNoticePicGrid'", RecyclerView.class);
        target.mIvNoticePic = Utils.findRequiredViewAsType(source, R.id.iv_notice_pic, "field 'mIvNoticePic'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws rather than clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvNoticeTitle = null;
        target.mIvDelete = null;
        target.mTvAuthor = null;
        target.mTvDate = null;
        target.mTvContent = null;
        target.mXlvNoticePicGrid = null;
        target.mIvNoticePic = null;

        this.target = null;
    }
}
