/*
 * Binds the ten views of a gift-center row into the holder's fields when constructed, and clears
 * them on unbind. These run from the title and gift picture to the remaining-stock bar and apply
 * button. Each lookup throws if the id is missing from the inflated row or has a different view
 * type, so the item layout must define all ten ids.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.widget.FilletProgressBarView;

public class GiftsCenterListAdapter$ViewHolder_ViewBinding<T extends GiftsCenterListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GiftsCenterListAdapter$ViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    target.mTvListTitle = Utils.findRequiredViewAsType(view, R.id.tv_list_title, "field 'mTvListTitle'", TextView.class);
    target.mIvGiftPic = Utils.findRequiredViewAsType(view, R.id.iv_gift_pic, "field 'mIvGiftPic'", ImageView.class);
    target.mTvGiftName = Utils.findRequiredViewAsType(view, R.id.tv_gift_name, "field 'mTvGiftName'", TextView.class);
    target.mIvAndroid = Utils.findRequiredViewAsType(view, R.id.iv_android, "field 'mIvAndroid'", ImageView.class);
    target.mIvIos = Utils.findRequiredViewAsType(view, R.id.iv_ios, "field 'mIvIos'", ImageView.class);
    target.mLlPlatform = Utils.findRequiredViewAsType(view, R.id.ll_platform, "field 'mLlPlatform'", LinearLayout.class);
    target.mLlName = Utils.findRequiredViewAsType(view, R.id.ll_name, "field 'mLlName'", LinearLayout.class);
    // The view under pb_gifts_last must be a FilletProgressBarView, or this lookup throws.
    target.mPbGiftsLast = Utils.findRequiredViewAsType(view, R.id.pb_gifts_last, "field 'mPbGiftsLast'", FilletProgressBarView.class);
    target.mBtnApply = Utils.findRequiredViewAsType(view, R.id.btn_apply, "field 'mBtnApply'", Button.class);
    target.mTvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed. The first call clears target at its end, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvListTitle = null;
    target.mIvGiftPic = null;
    target.mTvGiftName = null;
    target.mIvAndroid = null;
    target.mIvIos = null;
    target.mLlPlatform = null;
    target.mLlName = null;
    target.mPbGiftsLast = null;
    target.mBtnApply = null;
    target.mTvContent = null;

    this.target = null;
  }
}
