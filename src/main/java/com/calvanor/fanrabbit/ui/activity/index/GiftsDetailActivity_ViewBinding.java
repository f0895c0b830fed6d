/*
 * Looks up the gift detail screen's views in the inflated layout and stores them on the target
 * activity's fields, after the base binding has done its own lookups. The change-recommend row
 * also gets a debounced click listener that forwards to the activity's onViewClicked, and the
 * binding keeps its own reference to that row. unbind lets the base class release first, then
 * clears each field set here and detaches the listener through the kept reference.
 */
package com.calvanor.fanrabbit.ui.activity.index;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;
import com.calvanor.fanrabbit.widget.FilletProgressBarView;

public class GiftsDetailActivity_ViewBinding<T extends GiftsDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept apart from the activity field so that unbind can still remove the click listener after
   * target.llChangeRecommend has been set to null.
   */
  private View llChangeRecommendView;

  @UiThread
  public GiftsDetailActivity_ViewBinding(final T target, View source) {
    // The base class binds its part of the target before any field below is set.
    super(target, source);

    View view;
    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // hold all of these; the quoted text only labels that error, so it can differ from the field
    // name.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_tribe_gifts_pic, "field 'ivIcon'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_tribe_gifts_name, "field 'tvGoodsName'", TextView.class);
    target.progressBarView = Utils.findRequiredViewAsType(source, R.id.pb_tribe_gifts_progress, "field 'progressView'", FilletProgressBarView.class);
    target.mTvTribeGiftsTips = Utils.findRequiredViewAsType(source, R.id.tv_tribe_gifts_tips, "field 'mTvTribeGiftsTips'", TextView.class);
    target.tvContribution = Utils.findRequiredViewAsType(source, R.id.tv_tribe_gifts_contribution, "field 'tvContribution'", TextView.class);
    target.mBtnTribeGiftsGetNumber = Utils.findRequiredViewAsType(source, R.id.btn_tribe_gifts_get_number, "field 'tvOperation'", TextView.class);
    target.tvRushCount = Utils.findRequiredViewAsType(source, R.id.tv_rush_count, "field 'tvCount'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.ivAndroid = Utils.findRequiredViewAsType(source, R.id.ivAndroid, "field 'ivAndroid'", ImageView.class);
    target.ivIos = Utils.findRequiredViewAsType(source, R.id.ivIos, "field 'ivIos'", ImageView.class);
    // Stored as a plain View because no cast to a specific widget is asked for.
    target.view = Utils.findRequiredView(source, R.id.clickHolder, "field 'clickHolder'");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvExchangeDate = Utils.findRequiredViewAsType(source, R.id.tv_exchange_period, "field 'tvExchangeDate'", TextView.class);
    target.tv_used_method = Utils.findRequiredViewAsType(source, R.id.tv_used_method, "field 'tvUseGuid'", TextView.class);
    target.tvRecommentTip = Utils.findRequiredViewAsType(source, R.id.tv_games_recommend_tip, "field 'tvRecommentTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_recommend, "field 'llChangeRecommend' and method 'onViewClicked'");
    target.llChangeRecommend = view;
    llChangeRecommendView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive right after one it has handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivChangeRecommend = Utils.findRequiredViewAsType(source, R.id.iv_change_recommend, "field 'ivChangeRecommend'", ImageView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.rlRecommendContainer = Utils.findRequiredView(source, R.id.rlRecommendContainer, "field 'rlRecommendContainer'");
  }

  @Override
  public void unbind() {
    // Read into a local first so the fields below stay reachable whatever the base unbind does to
    // this.target.
    T target = this.target;

    super.unbind();
    target.ivIcon = null;
    target.tvGoodsName = null;
    target.progressBarView = null;
    target.mTvTribeGiftsTips = null;
    target.tvContribution = null;
    target.mBtnTribeGiftsGetNumber = null;
    target.tvRushCount = null;
    target.tvCategory = null;
    target.ivAndroid = null;
    target.ivIos = null;
    target.view = null;
    target.tvContent = null;
    target.tvExchangeDate = null;
    target.tv_used_method = null;
    target.tvRecommentTip = null;
    target.llChangeRecommend = null;
    target.ivChangeRecommend = null;
    target.xRecyclerView = null;
    target.rlRecommendContainer = null;

    // Removing the listener drops the anonymous class's hold on the activity through target.
    llChangeRecommendView.setOnClickListener(null);
    llChangeRecommendView = null;
  }
}
