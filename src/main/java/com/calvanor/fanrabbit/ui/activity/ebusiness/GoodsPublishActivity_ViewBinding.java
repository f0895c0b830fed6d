/*
 * Wires GoodsPublishActivity's views from the layout after the base binding and routes clicks on
 * the server and account texts to its onClick. The two click views are kept in fields so unbind
 * can detach their listeners. unbind runs the base unbind, nulls the target's view references and
 * then removes the listeners.
 */
package com.calvanor.fanrabbit.ui.activity.ebusiness;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class GoodsPublishActivity_ViewBinding<T extends GoodsPublishActivity> extends BaseActivity_ViewBinding<T> {
    private View viewGameServer;
    private View viewGameAccount;

    @UiThread
    public GoodsPublishActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.mTVGameName = Utils.findRequiredViewAsType(source, R.id.tv_goods_publish_game_name, "field 'mTVGameName'", TextView.class);
        View view;
        // Looked up as a plain View first so the same view serves as both the field and the click
        // source; castView then requires a TextView.
        view = Utils.findRequiredView(source, R.id.tv_goods_publish_game_server, "field 'mTVGameServer' and method 'onClick'");
        target.mTVGameServer = Utils.castView(view, R.id.tv_goods_publish_game_server, "field 'mTVGameServer'", TextView.class);
        viewGameServer = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // handled, so a double tap opens one picker or dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goods_publish_game_account, "field 'mTVGameAccount' and method 'onClick'");
        target.mTVGameAccount = Utils.castView(view, R.id.tv_goods_publish_game_account, "field 'mTVGameAccount'", TextView.class);
        viewGameAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // target is captured before super.unbind runs so its fields can still be cleared
        // afterwards.
        T target = this.target;
        super.unbind();

        target.mTVGameName = null;
        target.mTVGameServer = null;
        target.mTVGameAccount = null;
        target.tabLayout = null;
        target.viewPager = null;

        // Removing the listeners releases the inner classes that hold a reference to target.
        viewGameServer.setOnClickListener(null);
        viewGameServer = null;
        viewGameAccount.setOnClickListener(null);
        viewGameAccount = null;
    }
}
