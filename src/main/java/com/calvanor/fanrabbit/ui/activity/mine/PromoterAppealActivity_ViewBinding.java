/*
 * The superclass binding runs first, then each field is looked up under the source root. The
 * single onViewClicked receives the clicked view, so it can tell the three controls apart. unbind
 * reverses all of this after the superclass has run.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

/**
 * Binds the views of PromoterAppealActivity and routes clicks on submit and the two dates to
 * onViewClicked (written by hand in ButterKnife's generated form).
 */
public class PromoterAppealActivity_ViewBinding<T extends PromoterAppealActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The clickable views are kept so unbind can remove their listeners; submit has no activity
   * field of its own, so it exists only here.
   */
  private View submitView;
  private View dateStartView;
  private View dateEndView;

  @UiThread
  public PromoterAppealActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mTvFeedBackPicNum = Utils.findRequiredViewAsType(source, R.id.tv_feedback_pic_num, "field 'mTvFeedBackPicNum'", TextView.class);
    target.mXlvNoticeGrid = Utils.findRequiredViewAsType(source, R.id.xlv_notice_grid, "field 'mXlvNoticeGrid'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // findRequiredView throws if the id is missing, naming both the field and the method in its
    // message. castView then enforces the TextView type.
    view = Utils.findRequiredView(source, R.id.tvDateStart, "field 'tvDateStart' and method 'onViewClicked'");
    target.tvDateStart = Utils.castView(view, R.id.tvDateStart, "field 'tvDateStart'", TextView.class);
    dateStartView = view;
    // DebouncingOnClickListener drops a click that follows too closely on one it has just handled,
    // so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDateEnd, "field 'tvDateEnd' and method 'onViewClicked'");
    target.tvDateEnd = Utils.castView(view, R.id.tvDateEnd, "field 'tvDateEnd'", TextView.class);
    dateEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied first because its fields are cleared only after super.unbind has run.
    T target = this.target;
    super.unbind();

    target.mTvFeedBackPicNum = null;
    target.mXlvNoticeGrid = null;
    target.etContent = null;
    target.etPhone = null;
    target.tvDateStart = null;
    target.tvDateEnd = null;

    // Removing the listeners stops these views from holding on to the activity through the click
    // callbacks.
    submitView.setOnClickListener(null);
    submitView = null;
    dateStartView.setOnClickListener(null);
    dateStartView = null;
    dateEndView.setOnClickListener(null);
    dateEndView = null;
  }
}
