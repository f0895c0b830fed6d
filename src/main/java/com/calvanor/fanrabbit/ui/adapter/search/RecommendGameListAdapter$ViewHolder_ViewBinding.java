/*
 * Finds the game icon image and the game name text in a recommended-game row by id and assigns
 * them to the ViewHolder, then nulls both on unbind.
 */
package com.calvanor.fanrabbit.ui.adapter.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class RecommendGameListAdapter$ViewHolder_ViewBinding<T extends RecommendGameListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendGameListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either id is absent from the row or its view has another class.
    target.ivGameItemPic = Utils.findRequiredViewAsType(source, R.id.iv_game_item_pic, "field 'ivGameItemPic'", ImageView.class);
    target.tvGameItemName = Utils.findRequiredViewAsType(source, R.id.tv_game_item_name, "field 'tvGameItemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGameItemPic = null;
    target.tvGameItemName = null;

    this.target = null;
  }
}
