/*
 * Puts the search screen's keyword field, hint label, result list and confirm button into the
 * activity's fields. It also attaches a click listener to the back button that calls
 * onViewClicked. unbind releases the base bindings, clears the four fields, then detaches the back
 * listener and drops the view.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.member;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class TribeAddedRecordsSearchActivity_ViewBinding<T extends TribeAddedRecordsSearchActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the listener it gets.
   */
  private View viewIbBack;

  @UiThread
  public TribeAddedRecordsSearchActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mEtKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'mEtKeyword'", EditText.class);
    target.mTvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'mTvSearchHint'", TextView.class);
    target.mXlvSearchLayout = Utils.findRequiredViewAsType(source, R.id.xlv_search, "field 'mXlvSearchLayout'", XRecyclerContentLayout.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    viewIbBack = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    // The debouncing listener drops a repeat click that arrives before the first one is handled,
    // so fast taps on back call onViewClicked only once.
    viewIbBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mEtKeyword = null;
    target.mTvSearchHint = null;
    target.mXlvSearchLayout = null;
    target.mBtnConfirm = null;

    // Removing the listener ends the link from the view, through the listener, back to the
    // activity.
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
  }
}
