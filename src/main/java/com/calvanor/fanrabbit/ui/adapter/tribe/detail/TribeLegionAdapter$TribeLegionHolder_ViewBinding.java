/*
 * Binds the five views of a TribeLegionHolder row and clears them on unbind; ButterKnife.bind in
 * the holder's constructor finds this class by its exact name and calls this constructor.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class TribeLegionAdapter$TribeLegionHolder_ViewBinding<T extends TribeLegionAdapter.TribeLegionHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TribeLegionAdapter$TribeLegionHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvLegionPic = Utils.findRequiredViewAsType(source, R.id.iv_legion_pic, "field 'mIvLegionPic'", ImageView.class);
    target.mTvLegionName = Utils.findRequiredViewAsType(source, R.id.tv_legion_name, "field 'mTvLegionName'", TextView.class);
    target.mLlLegionMore = Utils.findRequiredViewAsType(source, R.id.ll_legion_more, "field 'mLlLegionMore'", LinearLayout.class);
    target.mTvLegionOnline = Utils.findRequiredViewAsType(source, R.id.tv_legion_online, "field 'mTvLegionOnline'", TextView.class);
    // The field mTvLegionAll takes the view with id tv_legion_offline. Every lookup throws if its
    // id is absent or the view is not the requested class.
    target.mTvLegionAll = Utils.findRequiredViewAsType(source, R.id.tv_legion_offline, "field 'mTvLegionAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvLegionPic = null;
    target.mTvLegionName = null;
    target.mLlLegionMore = null;
    target.mTvLegionOnline = null;
    target.mTvLegionAll = null;

    this.target = null;
  }
}
