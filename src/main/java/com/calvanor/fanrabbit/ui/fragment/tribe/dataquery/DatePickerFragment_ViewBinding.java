/*
 * Binds the fragment's wheel view from the inflated layout when the binding is built, and on
 * unbind clears that field and the stored target so the fragment no longer holds the view.
 */
package com.calvanor.fanrabbit.ui.fragment.tribe.dataquery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.calvanor.fanrabbit.R;

public class DatePickerFragment_ViewBinding<T extends DatePickerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DatePickerFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mWheelView = Utils.findRequiredViewAsType(source, R.id.wv_query_list, "field 'mWheelView'", WheelView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second unbind call lands here and throws;
    // unbind may run at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWheelView = null;

    this.target = null;
  }
}
