/*
 * Looks up the management search screen's keyword field, hint, result list and confirm button by
 * id, stores them in the activity's fields, and sends back-button clicks to onViewClicked. unbind
 * clears the fields and removes the listener.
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

public class TribeMemberManagementSearchActivity_ViewBinding<T extends TribeMemberManagementSearchActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the back button so unbind can detach its listener.
   */
  private View ibBackView;

  @UiThread
  public TribeMemberManagementSearchActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each required lookup fails at once if the view is absent or has another type.
    target.mEtKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'mEtKeyword'", EditText.class);
    target.mTvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'mTvSearchHint'", TextView.class);
    target.mXlvSearchLayout = Utils.findRequiredViewAsType(source, R.id.xlv_search, "field 'mXlvSearchLayout'", XRecyclerContentLayout.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    ibBackView = view;
    // Debounced, so a click right after another is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Takes the target before super.unbind() so the fields below are still cleared on this
    // activity.
    T target = this.target;
    super.unbind();

    target.mEtKeyword = null;
    target.mTvSearchHint = null;
    target.mXlvSearchLayout = null;
    target.mBtnConfirm = null;

    // Detaching the listener drops the button's reference to the activity before the field is
    // cleared.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
