/*
 * Wires TribePositionEditActivity to its layout. The constructor finds the list and submit views
 * by ID, failing if either is missing or of the wrong type, and routes submit taps to
 * onViewClicked through a listener that filters quick repeat taps. unbind clears both fields and
 * detaches that listener through the view kept in view2131297565, so the activity is no longer
 * reachable through them.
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

public class TribePositionEditActivity_ViewBinding<T extends TribePositionEditActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131297565;

  @UiThread
  public TribePositionEditActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mRlvEditList = Utils.findRequiredViewAsType(source, R.id.rlv_edit_list, "field 'mRlvEditList'", XRecyclerContentLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_edit_submit, "field 'mTvEditSubmit' and method 'onViewClicked'");
    target.mTvEditSubmit = Utils.castView(view, R.id.tv_edit_submit, "field 'mTvEditSubmit'", TextView.class);
    view2131297565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() so the lines below can still clear its
    // fields.
    T target = this.target;
    super.unbind();

    target.mRlvEditList = null;
    target.mTvEditSubmit = null;

    view2131297565.setOnClickListener(null);
    view2131297565 = null;
  }
}
