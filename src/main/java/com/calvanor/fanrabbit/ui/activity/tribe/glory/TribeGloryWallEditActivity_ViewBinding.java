/*
 * Connects TribeGloryWallEditActivity's annotated fields and click handler to the inflated views.
 * The constructor looks up each view by id, casts it, and stores it on the target. It sends clicks
 * on the add-picture, submit and delete-picture views to onViewClicked through debouncing
 * listeners. unbind nulls every field and detaches the three listeners so the views no longer
 * reference the activity.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.glory;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class TribeGloryWallEditActivity_ViewBinding<T extends TribeGloryWallEditActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * The clickable views are kept here only so unbind can remove their listeners.
     */
    private View icGloryAddPicView;
    private View tvGloryAddSubmitView;
    private View icGloryDeletePicView;

    @UiThread
    public TribeGloryWallEditActivity_ViewBinding(T target, View source) {
        super(target, source);

        View view;
        // The description string names the field and method for the error ButterKnife raises when
        // the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.ic_glory_add_pic, "field 'mIcGloryAddPic' and method 'onViewClicked'");
        target.mIcGloryAddPic = Utils.castView(view, R.id.ic_glory_add_pic, "field 'mIcGloryAddPic'", ImageView.class);
        icGloryAddPicView = view;
        // ButterKnife's debouncing listener ignores a second click arriving before the first has
        // been handled, which guards against double submits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are looked up and cast in one call.
        target.mEtGloryAddTitle = Utils.findRequiredViewAsType(source, R.id.et_glory_add_title, "field 'mEtGloryAddTitle'", EditText.class);
        target.mTvGloryAddNum = Utils.findRequiredViewAsType(source, R.id.tv_glory_add_num, "field 'mTvGloryAddNum'", TextView.class);
        target.mTvGloryAddDate = Utils.findRequiredViewAsType(source, R.id.tv_glory_add_date, "field 'mTvGloryAddDate'", TextView.class);
        target.mEtGloryAddDesc = Utils.findRequiredViewAsType(source, R.id.et_glory_add_desc, "field 'mEtGloryAddDesc'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_glory_add_submit, "field 'mTvGloryAddSubmit' and method 'onViewClicked'");
        target.mTvGloryAddSubmit = Utils.castView(view, R.id.tv_glory_add_submit, "field 'mTvGloryAddSubmit'", TextView.class);
        tvGloryAddSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_glory_delete_pic, "field 'mIbvGloryDeletePic' and method 'onViewClicked'");
        target.mIbvGloryDeletePic = Utils.castView(view, R.id.ic_glory_delete_pic, "field 'mIbvGloryDeletePic'", ImageView.class);
        icGloryDeletePicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvGloryTagStatus = Utils.findRequiredViewAsType(source, R.id.tv_glory_tag_status, "field 'mTvGloryTagStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() runs, and the fields are cleared
        // through that local afterwards.
        T target = this.target;

        super.unbind();
        target.mIcGloryAddPic = null;
        target.mEtGloryAddTitle = null;
        target.mTvGloryAddNum = null;
        target.mTvGloryAddDate = null;
        target.mEtGloryAddDesc = null;
        target.mTvGloryAddSubmit = null;
        target.mIbvGloryDeletePic = null;
        target.mTvGloryTagStatus = null;

        // Removing each listener drops the anonymous class's reference to the target before the
        // view field is cleared.
        icGloryAddPicView.setOnClickListener(null);
        icGloryAddPicView = null;
        tvGloryAddSubmitView.setOnClickListener(null);
        tvGloryAddSubmitView = null;
        icGloryDeletePicView.setOnClickListener(null);
        icGloryDeletePicView = null;
    }
}
