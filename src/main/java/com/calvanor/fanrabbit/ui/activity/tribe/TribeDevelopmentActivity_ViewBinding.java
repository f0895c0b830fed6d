/*
 * Binds the development list container and the add button of TribeDevelopmentActivity, sends
 * button clicks through a debounced listener to the activity's onViewClicked, and undoes both in
 * unbind.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class TribeDevelopmentActivity_ViewBinding<T extends TribeDevelopmentActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The add button has no field on the activity, so this is the only reference to it, and unbind
   * uses it to remove the listener.
   */
  private View btnAddedView;

  @UiThread
  public TribeDevelopmentActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mXlvDevelopment = Utils.findRequiredViewAsType(source, R.id.xlv_development, "field 'mXlvDevelopment'", XRecyclerContentLayout.class);
    View view;
    // The description names only the method because no field is bound; a missing btn_added still
    // fails the whole binding.
    view = Utils.findRequiredView(source, R.id.btn_added, "method 'onViewClicked'");
    btnAddedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is taken before super.unbind(); a second unbind reaches btnAddedView, which is
    // null after the first call.
    super.unbind();

    target.mXlvDevelopment = null;

    btnAddedView.setOnClickListener(null);
    btnAddedView = null;
  }
}
