/*
 * Connects TribeManageActivity to its layout: three required views are looked up by id and the
 * dismiss button is wired to onViewClicked through a debouncing listener. unbind clears those
 * fields and removes the listener. The button view is kept in its own field so that unbind can
 * remove the listener after the activity's field has been cleared.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.manage;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class TribeManageActivity_ViewBinding<T extends TribeManageActivity> extends BaseActivity_ViewBinding<T> {
  private View btnDismissView;

  @UiThread
  public TribeManageActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // A required lookup fails at bind time if the layout lacks this id or the view has a different
    // type.
    target.mXrlContent = Utils.findRequiredViewAsType(source, R.id.xrl_content, "field 'mXrlContent'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_dismiss, "field 'mBtnDismiss' and method 'onViewClicked'");
    target.mBtnDismiss = Utils.castView(view, R.id.btn_dismiss, "field 'mBtnDismiss'", Button.class);
    btnDismissView = view;
    // The debouncing listener drops repeated clicks that arrive too quickly, so one tap opens only
    // one confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mXrlContent = null;
    target.mBtnDismiss = null;
    target.mTvTips = null;

    // Removing the listener breaks its reference to the target, so the button cannot keep the
    // activity alive after unbinding.
    btnDismissView.setOnClickListener(null);
    btnDismissView = null;
  }
}
