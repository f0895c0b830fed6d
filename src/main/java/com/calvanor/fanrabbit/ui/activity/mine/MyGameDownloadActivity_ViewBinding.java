/*
 * Binds MyGameDownloadActivity's single view pager after the base binding runs. Unbind captures
 * the target first, so the pager field can still be cleared after the base cleanup.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class MyGameDownloadActivity_ViewBinding<T extends MyGameDownloadActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public MyGameDownloadActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mVpMyGameContainer = Utils.findRequiredViewAsType(source, R.id.vp_my_game_container, "field 'mVpMyGameContainer'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyGameDownloadActivity target = this.target;
    super.unbind();

    target.mVpMyGameContainer = null;
  }
}
