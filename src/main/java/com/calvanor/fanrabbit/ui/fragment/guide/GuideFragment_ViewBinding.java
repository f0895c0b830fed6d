/*
 * Binds the pager, the tab strip and the title of GuideFragment, and sends clicks on the search
 * icon to its onClick method. The search view is kept in this binding so unbind can remove its
 * listener. unbind clears everything and can only be called once.
 */
package com.calvanor.fanrabbit.ui.fragment.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class GuideFragment_ViewBinding<T extends GuideFragment> implements Unbinder {
  protected T target;

  /**
   * Set by the constructor and cleared by unbind; unbind reads it, so it is non-null only between
   * those two calls.
   */
  private View view2131296723;

  @UiThread
  public GuideFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_index_menu, "field 'tabLayout'", TabLayout.class);
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_guide, "field 'mTVTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'onClick'");
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.tabLayout = null;
    target.mTVTitle = null;

    view2131296723.setOnClickListener(null);
    view2131296723 = null;

    this.target = null;
  }
}
