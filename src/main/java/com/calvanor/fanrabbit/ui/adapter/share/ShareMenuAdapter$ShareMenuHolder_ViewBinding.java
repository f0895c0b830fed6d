/*
 * Looks up the picture and name views inside one share-menu row and assigns them to the holder's
 * fields, then clears those fields on unbind. ButterKnife.bind in the holder's constructor reaches
 * this binding, so the fields are filled before the adapter first binds the row.
 */
package com.calvanor.fanrabbit.ui.adapter.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class ShareMenuAdapter$ShareMenuHolder_ViewBinding<T extends ShareMenuAdapter.ShareMenuHolder> implements Unbinder {
  /**
   * Holds the holder so unbind can reach it; unbind sets it to null, so a second unbind call finds
   * it empty and throws.
   */
  protected T target;

  @UiThread
  public ShareMenuAdapter$ShareMenuHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup fails when the row layout lacks the id, and the quoted field name appears
    // in that error.
    target.mIvHotGamePic = Utils.findRequiredViewAsType(source, R.id.iv_hot_game_pic, "field 'mIvHotGamePic'", ImageView.class);
    target.mTvHotGameName = Utils.findRequiredViewAsType(source, R.id.tv_hot_game_name, "field 'mTvHotGameName'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHotGamePic = null;
    target.mTvHotGameName = null;

    this.target = null;
  }
}
