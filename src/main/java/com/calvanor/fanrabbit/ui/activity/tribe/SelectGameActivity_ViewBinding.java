/*
 * Binds the layout's required game list into SelectGameActivity's xlvSelectGameList field when
 * constructed, after the base binding has run. unbind clears that field again once the base class
 * has released its own bindings.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class SelectGameActivity_ViewBinding<T extends SelectGameActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public SelectGameActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Fails at bind time if the layout lacks this view or it is not an XRecyclerContentLayout.
    target.xlvSelectGameList = Utils.findRequiredViewAsType(source, R.id.xlv_select_game_list, "field 'xlvSelectGameList'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.xlvSelectGameList = null;
  }
}
