/*
 * Binds GameIncomeActivity's list container to mXlvActiveList and clears it again in unbind. No
 * click listeners are attached here.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.game;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class GameIncomeActivity_ViewBinding<T extends GameIncomeActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public GameIncomeActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mXlvActiveList = Utils.findRequiredViewAsType(source, R.id.xlv_active_list, "field 'mXlvActiveList'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind() so the field can still be cleared afterwards.
    GameIncomeActivity target = (GameIncomeActivity) this.target;
    super.unbind();

    target.mXlvActiveList = null;
  }
}
