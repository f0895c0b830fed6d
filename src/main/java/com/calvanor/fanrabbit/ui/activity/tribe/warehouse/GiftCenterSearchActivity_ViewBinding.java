/*
 * Binds GiftCenterSearchActivity's keyword field, hint, result list and confirm button by ID, each
 * one required and type-checked. Taps on the back button go to onViewClicked through a listener
 * that drops quick repeat taps. The back button is kept only in view2131296646, not in an activity
 * field, so that unbind can detach its listener; unbind also clears the four view fields.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.warehouse;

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

public class GiftCenterSearchActivity_ViewBinding<T extends GiftCenterSearchActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131296646;

  @UiThread
  public GiftCenterSearchActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mEtKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'mEtKeyword'", EditText.class);
    target.mTvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'mTvSearchHint'", TextView.class);
    target.mXlvSearch = Utils.findRequiredViewAsType(source, R.id.xlv_search, "field 'mXlvSearch'", XRecyclerContentLayout.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    View view;
    // The description names only the method, because the back button has no matching field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view2131296646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Held in a local before super.unbind() so the fields can still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.mEtKeyword = null;
    target.mTvSearchHint = null;
    target.mXlvSearch = null;
    target.mBtnConfirm = null;

    view2131296646.setOnClickListener(null);
    view2131296646 = null;
  }
}
