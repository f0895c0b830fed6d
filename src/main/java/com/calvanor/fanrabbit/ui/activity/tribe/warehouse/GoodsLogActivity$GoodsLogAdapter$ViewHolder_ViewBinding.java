/*
 * Looks up the ten views of one goods-log row by ID inside the given row view and stores each into
 * the matching field of the holder, then sets them all back to null on unbind. The constructor
 * runs when the holder's constructor calls ButterKnife.bind, and unbind undoes that work and may
 * run only once per binding.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

/**
 * T is kept generic so the same binding also fills subclasses of the holder.
 */
public class GoodsLogActivity$GoodsLogAdapter$ViewHolder_ViewBinding<T extends GoodsLogActivity.GoodsLogAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsLogActivity$GoodsLogAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is absent from the row layout or the view has
    // another type; the quoted field name appears in that error message.
    target.mTvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_title, "field 'mTvListTitle'", TextView.class);
    target.mIvGiftPic = Utils.findRequiredViewAsType(source, R.id.iv_gift_pic, "field 'mIvGiftPic'", ImageView.class);
    target.mTvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'mTvGiftName'", TextView.class);
    target.mIvAndroid = Utils.findRequiredViewAsType(source, R.id.iv_android, "field 'mIvAndroid'", ImageView.class);
    target.mIvIos = Utils.findRequiredViewAsType(source, R.id.iv_ios, "field 'mIvIos'", ImageView.class);
    target.tvGoodsStatus = Utils.findRequiredViewAsType(source, R.id.tvGoodsStatus, "field 'tvGoodsStatus'", TextView.class);
    target.tvGoodsUser = Utils.findRequiredViewAsType(source, R.id.tvGoodsUser, "field 'tvGoodsUser'", TextView.class);
    target.tvGoodsDate = Utils.findRequiredViewAsType(source, R.id.tvGoodsDate, "field 'tvGoodsDate'", TextView.class);
    target.tvContribution = Utils.findRequiredViewAsType(source, R.id.tvContribution, "field 'tvContribution'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tvGoodsNum, "field 'tvGoodsNum'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a second call always throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvListTitle = null;
    target.mIvGiftPic = null;
    target.mTvGiftName = null;
    target.mIvAndroid = null;
    target.mIvIos = null;
    target.tvGoodsStatus = null;
    target.tvGoodsUser = null;
    target.tvGoodsDate = null;
    target.tvContribution = null;
    target.tvGoodsNum = null;

    // Clearing the reference marks this binding as used up, which is what the null check above
    // tests.
    this.target = null;
  }
}
