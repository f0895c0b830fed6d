/*
 * Connects the views of the order-detail layout to AuctionOrderDetailPreviewActivity's fields and
 * sends clicks on five of them to its onViewClicked. The constructor looks up each view by id in
 * the source view; a view that is missing or of another type makes the lookup fail with the quoted
 * field or method description. The two checkboxes, the submit text and the two payment rows get a
 * DebouncingOnClickListener, and the five private fields keep those views. unbind later nulls
 * every bound field and uses the kept views to remove their listeners.
 */
package com.calvanor.fanrabbit.ui.activity.auction;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class AuctionOrderDetailPreviewActivity_ViewBinding<T extends AuctionOrderDetailPreviewActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * These five fields keep the clickable views only so unbind can remove their listeners; the
     * payment checkboxes are also stored on the activity.
     */
    private View view2131296423;
    private View view2131296413;
    private View view2131297452;
    private View view2131296907;
    private View view2131296989;

    @UiThread
    public AuctionOrderDetailPreviewActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
        target.countdownTv = Utils.findRequiredViewAsType(source, R.id.countdown_tv, "field 'countdownTv'", TextView.class);
        target.etPeople = Utils.findRequiredViewAsType(source, R.id.etPeople, "field 'etPeople'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etQQ = Utils.findRequiredViewAsType(source, R.id.etQQ, "field 'etQQ'", EditText.class);
        target.order_money = Utils.findRequiredViewAsType(source, R.id.order_money, "field 'order_money'", TextView.class);
        target.tvRealMoney = Utils.findRequiredViewAsType(source, R.id.tvRealMoney, "field 'tvRealMoney'", TextView.class);
        target.countdownLayout = Utils.findRequiredViewAsType(source, R.id.countdown_layout, "field 'countdownLayout'", LinearLayout.class);
        target.orderStatue = Utils.findRequiredViewAsType(source, R.id.order_statue, "field 'orderStatue'", TextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
        target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
        target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
        View view;
        // Each checkbox is both a bound field and a click target, so castView checks its type
        // after the plain lookup.
        view = Utils.findRequiredView(source, R.id.cb_wechat, "field 'mCbWechat' and method 'onViewClicked'");
        target.mCbWechat = Utils.castView(view, R.id.cb_wechat, "field 'mCbWechat'", CheckBox.class);
        view2131296423 = view;
        // Every listener calls the same onViewClicked, which tells the sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_alipay, "field 'mCbAlipay' and method 'onViewClicked'");
        target.mCbAlipay = Utils.castView(view, R.id.cb_alipay, "field 'mCbAlipay'", CheckBox.class);
        view2131296413 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The submit text and the two payment rows are click targets only; no activity field holds
        // them.
        view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onViewClicked'");
        view2131297452 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'onViewClicked'");
        view2131296907 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onViewClicked'");
        view2131296989 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind so the activity's fields can still be
        // cleared afterwards.
        T target = this.target;
        super.unbind();

        target.tvTitleMsg = null;
        target.countdownTv = null;
        target.etPeople = null;
        target.etPhone = null;
        target.etQQ = null;
        target.order_money = null;
        target.tvRealMoney = null;
        target.countdownLayout = null;
        target.orderStatue = null;
        target.img = null;
        target.ivClose = null;
        target.title = null;
        target.price = null;
        target.priceLayout = null;
        target.orderNumber = null;
        target.orderTime = null;
        target.mCbWechat = null;
        target.mCbAlipay = null;

        // Removing the listeners stops the kept views from still calling into the activity once it
        // is unbound.
        view2131296423.setOnClickListener(null);
        view2131296423 = null;
        view2131296413.setOnClickListener(null);
        view2131296413 = null;
        view2131297452.setOnClickListener(null);
        view2131297452 = null;
        view2131296907.setOnClickListener(null);
        view2131296907 = null;
        view2131296989.setOnClickListener(null);
        view2131296989 = null;
    }
}
