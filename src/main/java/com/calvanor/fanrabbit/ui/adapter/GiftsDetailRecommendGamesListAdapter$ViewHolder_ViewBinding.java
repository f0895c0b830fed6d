/*
 * Looks up a GiftsDetailRecommendGamesListAdapter.ViewHolder's icon and name views in an item view
 * and stores them in its fields, then clears them on unbind. unbind also drops the stored holder,
 * so it may run only once; a second call throws IllegalStateException.
 */
package com.calvanor.fanrabbit.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class GiftsDetailRecommendGamesListAdapter$ViewHolder_ViewBinding<T extends GiftsDetailRecommendGamesListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GiftsDetailRecommendGamesListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails if the id is absent or the view has the wrong type, and the quoted field
    // name is used in that error.
    target.mIvGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'mIvGameIcon'", ImageView.class);
    target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
    target.mIvGameIcon = null;
    target.mTvGameName = null;

    this.target = null;
  }
}
