/*
 * Binds TribeGameActivity's annotated fields to their views and sends clicks on the add and "more"
 * texts to onViewClicked. The constructor looks up each required view in the source and assigns it
 * to the target, and unbind clears those fields and the listeners again.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.game;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class TribeGameActivity_ViewBinding<T extends TribeGameActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so that unbind can detach the click listener that this class set on the view.
   */
  private View tvGameAddView;

  private View tvTribeGameMoreView;

  @UiThread
  public TribeGameActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sw_game_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mXlvGameList = Utils.findRequiredViewAsType(source, R.id.xlv_game_list, "field 'mXlvGameList'", XRecyclerView.class);
    View view;
    // A single lookup serves both the field and the click binding, so the view is cast and also
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_game_add, "field 'mTvGameAdd' and method 'onViewClicked'");
    target.mTvGameAdd = Utils.castView(view, R.id.tv_game_add, "field 'mTvGameAdd'", TextView.class);
    tvGameAddView = view;
    // ButterKnife's DebouncingOnClickListener ignores a second click that comes in too quickly,
    // before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRbTribeRating = Utils.findRequiredViewAsType(source, R.id.rb_tribe_rating, "field 'mRbTribeRating'", RatingBar.class);
    target.mTvTribeContribution = Utils.findRequiredViewAsType(source, R.id.tv_tribe_contribution, "field 'mTvTribeContribution'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tribe_game_more, "field 'mTvTribeGameMore' and method 'onViewClicked'");
    target.mTvTribeGameMore = Utils.castView(view, R.id.tv_tribe_game_more, "field 'mTvTribeGameMore'", TextView.class);
    tvTribeGameMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTribeGameSelectTips = Utils.findRequiredViewAsType(source, R.id.tv_tribe_game_select_tips, "field 'mTvTribeGameSelectTips'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind() runs, so the field clearing below
    // does not read this.target afterwards.
    T target = this.target;
    super.unbind();

    target.mSwipeRefreshLayout = null;
    target.mXlvGameList = null;
    target.mTvGameAdd = null;
    target.mRbTribeRating = null;
    target.mTvTribeContribution = null;
    target.mTvTribeGameMore = null;
    target.mTvTribeGameSelectTips = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // forwarding lambdas.
    tvGameAddView.setOnClickListener(null);
    tvGameAddView = null;
    tvTribeGameMoreView.setOnClickListener(null);
    tvTribeGameMoreView = null;
  }
}
