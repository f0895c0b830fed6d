/*
 * Connects each view field of a gift row holder to its view in a row, and later releases those
 * references. The constructor looks up every id in the given source view, checks its type and
 * assigns it to the target's package-private field. unbind clears the same fields and then the
 * target, so it works only once. ButterKnife.bind in the holder's constructor finds this class by
 * the holder's binary name followed by _ViewBinding, which is why the name contains the dollar
 * sign.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class TribeGiftsShelfNotAdapter$ViewHolder_ViewBinding<T extends TribeGiftsShelfNotAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, and that null is what unbind checks to refuse a
   * second call.
   */
  protected T target;

  @UiThread
  public TribeGiftsShelfNotAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the field text, when the id is
    // absent from source or the view has a different type. A layout missing any of these ids
    // therefore fails when the holder is created.
    target.mIvGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'mIvGameIcon'", ImageView.class);
    target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", TextView.class);
    target.mTvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'mTvGiftName'", TextView.class);
    target.mTvGiftSource = Utils.findRequiredViewAsType(source, R.id.tv_gift_source, "field 'mTvGiftSource'", TextView.class);
    target.mIvAndroid = Utils.findRequiredViewAsType(source, R.id.iv_android, "field 'mIvAndroid'", ImageView.class);
    target.mIvIos = Utils.findRequiredViewAsType(source, R.id.iv_ios, "field 'mIvIos'", ImageView.class);
    target.mTvReceiveCondition = Utils.findRequiredViewAsType(source, R.id.tv_receive_condition, "field 'mTvReceiveCondition'", TextView.class);
    target.mTvContributionValue = Utils.findRequiredViewAsType(source, R.id.tv_contribution_value, "field 'mTvContributionValue'", TextView.class);
    target.mTvLastQuantity = Utils.findRequiredViewAsType(source, R.id.tv_last_quantity, "field 'mTvLastQuantity'", TextView.class);
    target.mBtnDistribution = Utils.findRequiredViewAsType(source, R.id.btDistribution, "field 'mBtnDistribution'", Button.class);
    target.btShelfOn = Utils.findRequiredViewAsType(source, R.id.btShelfOn, "field 'btShelfOn'", Button.class);
    target.mLlLastBtnGroup = Utils.findRequiredViewAsType(source, R.id.ll_last_btn_group, "field 'mLlLastBtnGroup'", LinearLayout.class);
    target.mLlLastContainer = Utils.findRequiredViewAsType(source, R.id.ll_last_container, "field 'mLlLastContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvGameIcon = null;
    target.mTvGameName = null;
    target.mTvGiftName = null;
    target.mTvGiftSource = null;
    target.mIvAndroid = null;
    target.mIvIos = null;
    target.mTvReceiveCondition = null;
    target.mTvContributionValue = null;
    target.mTvLastQuantity = null;
    target.mBtnDistribution = null;
    target.btShelfOn = null;
    target.mLlLastBtnGroup = null;
    target.mLlLastContainer = null;

    this.target = null;
  }
}
