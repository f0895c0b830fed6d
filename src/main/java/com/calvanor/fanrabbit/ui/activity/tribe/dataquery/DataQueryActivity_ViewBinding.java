/*
 * Binds DataQueryActivity's two query TextViews to their fields and routes clicks on both to
 * onViewClicked. unbind later clears the fields and detaches the listeners. Each clickable view is
 * also kept in view2131297772 or view2131297768, so unbind can still reach it after the activity's
 * fields have been set to null.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.dataquery;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class DataQueryActivity_ViewBinding<T extends DataQueryActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131297772;
  private View view2131297768;

  @UiThread
  public DataQueryActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws instead of returning null when the id is missing from source, and
    // castView checks that the view really is a TextView before it is assigned.
    target.mTvQueryNewAdd = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_query_new_add, "field 'mTvQueryNewAdd' and method 'onViewClicked'"), R.id.tv_query_new_add, "field 'mTvQueryNewAdd'", TextView.class);
    view2131297772 = view;
    // The debouncing listener suppresses repeated clicks that come in quick succession, so a
    // double tap does not open two detail screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvQueryActive = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_query_active, "field 'mTvQueryActive' and method 'onViewClicked'"), R.id.tv_query_active, "field 'mTvQueryActive'", TextView.class);
    view2131297768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind() runs, so clearing its fields below does not
    // depend on this.target afterwards.
    DataQueryActivity target = (DataQueryActivity) this.target;
    super.unbind();

    target.mTvQueryNewAdd = null;
    target.mTvQueryActive = null;

    // Removing the listeners drops their references to the target activity, so the views no longer
    // keep it reachable.
    view2131297772.setOnClickListener(null);
    view2131297772 = null;
    view2131297768.setOnClickListener(null);
    view2131297768 = null;
  }
}
