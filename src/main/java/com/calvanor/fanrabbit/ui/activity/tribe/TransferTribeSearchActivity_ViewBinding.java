/*
 * Binds TransferTribeSearchActivity's keyword box, search hint text and search result list, and
 * sends taps on the back and confirm buttons to the single onViewClicked method. That method gets
 * the clicked view, so one handler serves both buttons. unbind nulls the three fields and detaches
 * both listeners.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class TransferTribeSearchActivity_ViewBinding<T extends TransferTribeSearchActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Back button, kept so unbind can clear its listener.
   */
  private View view2131296646;

  /**
   * Confirm button, kept for the same reason.
   */
  private View view2131296378;

  @UiThread
  public TransferTribeSearchActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mEtKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'mEtKeyword'", EditText.class);
    target.mTvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'mTvSearchHint'", TextView.class);
    target.mXlvSearchLayout = Utils.findRequiredViewAsType(source, R.id.xlv_search, "field 'mXlvSearchLayout'", XRecyclerContentLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view2131296646 = view;
    // After a click, the debouncing listener ignores further clicks until the main thread
    // re-enables it, so a quick double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Reuses the local variable; the back button is already saved in its own field.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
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

    // Removing each listener drops its captured target reference, so neither button keeps the
    // activity reachable.
    view2131296646.setOnClickListener(null);
    view2131296646 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
  }
}
