/*
 * Binds MyRadishActivity's two text views and the withdraw button's click handler to views found
 * in the inflated layout, and undoes that binding later. The constructor runs after the base class
 * has done its own binding. unbind clears the target's fields and detaches the click listener, so
 * the button no longer holds a reference to the activity.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class MyRadishActivity_ViewBinding<T extends MyRadishActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Keeps the withdraw button so unbind can remove its listener. The activity itself has no field
   * for this button.
   */
  private View view2131296402;

  @UiThread
  public MyRadishActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tvRadish = Utils.findRequiredViewAsType(source, R.id.tv_radish_value, "field 'tvRadish'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'onViewClicked'");
    view2131296402 = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local first, so its fields can still be reached after the base
    // class has unbound.
    T target = this.target;
    super.unbind();

    target.tvRadish = null;
    target.tvTips = null;

    view2131296402.setOnClickListener(null);
    view2131296402 = null;
  }
}
