/*
 * Binds the order detail screen's views onto an OrderDetailActivity instance and clears them
 * again. The constructor runs the parent binding first. It then looks up each view by its resource
 * id under the given source view and stores it in the matching field of the target. unbind runs
 * the parent unbind and sets the same fields back to null. No click listeners are registered here,
 * so unbind has nothing to detach beyond the field references.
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

/**
 * Generic over T so a subclass of OrderDetailActivity can be bound with the same lookups; the
 * fields written below must be reachable from this package.
 */
public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> extends BaseActivity_ViewBinding<T> {

    /**
     * Must run on the main thread, after the activity's layout has been inflated so that every id
     * below exists under source.
     */
    @UiThread
    public OrderDetailActivity_ViewBinding(T target, View source) {
        // The parent binding runs first so its own fields are set before this class fills the
        // order-specific ones.
        super(target, source);
        // ButterKnife's findRequiredViewAsType throws an IllegalStateException if the id is
        // missing from source or the view is not of the given class, and the quoted string names
        // the field in that message. A layout change that drops or retypes any of these views
        // therefore fails when the screen binds rather than later.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.llTitleLeft = Utils.findRequiredViewAsType(source, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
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
        target.goodsNum = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'goodsNum'", TextView.class);
        target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
        target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
        target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
        target.goodsType = Utils.findRequiredViewAsType(source, R.id.goods_type, "field 'goodsType'", TextView.class);
        target.gameArea = Utils.findRequiredViewAsType(source, R.id.game_area, "field 'gameArea'", TextView.class);
        target.goodsNumTv = Utils.findRequiredViewAsType(source, R.id.goods_num_tv, "field 'goodsNumTv'", TextView.class);
        target.moreDetailBtn = Utils.findRequiredViewAsType(source, R.id.more_detail_btn, "field 'moreDetailBtn'", TextView.class);
        // The id is trade_time_layout while the field is tradetimelayout, spelled as the activity
        // declares it; this container is a RelativeLayout, unlike the LinearLayout containers
        // above.
        target.tradetimelayout = Utils.findRequiredViewAsType(source, R.id.trade_time_layout, "field 'tradetimelayout'", RelativeLayout.class);
        target.qqLayout = Utils.findRequiredViewAsType(source, R.id.qq_layout, "field 'qqLayout'", RelativeLayout.class);
        target.goodsNumLayout = Utils.findRequiredViewAsType(source, R.id.goods_num_layout, "field 'goodsNumLayout'", RelativeLayout.class);
        target.tradeGuideLayout = Utils.findRequiredViewAsType(source, R.id.trade_guide_layout, "field 'tradeGuideLayout'", LinearLayout.class);
        target.tradeGuideTv = Utils.findRequiredViewAsType(source, R.id.trade_guide_tv, "field 'tradeGuideTv'", TextView.class);
        target.copyBtn = Utils.findRequiredViewAsType(source, R.id.copy_btn, "field 'copyBtn'", TextView.class);
    }

    /**
     * Releases the view references so the activity no longer holds them once binding ends.
     */
    @Override
    public void unbind() {
        // The target is copied to a local before the parent unbind runs, so the nulling below does
        // not depend on what the parent does with this.target.
        OrderDetailActivity target = (OrderDetailActivity) this.target;
        super.unbind();
        // Each field set in the constructor is cleared here, so a field added there needs a
        // matching line in this list.
        target.ivBack = null;
        target.llTitleLeft = null;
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
        target.goodsNum = null;
        target.priceLayout = null;
        target.orderNumber = null;
        target.orderTime = null;
        target.goodsType = null;
        target.gameArea = null;
        target.goodsNumTv = null;
        target.moreDetailBtn = null;
        target.tradetimelayout = null;
        target.qqLayout = null;
        target.goodsNumLayout = null;
        target.tradeGuideLayout = null;
        target.tradeGuideTv = null;
        target.copyBtn = null;
    }
}
