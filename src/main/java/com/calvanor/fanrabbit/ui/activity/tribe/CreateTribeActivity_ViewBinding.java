/*
 * Connects the activity's fields to their views by id and sends clicks on the confirm button and
 * the logo row to onViewClicked through debouncing listeners. unbind runs the base unbind, then
 * clears every field and detaches both listeners.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class CreateTribeActivity_ViewBinding<T extends CreateTribeActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Views kept only so unbind can remove their click listeners.
   */
  private View btnConfirmView;
  private View rlTribePicView;

  @UiThread
  public CreateTribeActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // string only names the field in that error.
    target.mEtTribeName = Utils.findRequiredViewAsType(source, R.id.et_tribe_name, "field 'mEtTribeName'", EditText.class);
    target.mTvTribeNameCount = Utils.findRequiredViewAsType(source, R.id.tv_tribe_name_count, "field 'mTvTribeNameCount'", TextView.class);
    target.mEtTribeSlogan = Utils.findRequiredViewAsType(source, R.id.et_tribe_slogan, "field 'mEtTribeSlogan'", EditText.class);
    target.mTvTribeSloganCount = Utils.findRequiredViewAsType(source, R.id.tv_tribe_slogan_count, "field 'mTvTribeSloganCount'", TextView.class);
    target.mEtTribeIntroduction = Utils.findRequiredViewAsType(source, R.id.et_tribe_introduction, "field 'mEtTribeIntroduction'", EditText.class);
    target.mTvTribeIntroductionCount = Utils.findRequiredViewAsType(source, R.id.tv_tribe_introduction_count, "field 'mTvTribeIntroductionCount'", TextView.class);
    target.mIvTribePic = Utils.findRequiredViewAsType(source, R.id.iv_tribe_pic, "field 'mIvTribePic'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    btnConfirmView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive too close together, so one tap
    // submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    // The logo row has no field; it is looked up only to wire its click.
    view = Utils.findRequiredView(source, R.id.rl_tribe_pic, "method 'onViewClicked'");
    rlTribePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before super.unbind(), and the fields are cleared through that
    // local afterwards.
    T target = this.target;
    super.unbind();

    target.mEtTribeName = null;
    target.mTvTribeNameCount = null;
    target.mEtTribeSlogan = null;
    target.mTvTribeSloganCount = null;
    target.mEtTribeIntroduction = null;
    target.mTvTribeIntroductionCount = null;
    target.mIvTribePic = null;
    target.mBtnConfirm = null;
    target.mTvTip = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    rlTribePicView.setOnClickListener(null);
    rlTribePicView = null;
  }
}
