/*
 * Fills the icon, name and two platform badge fields of a GameIncomeAdapter holder by looking up
 * each view by id in the row. Unbind clears all four fields plus target so the holder releases the
 * views. A missing or wrongly typed view makes the constructor throw, and a repeated unbind throws
 * too.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class GameIncomeAdapter$TribeGameListHolder_ViewBinding<T extends GameIncomeAdapter.TribeGameListHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GameIncomeAdapter$TribeGameListHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvGamePic = Utils.findRequiredViewAsType(source, R.id.iv_game_pic, "field 'mIvGamePic'", ImageView.class);
    target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", TextView.class);
    target.mIvGameAndroid = Utils.findRequiredViewAsType(source, R.id.iv_game_android, "field 'mIvGameAndroid'", ImageView.class);
    target.mIvGameIos = Utils.findRequiredViewAsType(source, R.id.iv_game_ios, "field 'mIvGameIos'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvGamePic = null;
    target.mTvGameName = null;
    target.mIvGameAndroid = null;
    target.mIvGameIos = null;

    // Nulling target last is what makes the null check above reject a second call.
    this.target = null;
  }
}
