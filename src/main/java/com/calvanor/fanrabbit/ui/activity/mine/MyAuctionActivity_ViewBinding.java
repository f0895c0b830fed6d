/*
 * Binds the auction screen's TabLayout, ViewPager, left title area and title text onto
 * MyAuctionActivity's package-visible fields, which initData and initFragment then use; unbind
 * nulls them again. Any missing id or wrong view type raises an error naming the field.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class MyAuctionActivity_ViewBinding<T extends MyAuctionActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public MyAuctionActivity_ViewBinding(T target, View source) {
        super(target, source);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_index_menu, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);

        target.llTitleLeft = Utils.findRequiredViewAsType(source, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
        target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
    }

    @Override
    public void unbind() {
        // Kept in a local so the fields can still be cleared after super.unbind() returns.
        T target = this.target;
        super.unbind();

        target.tabLayout = null;
        target.viewPager = null;
        target.llTitleLeft = null;
        target.tvTitleMsg = null;
    }
}
