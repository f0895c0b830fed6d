/*
 * Binds MyTransactionActivity's tab layout, view pager, title-bar left container and title text to
 * views found in the inflated layout. unbind nulls these fields again. initData and initFragment
 * read the tab layout, the pager and the title text, so these lookups have to succeed first. A
 * missing id or a wrong view type fails here, and the message names the field.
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

public class MyTransactionActivity_ViewBinding<T extends MyTransactionActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public MyTransactionActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_index_menu, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.llTitleLeft = Utils.findRequiredViewAsType(source, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local so its fields can still be cleared after the base class
    // unbinds.
    T target = this.target;
    super.unbind();

    target.tabLayout = null;
    target.viewPager = null;
    target.llTitleLeft = null;
    target.tvTitleMsg = null;
  }
}
