/*
 * Connects TribeGloryWallActivity's content layout and submit view by id, and sends debounced taps
 * on the submit view to the activity's no-argument onViewClicked. The required-view lookups fail
 * at bind time if either id is missing from the layout. unbind nulls both fields and removes the
 * listener.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.glory;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class TribeGloryWallActivity_ViewBinding<T extends TribeGloryWallActivity> extends BaseActivity_ViewBinding<T> {
  private View tvGlorySubmitView;

  @UiThread
  public TribeGloryWallActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mRlvGloryList = Utils.findRequiredViewAsType(source, R.id.xlv_glory_list, "field 'mRlvGloryList'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_glory_submit, "field 'mTvGlorySubmit' and method 'onViewClicked'");
    target.mTvGlorySubmit = Utils.castView(view, R.id.tv_glory_submit, "field 'mTvGlorySubmit'", TextView.class);
    // The view is kept so that unbind can remove its click listener after the target's field has
    // been cleared.
    tvGlorySubmitView = view;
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
    super.unbind();

    target.mRlvGloryList = null;
    target.mTvGlorySubmit = null;

    // Removing the listener drops the view's reference to the activity.
    tvGlorySubmitView.setOnClickListener(null);
    tvGlorySubmitView = null;
  }
}
