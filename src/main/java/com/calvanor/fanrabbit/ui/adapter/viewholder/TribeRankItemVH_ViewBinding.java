/*
 * Connects TribeRankItemVH's seven view fields to their views by id, and clears them again. The
 * constructor looks up each id in the source view and casts the view to the field's declared type.
 * The lookup fails if a view is missing or has another type, and the description string names the
 * field in the failure. unbind nulls every field and then its own target, so a second call throws
 * IllegalStateException.
 */
package com.calvanor.fanrabbit.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class TribeRankItemVH_ViewBinding<T extends TribeRankItemVH> implements Unbinder {
  protected T target;

  @UiThread
  public TribeRankItemVH_ViewBinding(T target, View source) {
    this.target = target;

    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.ivTribePic = Utils.findRequiredViewAsType(source, R.id.iv_tribe_pic, "field 'ivTribePic'", ImageView.class);
    target.tvTribeName = Utils.findRequiredViewAsType(source, R.id.tv_tribe_name, "field 'tvTribeName'", TextView.class);
    target.rbTribeRating = Utils.findRequiredViewAsType(source, R.id.rb_tribe_rating, "field 'rbTribeRating'", RatingBar.class);
    target.tvTribeId = Utils.findRequiredViewAsType(source, R.id.tv_tribe_id, "field 'tvTribeId'", TextView.class);
    target.tvTribeMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_tribe_member_count, "field 'tvTribeMemberCount'", TextView.class);
    target.tvTribeGames = Utils.findRequiredViewAsType(source, R.id.tv_tribe_games, "field 'tvTribeGames'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target is what marks the bindings as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRank = null;
    target.ivTribePic = null;
    target.tvTribeName = null;
    target.rbTribeRating = null;
    target.tvTribeId = null;
    target.tvTribeMemberCount = null;
    target.tvTribeGames = null;

    // Clearing target last makes any later unbind fail. Because of @CallSuper, a subclass that
    // overrides unbind must still call this method.
    this.target = null;
  }
}
