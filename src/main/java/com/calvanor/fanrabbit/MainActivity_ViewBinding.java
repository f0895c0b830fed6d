/*
 * Binds MainActivity's view pager, tab layout and submit button to their views, and routes the
 * button's clicks to onSubmitClick. unbind reverses all of this.
 */
package com.calvanor.fanrabbit;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding<T extends MainActivity> extends BaseActivity_ViewBinding<T> {
  private View ivTopicSubmitView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    View view;
    // The lookup fails when the view is missing; the message names both the field and the click
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.ivTopicSubmit, "field 'mIVSubmit' and method 'onSubmitClick'");
    target.mIVSubmit = Utils.castView(view, R.id.ivTopicSubmit, "field 'mIVSubmit'", ImageView.class);
    ivTopicSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = (MainActivity) this.target;
    super.unbind();

    target.viewPager = null;
    target.tabLayout = null;
    target.mIVSubmit = null;

    // Removes the click listener so the view no longer keeps the activity reachable.
    ivTopicSubmitView.setOnClickListener(null);
    ivTopicSubmitView = null;
  }
}
