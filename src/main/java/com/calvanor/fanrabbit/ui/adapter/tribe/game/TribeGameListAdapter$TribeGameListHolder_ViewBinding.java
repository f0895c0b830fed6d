/*
 * Binds a game-list row's views to the holder's fields by id: the icon, the name, the Android and
 * iOS badges and the delete container. Unbind nulls all five fields and target. A missing or
 * wrongly typed view throws in the constructor, and a second unbind throws because target is gone.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class TribeGameListAdapter$TribeGameListHolder_ViewBinding<T extends TribeGameListAdapter.TribeGameListHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TribeGameListAdapter$TribeGameListHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvGamePic = Utils.findRequiredViewAsType(source, R.id.iv_game_pic, "field 'mIvGamePic'", ImageView.class);
    target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", TextView.class);
    target.mIvGameAndroid = Utils.findRequiredViewAsType(source, R.id.iv_game_android, "field 'mIvGameAndroid'", ImageView.class);
    target.mIvGameIos = Utils.findRequiredViewAsType(source, R.id.iv_game_ios, "field 'mIvGameIos'", ImageView.class);
    // The delete area is looked up as a LinearLayout, so the layout's ll_game_delete must be one
    // for the lookup to succeed.
    target.mLlGameDelete = Utils.findRequiredViewAsType(source, R.id.ll_game_delete, "field 'mLlGameDelete'", LinearLayout.class);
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
    target.mLlGameDelete = null;

    this.target = null;
  }
}
