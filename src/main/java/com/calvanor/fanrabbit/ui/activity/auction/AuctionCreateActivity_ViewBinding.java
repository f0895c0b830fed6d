/*
 * Connects AuctionCreateActivity's view fields to views found by id in the source hierarchy, and
 * sends clicks on the game-zone, goods-type and submit views to the activity's single onClick
 * handler. The constructor looks up each view through Butterknife's Utils, which fails at bind
 * time when a required view is absent or has the wrong type. unbind reverses this by clearing the
 * activity's fields and removing the three listeners.
 */
package com.calvanor.fanrabbit.ui.activity.auction;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class AuctionCreateActivity_ViewBinding<T extends AuctionCreateActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Kept only so unbind can detach the listeners, because these three views serve both as field
     * values and as click sources.
     */
    private View tvGameZoneView;
    private View tvGoodsTypeView;
    private View tvSubmitView;

    @UiThread
    public AuctionCreateActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvGameAccount = Utils.findRequiredViewAsType(source, R.id.tvGameAccount, "field 'tvGameAccount'", TextView.class);
        // Looked up once as a plain View and then cast, so one instance is both the tvGameZone
        // field and the click source; the description string names both uses for the error raised
        // on a missing view.
        View view = Utils.findRequiredView(source, R.id.tvGameZone, "field 'tvGameZone' and method 'onClick'");
        target.tvGameZone = Utils.castView(view, R.id.tvGameZone, "field 'tvGameZone'", TextView.class);
        tvGameZoneView = view;
        // Each listener forwards to the same onClick, so the activity tells the three sources
        // apart by the view it receives; the debouncing base drops repeated clicks until it
        // re-enables itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etGoodsName = Utils.findRequiredViewAsType(source, R.id.etGoodsName, "field 'etGoodsName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvGoodsType, "field 'tvGoodsType' and method 'onClick'");
        target.tvGoodsType = Utils.castView(view, R.id.tvGoodsType, "field 'tvGoodsType'", TextView.class);
        tvGoodsTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etQQ = Utils.findRequiredViewAsType(source, R.id.etQQ, "field 'etQQ'", EditText.class);
        // Bound as a plain View with no type cast, so any widget under this id is accepted.
        target.tvPicHint = Utils.findRequiredView(source, R.id.tvPicHint, "field 'tvPicHint'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'recyclerView'", RecyclerView.class);
        // The id tvSubmit and the field name mTVFinalPublish differ, and the description strings
        // use the field name.
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'mTVFinalPublish' and method 'onClick'");
        target.mTVFinalPublish = Utils.castView(view, R.id.tvSubmit, "field 'mTVFinalPublish'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Held in a local before super.unbind() so the clearing below uses this reference,
        // whatever the base call does with the shared target field.
        T target = this.target;
        super.unbind();
        target.tvGameAccount = null;
        target.tvGameZone = null;
        target.etGoodsName = null;
        target.tvGoodsType = null;
        target.etPrice = null;
        target.etDesc = null;
        target.etPhone = null;
        target.etQQ = null;
        target.tvPicHint = null;
        target.recyclerView = null;
        target.mTVFinalPublish = null;

        // Each saved view has its listener removed and is then set to null, so a second unbind
        // would throw a NullPointerException here.
        tvGameZoneView.setOnClickListener(null);
        tvGameZoneView = null;
        tvGoodsTypeView.setOnClickListener(null);
        tvGoodsTypeView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
