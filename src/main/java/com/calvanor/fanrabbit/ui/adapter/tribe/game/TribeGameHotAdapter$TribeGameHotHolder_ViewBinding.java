/*
 * Fills five view fields of a hot-game holder from the row by id: the icon, the name, the Android
 * and iOS badges and a selection CheckBox. Unbind nulls all five and target. The constructor
 * throws when a view is missing or of another class, and unbind throws once target is already
 * cleared.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class TribeGameHotAdapter$TribeGameHotHolder_ViewBinding<T extends TribeGameHotAdapter.TribeGameHotHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TribeGameHotAdapter$TribeGameHotHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvHotGamePic = Utils.findRequiredViewAsType(source, R.id.iv_hot_game_pic, "field 'mIvHotGamePic'", ImageView.class);
    target.mTvHotGameName = Utils.findRequiredViewAsType(source, R.id.tv_hot_game_name, "field 'mTvHotGameName'", TextView.class);
    target.mIvHotGameAndroid = Utils.findRequiredViewAsType(source, R.id.iv_hot_game_android, "field 'mIvHotGameAndroid'", ImageView.class);
    target.mIvHotGameIos = Utils.findRequiredViewAsType(source, R.id.iv_hot_game_ios, "field 'mIvHotGameIos'", ImageView.class);
    // Because this lookup expects a CheckBox, the layout's cb_hot_game_status must be a CheckBox
    // or a subclass of it.
    target.mCbHotGameStatus = Utils.findRequiredViewAsType(source, R.id.cb_hot_game_status, "field 'mCbHotGameStatus'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHotGamePic = null;
    target.mTvHotGameName = null;
    target.mIvHotGameAndroid = null;
    target.mIvHotGameIos = null;
    target.mCbHotGameStatus = null;

    this.target = null;
  }
}
