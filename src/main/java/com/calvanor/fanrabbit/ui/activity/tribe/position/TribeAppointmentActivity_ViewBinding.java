/*
 * Binds TribeAppointmentActivity's list and submit button from the layout and sends submit clicks
 * to onViewClicked. unbind clears both fields and removes the click listener so the views stop
 * calling into the activity.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.position;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class TribeAppointmentActivity_ViewBinding<T extends TribeAppointmentActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the listener from the submit button.
   */
  private View view2131297502;

  @UiThread
  public TribeAppointmentActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mXlvAppointList = Utils.findRequiredViewAsType(source, R.id.xlv_appoint_list, "field 'mXlvAppointList'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_appoint_submit, "field 'mTvAppointSubmit' and method 'onViewClicked'");
    target.mTvAppointSubmit = Utils.castView(view, R.id.tv_appoint_submit, "field 'mTvAppointSubmit'", TextView.class);
    view2131297502 = view;
    // The debouncing listener ignores a click that follows another too closely, so one tap does
    // not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied before super.unbind() so the fields can still be cleared after it.
    T target = this.target;
    super.unbind();
    target.mXlvAppointList = null;
    target.mTvAppointSubmit = null;

    view2131297502.setOnClickListener(null);
    view2131297502 = null;
  }
}
