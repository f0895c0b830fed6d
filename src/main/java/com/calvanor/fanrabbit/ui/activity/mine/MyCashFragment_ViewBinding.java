/*
 * Binds MyCashFragment's total label and withdraw button, forwarding debounced taps to
 * onViewClicked, and undoes both in unbind.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class MyCashFragment_ViewBinding<T extends MyCashFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener attached in the constructor.
   */
  private View view2131297357;

  @UiThread
  public MyCashFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tvMoneyTotal, "field 'tvMoneyTotal'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvCashGet, "field 'tvCashGet' and method 'onViewClicked'");
    target.tvCashGet = Utils.castView(view, R.id.tvCashGet, "field 'tvCashGet'", TextView.class);
    view2131297357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls this.target at its end, so a second call throws here rather than clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMoneyTotal = null;
    target.tvCashGet = null;

    view2131297357.setOnClickListener(null);
    view2131297357 = null;

    this.target = null;
  }
}
