/*
 * Binds a TribeGamesHolder's icon and name views and releases them on unbind; ButterKnife.bind in
 * the holder's constructor finds this class by its exact name.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class TribeGamesAdapter$TribeGamesHolder_ViewBinding<T extends TribeGamesAdapter.TribeGamesHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TribeGamesAdapter$TribeGamesHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups throw if the id is absent from the row layout or the view is not of the given
    // class.
    target.ivGamePic = Utils.findRequiredViewAsType(source, R.id.iv_game_pic, "field 'ivGamePic'", ImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGamePic = null;
    target.tvGameName = null;

    this.target = null;
  }
}
