/*
 * Binds ApplyGiftActivity's six view fields by ID: picture, name, tribe value, count field, total
 * and apply button. Each lookup fails if the view is missing or of another type. unbind clears all
 * six. No click listeners are installed here, since the activity sets its own on the apply button.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.warehouse;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class ApplyGiftActivity_ViewBinding<T extends ApplyGiftActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ApplyGiftActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mIvGiftPic = Utils.findRequiredViewAsType(source, R.id.iv_gift_pic, "field 'mIvGiftPic'", ImageView.class);
    target.mTvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'mTvGiftName'", TextView.class);
    target.mTvTribeDiamondValue = Utils.findRequiredViewAsType(source, R.id.tv_tribe_diamond_value, "field 'mTvTribeDiamondValue'", TextView.class);
    target.mEtCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'mEtCount'", EditText.class);
    target.mTvTotalDiamond = Utils.findRequiredViewAsType(source, R.id.tv_total_diamond, "field 'mTvTotalDiamond'", TextView.class);
    target.mBtnApply = Utils.findRequiredViewAsType(source, R.id.btn_apply, "field 'mBtnApply'", Button.class);
  }

  @Override
  public void unbind() {
    // Held in a local before super.unbind() so the fields can still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.mIvGiftPic = null;
    target.mTvGiftName = null;
    target.mTvTribeDiamondValue = null;
    target.mEtCount = null;
    target.mTvTotalDiamond = null;
    target.mBtnApply = null;
  }
}
