/*
 * Binds the three views of a selected-game row to the fields of its holder. The constructor looks
 * each one up by id in the source view and fails if it is missing or of the wrong type. unbind
 * clears those fields and the kept target so the holder no longer points at the views, and it may
 * run only once per binding.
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

public class TribeGameSelectedAdapter$TribeGameSelectedHolder_ViewBinding<T extends TribeGameSelectedAdapter.TribeGameSelectedHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TribeGameSelectedAdapter$TribeGameSelectedHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvTribeGamePic = Utils.findRequiredViewAsType(source, R.id.iv_tribe_game_pic, "field 'mIvTribeGamePic'", ImageView.class);
    target.mIvTribeGameDelete = Utils.findRequiredViewAsType(source, R.id.iv_tribe_game_delete, "field 'mIvTribeGameDelete'", ImageView.class);
    target.mTvTribeGameName = Utils.findRequiredViewAsType(source, R.id.tv_tribe_game_name, "field 'mTvTribeGameName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvTribeGamePic = null;
    target.mIvTribeGameDelete = null;
    target.mTvTribeGameName = null;

    this.target = null;
  }
}
