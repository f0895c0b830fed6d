/*
 * Binds MyGameActivity's tab strip and view pager after the base binding's own views. Unbind
 * captures the target before the base cleanup and then nulls both fields.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class MyGameActivity_ViewBinding<T extends MyGameActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public MyGameActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Both lookups throw if an id is missing, so the activity's layout must contain both the tab
    // layout and the pager.
    target.mTlMyGameMenu = Utils.findRequiredViewAsType(source, R.id.tl_my_game_menu, "field 'mTlMyGameMenu'", TabLayout.class);
    target.mVpMyGameContainer = Utils.findRequiredViewAsType(source, R.id.vp_my_game_container, "field 'mVpMyGameContainer'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyGameActivity target = this.target;
    super.unbind();

    target.mTlMyGameMenu = null;
    target.mVpMyGameContainer = null;
  }
}
