/*
 * Wires a CreateTribeReviewActivity instance to its layout. The constructor finds each required
 * view in the source hierarchy, stores it in the activity's fields and attaches the single click
 * handler, and unbind undoes every step. The constructor must run before the activity reads any of
 * these fields. After unbind they are all null again.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class CreateTribeReviewActivity_ViewBinding<T extends CreateTribeReviewActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept apart from target.mBtnIKnow so unbind can still detach the listener from the exact view
   * it was set on.
   */
  private View mBtnIKnowView;

  @UiThread
  public CreateTribeReviewActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mTvActualName = Utils.findRequiredViewAsType(source, R.id.tv_actual_name, "field 'mTvActualName'", TextView.class);
    target.mTvIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_id_number, "field 'mTvIdNumber'", TextView.class);
    target.mTvReceiptAccount = Utils.findRequiredViewAsType(source, R.id.tv_receipt_account, "field 'mTvReceiptAccount'", TextView.class);
    target.mLlUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'mLlUserInfo'", LinearLayout.class);
    target.mTvTribeName = Utils.findRequiredViewAsType(source, R.id.tv_tribe_name, "field 'mTvTribeName'", TextView.class);
    target.mTvTribeSlogan = Utils.findRequiredViewAsType(source, R.id.tv_tribe_slogan, "field 'mTvTribeSlogan'", TextView.class);
    target.mTvTribeIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_tribe_introduction, "field 'mTvTribeIntroduction'", TextView.class);
    target.mIvTribePic = Utils.findRequiredViewAsType(source, R.id.iv_tribe_pic, "field 'mIvTribePic'", ImageView.class);
    target.mTvDateTip = Utils.findRequiredViewAsType(source, R.id.tv_date_tip, "field 'mTvDateTip'", TextView.class);
    // The button is looked up once as a plain View and then cast for the field. The description
    // string only appears in the exception thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_i_know, "field 'mBtnIKnow' and method 'onViewClicked'");
    target.mBtnIKnow = Utils.castView(view, R.id.btn_i_know, "field 'mBtnIKnow'", Button.class);
    mBtnIKnowView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // dispatched, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the field clearing below does not
    // depend on this.target afterwards.
    T target = this.target;
    super.unbind();

    target.mTvActualName = null;
    target.mTvIdNumber = null;
    target.mTvReceiptAccount = null;
    target.mLlUserInfo = null;
    target.mTvTribeName = null;
    target.mTvTribeSlogan = null;
    target.mTvTribeIntroduction = null;
    target.mIvTribePic = null;
    target.mTvDateTip = null;
    target.mBtnIKnow = null;

    mBtnIKnowView.setOnClickListener(null);
    mBtnIKnowView = null;
  }
}
