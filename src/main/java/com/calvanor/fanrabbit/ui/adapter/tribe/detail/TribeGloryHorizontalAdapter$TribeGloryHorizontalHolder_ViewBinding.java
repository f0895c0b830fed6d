/*
 * Binds a TribeGloryHorizontalHolder's picture and description views and nulls them on unbind;
 * ButterKnife.bind in the holder's constructor finds this class by its exact name.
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

public class TribeGloryHorizontalAdapter$TribeGloryHorizontalHolder_ViewBinding<T extends TribeGloryHorizontalAdapter.TribeGloryHorizontalHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TribeGloryHorizontalAdapter$TribeGloryHorizontalHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated row or the view is not the named
    // class.
    target.mIvGloryPic = Utils.findRequiredViewAsType(source, R.id.iv_glory_pic, "field 'mIvGloryPic'", ImageView.class);
    target.mTvGloryDesc = Utils.findRequiredViewAsType(source, R.id.tv_glory_desc, "field 'mTvGloryDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvGloryPic = null;
    target.mTvGloryDesc = null;

    this.target = null;
  }
}
