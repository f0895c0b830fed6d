/*
 * Connects each @BindView field of AuctionOrderDetailActivity to its view and clears those fields
 * again. The constructor looks up every id inside the given root view and casts it to the field's
 * declared type. unbind() first lets the base binding release the base-class views, then nulls
 * every field this class set. A field added to the activity needs a matching line in both places,
 * or it stays null or keeps a stale view reference.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class AuctionOrderDetailActivity_ViewBinding<T extends AuctionOrderDetailActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public AuctionOrderDetailActivity_ViewBinding(T target, View source) {
    // The base-class views are bound first, so the activity's inherited fields are set before its
    // own.
    super(target, source);

    // findRequiredViewAsType fails with an exception if the id is missing from the layout or has a
    // different view type. The quoted field text is used only in that error message.
    target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
    target.countdownTv = Utils.findRequiredViewAsType(source, R.id.countdown_tv, "field 'countdownTv'", TextView.class);
    target.countdownLayout = Utils.findRequiredViewAsType(source, R.id.countdown_layout, "field 'countdownLayout'", LinearLayout.class);
    target.orderTv = Utils.findRequiredViewAsType(source, R.id.order_tv, "field 'orderTv'", TextView.class);
    target.orderStatue = Utils.findRequiredViewAsType(source, R.id.order_statue, "field 'orderStatue'", TextView.class);
    target.orderStatueTv = Utils.findRequiredViewAsType(source, R.id.order_statue_tv, "field 'orderStatueTv'", TextView.class);
    target.tradeTime = Utils.findRequiredViewAsType(source, R.id.trade_time, "field 'tradeTime'", TextView.class);
    target.qqService = Utils.findRequiredViewAsType(source, R.id.qq_service, "field 'qqService'", TextView.class);
    target.qqServiceBtn = Utils.findRequiredViewAsType(source, R.id.qq_service_btn, "field 'qqServiceBtn'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.goodsType = Utils.findRequiredViewAsType(source, R.id.goods_type, "field 'goodsType'", TextView.class);
    target.gameArea = Utils.findRequiredViewAsType(source, R.id.game_area, "field 'gameArea'", TextView.class);
    target.moreDetailBtn = Utils.findRequiredViewAsType(source, R.id.more_detail_btn, "field 'moreDetailBtn'", TextView.class);
    target.tradetimelayout = Utils.findRequiredViewAsType(source, R.id.trade_time_layout, "field 'tradetimelayout'", RelativeLayout.class);
    target.qqLayout = Utils.findRequiredViewAsType(source, R.id.qq_layout, "field 'qqLayout'", RelativeLayout.class);
    target.copyBtn = Utils.findRequiredViewAsType(source, R.id.copy_btn, "field 'copyBtn'", TextView.class);  }

  @Override public void unbind() {
    // Read into a local before super.unbind() so that the fields can be cleared below regardless
    // of what the base binding does with this.target.
    T target = this.target;

    super.unbind();
    
    // Dropping every view reference stops the activity from holding on to the inflated layout
    // after unbinding.
    target.tvTitleMsg = null;
    target.countdownTv = null;
    target.countdownLayout = null;
    target.orderTv = null;
    target.orderStatue = null;
    target.orderStatueTv = null;
    target.tradeTime = null;
    target.qqService = null;
    target.qqServiceBtn = null;
    target.img = null;
    target.ivClose = null;
    target.title = null;
    target.price = null;
    target.priceLayout = null;
    target.orderNumber = null;
    target.orderTime = null;
    target.goodsType = null;
    target.gameArea = null;
    target.moreDetailBtn = null;
    target.tradetimelayout = null;
    target.qqLayout = null;
    // This is the last field of the list; the order follows the constructor.
    target.copyBtn=null;
  }
}
