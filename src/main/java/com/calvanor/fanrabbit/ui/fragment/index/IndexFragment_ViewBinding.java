/*
 * Binds the index screen's views to its fields and routes taps on the search and message views to
 * the screen's onViewClicked. The constructor looks up each required view and, for the two
 * clickable ones, keeps a reference so that unbind can remove their listeners. unbind then clears
 * every field and listener and can run only once per binding.
 */
package com.calvanor.fanrabbit.ui.fragment.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class IndexFragment_ViewBinding<T extends IndexFragment> implements Unbinder {
  protected T target;

  /**
   * These hold the search and message views so that unbind can detach their click listeners.
   */
  private View view2131297446;

  private View view2131296718;

  @UiThread
  public IndexFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The search view is stored as a plain View without a cast, and a tap on it goes to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'mLlIndexSearch' and method 'onViewClicked'");
    target.mLlIndexSearch = view;
    view2131297446 = view;
    // The debouncing listener drops a tap that comes right after another one, so a fast double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
       }
    });
    view = Utils.findRequiredView(source, R.id.ivMessage, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
    view2131296718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
       }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ivRead = Utils.findRequiredViewAsType(source, R.id.ivRead, "field 'ivRead'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_index_menu, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlIndexSearch = null;
    target.ivMessage = null;
    target.viewPager = null;
    target.ivRead = null;
    target.tabLayout = null;

    // Removing the listeners stops later taps from reaching a screen whose fields have already
    // been set to null.
    view2131297446.setOnClickListener(null);
    view2131297446 = null;
    view2131296718.setOnClickListener(null);
    view2131296718 = null;

    this.target = null;
  }
}
