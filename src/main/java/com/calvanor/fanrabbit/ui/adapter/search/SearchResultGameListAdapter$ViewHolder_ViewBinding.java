/*
 * Binds the game icon, name, tag container and download progress view of a search-result row into
 * the ViewHolder by resource id, then nulls them on unbind. The download view must be a
 * ProgressTextView; a missing id or a wrong class makes its lookup throw.
 */
package com.calvanor.fanrabbit.ui.adapter.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.widget.ProgressTextView;

public class SearchResultGameListAdapter$ViewHolder_ViewBinding<T extends SearchResultGameListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchResultGameListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'mIvGameIcon'", ImageView.class);
    target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", TextView.class);
    target.mLlGameTag = Utils.findRequiredViewAsType(source, R.id.ll_game_tag, "field 'mLlGameTag'", LinearLayout.class);
    target.mPtvGameItemDown = Utils.findRequiredViewAsType(source, R.id.ptv_game_item_down, "field 'mPtvGameItemDown'", ProgressTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvGameIcon = null;
    target.mTvGameName = null;
    target.mLlGameTag = null;
    target.mPtvGameItemDown = null;

    this.target = null;
  }
}
