/*
 * Connects TribeGloryDetailActivity's annotated fields to the views in its layout by id, and sends
 * taps on the picture and on the submit text to the activity's onViewClicked. The constructor uses
 * required-view lookups, so binding fails at once if the layout lacks any of the five ids. unbind
 * undoes this: it nulls the target's view fields and removes the two click listeners.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.glory;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class TribeGloryDetailActivity_ViewBinding<T extends TribeGloryDetailActivity> extends BaseActivity_ViewBinding<T> {
  private View ivGloryDetailPicView;

  private View tvGloryAddSubmitView;

  @UiThread
  public TribeGloryDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.iv_glory_detail_pic, "field 'mIvGloryDetailPic' and method 'onViewClicked'");
    target.mIvGloryDetailPic = Utils.castView(view, R.id.iv_glory_detail_pic, "field 'mIvGloryDetailPic'", ImageView.class);
    // The clickable view is also kept here, so that unbind can still clear its listener after the
    // target's field has been nulled.
    ivGloryDetailPicView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a double tap does not start the
    // big-image screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvGloryDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_glory_detail_title, "field 'mTvGloryDetailTitle'", TextView.class);
    target.mTvGloryDetailDate = Utils.findRequiredViewAsType(source, R.id.tv_glory_detail_date, "field 'mTvGloryDetailDate'", TextView.class);
    target.mTvGloryDetailDesc = Utils.findRequiredViewAsType(source, R.id.tv_glory_detail_desc, "field 'mTvGloryDetailDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_glory_add_submit, "field 'mTvGloryAddSubmit' and method 'onViewClicked'");
    target.mTvGloryAddSubmit = Utils.castView(view, R.id.tv_glory_add_submit, "field 'mTvGloryAddSubmit'", TextView.class);
    tvGloryAddSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind(), so its fields can still be cleared
    // after the base class has finished.
    T target = this.target;
    super.unbind();

    target.mIvGloryDetailPic = null;
    target.mTvGloryDetailTitle = null;
    target.mTvGloryDetailDate = null;
    target.mTvGloryDetailDesc = null;
    target.mTvGloryAddSubmit = null;

    // Clearing the listeners drops the anonymous classes' references to the activity, so the view
    // tree no longer keeps it reachable.
    ivGloryDetailPicView.setOnClickListener(null);
    ivGloryDetailPicView = null;
    tvGloryAddSubmitView.setOnClickListener(null);
    tvGloryAddSubmitView = null;
  }
}
