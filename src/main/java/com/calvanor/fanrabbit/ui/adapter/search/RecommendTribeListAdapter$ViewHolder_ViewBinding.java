/*
 * Looks up the seven views of a recommended-tribe row by resource id and stores them in the
 * ViewHolder: rank, picture, name, rating bar, id, member count and games line. unbind nulls them
 * again. Each lookup throws if its id is absent or its view has a different class. unbind throws
 * if it runs twice.
 */
package com.calvanor.fanrabbit.ui.adapter.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class RecommendTribeListAdapter$ViewHolder_ViewBinding<T extends RecommendTribeListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendTribeListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.ivTribePic = Utils.findRequiredViewAsType(source, R.id.iv_tribe_pic, "field 'ivTribePic'", ImageView.class);
    target.tvTribeName = Utils.findRequiredViewAsType(source, R.id.tv_tribe_name, "field 'tvTribeName'", TextView.class);
    // This view must be a RatingBar, since the adapter calls setRating on it.
    target.rbTribeRating = Utils.findRequiredViewAsType(source, R.id.rb_tribe_rating, "field 'rbTribeRating'", RatingBar.class);
    target.tvTribeId = Utils.findRequiredViewAsType(source, R.id.tv_tribe_id, "field 'tvTribeId'", TextView.class);
    target.tvTribeMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_tribe_member_count, "field 'tvTribeMemberCount'", TextView.class);
    target.tvTribeGames = Utils.findRequiredViewAsType(source, R.id.tv_tribe_games, "field 'tvTribeGames'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRank = null;
    target.ivTribePic = null;
    target.tvTribeName = null;
    target.rbTribeRating = null;
    target.tvTribeId = null;
    target.tvTribeMemberCount = null;
    target.tvTribeGames = null;

    // Dropping the target reference last is what makes a repeated unbind hit the check above.
    this.target = null;
  }
}
