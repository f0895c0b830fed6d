/*
 * Binds the two text views of GoodsGoldDescFragment by id, and on unbind clears them and drops the
 * fragment reference.
 */
package com.calvanor.fanrabbit.ui.fragment.trade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class GoodsGoldDescFragment_ViewBinding<T extends GoodsGoldDescFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsGoldDescFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tvGoodsDesc, "field 'tvGoodsDesc'", TextView.class);
    target.tvZone = Utils.findRequiredViewAsType(source, R.id.tvZone, "field 'tvZone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGoodsDesc = null;
    target.tvZone = null;

    // Dropping the reference marks these bindings as cleared for the check above.
    this.target = null;
  }
}
