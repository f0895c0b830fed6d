/*
 * Connects each view field of a goods row holder to its view in a row, and later releases those
 * references. The constructor looks up every id in the source view, checks its type and assigns it
 * to the target's package-private field. unbind nulls the same fields and then the target, so a
 * second unbind throws. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's binary name followed by _ViewBinding.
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

public class TribeGoodsAdapter$ViewHolder_ViewBinding<T extends TribeGoodsAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being filled; cleared by unbind, after which its null value marks the binding as
   * already released.
   */
  protected T target;

  @UiThread
  public TribeGoodsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is absent from
    // source or the view has a different type. A layout missing any of these ids therefore fails
    // at holder creation rather than at bind time.
    target.ivGameIcon = Utils.findRequiredViewAsType(source, R.id.ivGameIcon, "field 'ivGameIcon'", ImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tvGameName, "field 'tvGameName'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsFrom = Utils.findRequiredViewAsType(source, R.id.tvGoodsFrom, "field 'tvGoodsFrom'", TextView.class);
    target.mIvAndroid = Utils.findRequiredViewAsType(source, R.id.iv_android, "field 'mIvAndroid'", ImageView.class);
    target.mIvIos = Utils.findRequiredViewAsType(source, R.id.iv_ios, "field 'mIvIos'", ImageView.class);
    target.mTvReceiveCondition = Utils.findRequiredViewAsType(source, R.id.tv_receive_condition, "field 'mTvReceiveCondition'", TextView.class);
    target.tvContributionValue = Utils.findRequiredViewAsType(source, R.id.tvContributionValue, "field 'tvContributionValue'", TextView.class);
    target.tvGoodsOnlineNum = Utils.findRequiredViewAsType(source, R.id.tvGoodsOnlineNum, "field 'tvGoodsOnlineNum'", TextView.class);
    target.tvGoodsUsedNum = Utils.findRequiredViewAsType(source, R.id.tvGoodsUsedNum, "field 'tvGoodsUsedNum'", TextView.class);
    target.tvGoodsRemainNum = Utils.findRequiredViewAsType(source, R.id.tvGoodsRemainNum, "field 'tvGoodsRemainNum'", TextView.class);
    target.llGoodsOnline = Utils.findRequiredViewAsType(source, R.id.llGoodsOnline, "field 'llGoodsOnline'", LinearLayout.class);
    target.btGoodsOnlineAdjust = Utils.findRequiredViewAsType(source, R.id.btGoodsOnlineAdjust, "field 'btGoodsOnlineAdjust'", Button.class);
    target.btGoodsOnlineDistribution = Utils.findRequiredViewAsType(source, R.id.btGoodsOnlineDistribution, "field 'btGoodsOnlineDistribution'", Button.class);
    target.btGoodsOnlineDrop = Utils.findRequiredViewAsType(source, R.id.btGoodsOnlineDrop, "field 'btGoodsOnlineDrop'", Button.class);
    target.llGoodsOffline = Utils.findRequiredViewAsType(source, R.id.llGoodsOffline, "field 'llGoodsOffline'", LinearLayout.class);
    target.btnGoodsOffineDistribution = Utils.findRequiredViewAsType(source, R.id.btnGoodsOffineDistribution, "field 'btnGoodsOffineDistribution'", Button.class);
    target.btnGoodsOffineOnline = Utils.findRequiredViewAsType(source, R.id.btnGoodsOffineOnline, "field 'btnGoodsOffineOnline'", Button.class);
    // rlCardLayout is declared as a plain View, so findRequiredView is used with no type check.
    // The adapter only sets its background, which any View supports.
    target.rlCardLayout = Utils.findRequiredView(source, R.id.rlCardLayout, "field 'rlCardLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGameIcon = null;
    target.tvGameName = null;
    target.tvGoodsName = null;
    target.tvGoodsFrom = null;
    target.mIvAndroid = null;
    target.mIvIos = null;
    target.mTvReceiveCondition = null;
    target.tvContributionValue = null;
    target.tvGoodsOnlineNum = null;
    target.tvGoodsUsedNum = null;
    target.tvGoodsRemainNum = null;
    target.llGoodsOnline = null;
    target.btGoodsOnlineAdjust = null;
    target.btGoodsOnlineDistribution = null;
    target.btGoodsOnlineDrop = null;
    target.llGoodsOffline = null;
    target.btnGoodsOffineDistribution = null;
    target.btnGoodsOffineOnline = null;
    target.rlCardLayout = null;

    this.target = null;
  }
}
