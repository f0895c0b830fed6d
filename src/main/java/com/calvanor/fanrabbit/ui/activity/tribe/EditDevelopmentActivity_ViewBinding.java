/*
 * Binds EditDevelopmentActivity's content field, counter and date label to its layout. Taps on the
 * date label and the confirm button both go to onViewClicked(View), which tells them apart by the
 * clicked view's id. unbind nulls the three fields and detaches both listeners.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class EditDevelopmentActivity_ViewBinding<T extends EditDevelopmentActivity> extends BaseActivity_ViewBinding<T> {
  private View mTvDateView;

  private View mBtnConfirmView;

  @UiThread
  public EditDevelopmentActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mEtDevelopmentContent = Utils.findRequiredViewAsType(source, R.id.et_development_content, "field 'mEtDevelopmentContent'", EditText.class);
    target.mTvContentCount = Utils.findRequiredViewAsType(source, R.id.tv_content_count, "field 'mTvContentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onViewClicked'");
    target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    mTvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button has no field on the activity. It is looked up only to attach the click
    // handler, and mBtnConfirmView holds it so unbind can detach that handler.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    mBtnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind(), so the clearing below does not depend on this.target afterwards.
    T target = this.target;
    super.unbind();

    target.mEtDevelopmentContent = null;
    target.mTvContentCount = null;
    target.mTvDate = null;

    mTvDateView.setOnClickListener(null);
    mTvDateView = null;
    mBtnConfirmView.setOnClickListener(null);
    mBtnConfirmView = null;
  }
}
