/*
 * Binds TribePositionAddActivity's input, counter, list and two tappable text views from the
 * layout, and routes both taps to its onViewClicked. The constructor looks up each required view
 * by id and casts it to the field's type. The two clickable views are also kept in fields of this
 * class, so unbind can detach their listeners after nulling the activity's fields.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.position;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class TribePositionAddActivity_ViewBinding<T extends TribePositionAddActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Both clickable views are held here only so unbind can remove their listeners.
     */
    private View view2131297491;
    private View view2131297493;

    @UiThread
    public TribePositionAddActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.mEtAddInput = Utils.findRequiredViewAsType(source, R.id.et_add_input, "field 'mEtAddInput'", EditText.class);
        target.mTvAddInputNum = Utils.findRequiredViewAsType(source, R.id.tv_add_input_num, "field 'mTvAddInputNum'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_add_input_recommend, "field 'mTvAddInputRecommend' and method 'onViewClicked'");
        target.mTvAddInputRecommend = Utils.castView(view, R.id.tv_add_input_recommend, "field 'mTvAddInputRecommend'", TextView.class);
        view2131297491 = view;
        // DebouncingOnClickListener drops a tap that arrives too soon after the previous one. Both
        // buttons forward to the same onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRlvAddList = Utils.findRequiredViewAsType(source, R.id.rlv_add_list, "field 'mRlvAddList'", XRecyclerContentLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_add_submit, "field 'mTvAddSubmit' and method 'onViewClicked'");
        target.mTvAddSubmit = Utils.castView(view, R.id.tv_add_submit, "field 'mTvAddSubmit'", TextView.class);
        view2131297493 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before the base unbind runs and is used afterwards to
        // null each bound field.
        T target = this.target;
        super.unbind();

        target.mEtAddInput = null;
        target.mTvAddInputNum = null;
        target.mTvAddInputRecommend = null;
        target.mRlvAddList = null;
        target.mTvAddSubmit = null;

        // Removing the listeners stops the views from calling into the activity after unbind.
        view2131297491.setOnClickListener(null);
        view2131297491 = null;
        view2131297493.setOnClickListener(null);
        view2131297493 = null;
    }
}
