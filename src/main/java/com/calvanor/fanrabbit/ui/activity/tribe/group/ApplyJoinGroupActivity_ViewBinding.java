/*
 * Butter Knife binding for ApplyJoinGroupActivity. The constructor finds three required views by
 * id, casts them into the activity's fields and routes taps on the title bar's right action to
 * onViewClicked. unbind undoes each of these steps in turn.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.group;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class ApplyJoinGroupActivity_ViewBinding<T extends ApplyJoinGroupActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Kept so unbind can detach the click listener it installed.
     */
    private View llTitleRightView;

    @UiThread
    public ApplyJoinGroupActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.mIvMemberPic = Utils.findRequiredViewAsType(source, R.id.iv_member_pic, "field 'mIvMemberPic'", ImageView.class);
        target.mTvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvMemberName'", TextView.class);
        target.mEtApplyInfo = Utils.findRequiredViewAsType(source, R.id.et_apply_info, "field 'mEtApplyInfo'", EditText.class);
        // A required lookup fails at bind time if the layout lacks ll_title_right; the message
        // string names the method that needs the view.
        llTitleRightView = Utils.findRequiredView(source, R.id.ll_title_right, "method 'onViewClicked'");
        // DebouncingOnClickListener drops a second click that arrives before its reset runs on the
        // main thread, so a double tap sends one request.
        llTitleRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind() so the fields below are cleared on the same
        // activity whatever the base class does with its reference.
        ApplyJoinGroupActivity target = (ApplyJoinGroupActivity) this.target;
        super.unbind();

        target.mIvMemberPic = null;
        target.mTvMemberName = null;
        target.mEtApplyInfo = null;

        llTitleRightView.setOnClickListener(null);
        llTitleRightView = null;
    }
}
