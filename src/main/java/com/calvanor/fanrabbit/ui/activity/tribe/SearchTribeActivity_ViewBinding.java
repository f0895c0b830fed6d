/*
 * Binds SearchTribeActivity's keyword field, hint label, result container and confirm button, and
 * routes the back button to the no-argument onViewClicked. The result XRecyclerView is not bound
 * here; the activity takes it from mRclLayout. unbind nulls the four fields and detaches the back
 * listener.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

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

public class SearchTribeActivity_ViewBinding<T extends SearchTribeActivity> extends BaseActivity_ViewBinding<T> {
  private View mIbBackView;

  @UiThread
  public SearchTribeActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mEtKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'mEtKeyword'", EditText.class);
    target.mTvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'mTvSearchHint'", TextView.class);
    target.mRclLayout = Utils.findRequiredViewAsType(source, R.id.xlv_search, "field 'mRclLayout'", XRecyclerContentLayout.class);
    // Bound only as a field with no click handler; the activity hides it in initData.
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    // The back button has no activity field, only this handler, which is why mIbBackView keeps it
    // for unbind.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    mIbBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind(), so the nulling below does not depend on this.target
    // afterwards.
    T target = this.target;
    super.unbind();

    target.mEtKeyword = null;
    target.mTvSearchHint = null;
    target.mRclLayout = null;
    target.mBtnConfirm = null;

    mIbBackView.setOnClickListener(null);
    mIbBackView = null;
  }
}
