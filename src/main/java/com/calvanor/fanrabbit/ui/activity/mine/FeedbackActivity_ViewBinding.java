/*
 * Connects FeedbackActivity's three input fields, picture-count label, grid and submit button to
 * their layout views after the base binding runs. Submit clicks go to onViewClicked. The submit
 * view is kept so that unbind can detach its listener after the base unbind and the field resets.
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

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> extends BaseActivity_ViewBinding<T> {
  private View submitView;

  @UiThread
  public FeedbackActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mEtFeedbackStr = Utils.findRequiredViewAsType(source, R.id.et_feedback_str, "field 'mEtFeedbackStr'", EditText.class);
    target.mEtFeedbackQq = Utils.findRequiredViewAsType(source, R.id.et_feedback_qq, "field 'mEtFeedbackQq'", EditText.class);
    target.mEtFeedbackPhone = Utils.findRequiredViewAsType(source, R.id.et_feedback_phone, "field 'mEtFeedbackPhone'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_feedback_submit, "field 'mTvFeedbackSubmit' and method 'onViewClicked'");
    target.mTvFeedbackSubmit = Utils.castView(view, R.id.tv_feedback_submit, "field 'mTvFeedbackSubmit'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one is handled, so fast
    // repeated taps do not send several submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvFeedBackPicNum = Utils.findRequiredViewAsType(source, R.id.tv_feedback_pic_num, "field 'mTvFeedBackPicNum'", TextView.class);
    target.mXlvNoticeGrid = Utils.findRequiredViewAsType(source, R.id.xlv_notice_grid, "field 'mXlvNoticeGrid'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is copied before super.unbind, which may clear the stored reference, so the field
    // resets below use the local copy.
    T target = this.target;
    super.unbind();

    target.mEtFeedbackStr = null;
    target.mEtFeedbackQq = null;
    target.mEtFeedbackPhone = null;
    target.mTvFeedbackSubmit = null;
    target.mTvFeedBackPicNum = null;
    target.mXlvNoticeGrid = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
