/*
 * Connects the recommend screen's views to RecommendFragment's fields and routes clicks on the
 * three "more" views to its onClick method. The constructor looks up each view by id in the given
 * root, and ButterKnife's findRequiredView calls throw if a view is missing or of the wrong type.
 * Clicks pass through DebouncingOnClickListener, which drops rapid repeat clicks. unbind clears
 * the fields and listeners and may be called only once.
 */
package com.calvanor.fanrabbit.ui.fragment.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.calvanor.fanrabbit.R;

public class RecommendFragment_ViewBinding<T extends RecommendFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their listeners later.
   */
  private View tvMoreGuideView;

  private View tvMoreTribeView;

  private View tvMoreTradeView;

  @UiThread
  public RecommendFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.convenienBanner, "field 'banner'", ConvenientBanner.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rvMenu, "field 'rvMenu'", RecyclerView.class);
    target.rvTrible = Utils.findRequiredViewAsType(source, R.id.rvTrible, "field 'rvTrible'", RecyclerView.class);
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rvNews, "field 'rvNews'", RecyclerView.class);
    target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rvTopic, "field 'rvTopic'", RecyclerView.class);
    target.layoutTrade = Utils.findRequiredView(source, R.id.layoutTrade, "field 'layoutTrade'");
    target.rvTrade = Utils.findRequiredViewAsType(source, R.id.rvTrade, "field 'rvTrade'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperereshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvMoreGuide, "method 'onClick'");
    tvMoreGuideView = view;
    // Debouncing means a double tap triggers the fragment's onClick once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMoreTribe, "method 'onClick'");
    tvMoreTribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMoreTrade, "method 'onClick'");
    tvMoreTradeView = view;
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
    // A second unbind finds the target already cleared and throws instead of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.rvMenu = null;
    target.rvTrible = null;
    target.rvNews = null;
    target.rvTopic = null;
    target.layoutTrade = null;
    target.rvTrade = null;
    target.swipeRefreshLayout = null;

    tvMoreGuideView.setOnClickListener(null);
    tvMoreGuideView = null;
    tvMoreTribeView.setOnClickListener(null);
    tvMoreTribeView = null;
    tvMoreTradeView.setOnClickListener(null);
    tvMoreTradeView = null;

    // Clearing the target last also marks this binding as used, which is what the check at the
    // start of unbind relies on.
    this.target = null;
  }
}
