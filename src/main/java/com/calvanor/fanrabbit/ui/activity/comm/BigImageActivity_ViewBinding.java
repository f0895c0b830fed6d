/*
 * Binds the full-screen image activity's pager, delete icon, position text and back label to its
 * fields, and sends taps on the delete icon to the activity's no-argument onViewClicked. Unbind
 * clears those fields and detaches that listener.
 */
package com.calvanor.fanrabbit.ui.activity.comm;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;
import com.calvanor.fanrabbit.widget.PhotoViewViewPager;

public class BigImageActivity_ViewBinding<T extends BigImageActivity> extends BaseActivity_ViewBinding<T> {
  private View ivBigDeleteView;

  @UiThread
  public BigImageActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mVpBigContainer = Utils.findRequiredViewAsType(source, R.id.vp_big_container, "field 'mVpBigContainer'", PhotoViewViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_big_delete, "field 'mIvBigDelete' and method 'onViewClicked'");
    target.mIvBigDelete = Utils.castView(view, R.id.iv_big_delete, "field 'mIvBigDelete'", ImageView.class);
    ivBigDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no view because only the delete icon is wired to it.
        target.onViewClicked();
      }
    });
    target.mTvBigCurr = Utils.findRequiredViewAsType(source, R.id.tv_big_curr, "field 'mTvBigCurr'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
  }

  @Override
  public void unbind() {
    // Keeps the activity reference for the nulling below, whatever super.unbind() does with the
    // superclass field.
    T target = this.target;
    super.unbind();

    target.mVpBigContainer = null;
    target.mIvBigDelete = null;
    target.mTvBigCurr = null;
    target.tvBack = null;

    // The delete icon is the only view with a listener, so it is the only one detached.
    ivBigDeleteView.setOnClickListener(null);
    ivBigDeleteView = null;
  }
}
