/*
 * Connects the activity's four view fields to the views with matching ids inside the source view,
 * and clears them again on unbind. The constructor runs the parent binding first. Each lookup then
 * finds the id and casts the view to the expected type, and its label names the field in the error
 * raised if the view is missing or of another type.
 */
package com.calvanor.fanrabbit.ui.activity.auction;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class AuctionChannelActivity_ViewBinding<T extends AuctionChannelActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public AuctionChannelActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_index_menu, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.llTitleLeft = Utils.findRequiredViewAsType(source, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
        target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies target into a local before super.unbind runs, so the four fields can still be set
        // to null afterwards and the activity no longer holds its views.
        T target = this.target;
        super.unbind();

        target.tabLayout = null;
        target.viewPager = null;
        target.llTitleLeft = null;
        target.tvTitleMsg = null;
    }
}
