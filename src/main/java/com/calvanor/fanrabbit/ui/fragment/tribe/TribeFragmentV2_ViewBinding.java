/*
 * Connects TribeFragmentV2's view fields and click handler to an inflated layout and can undo
 * that. The constructor looks up each id under source and assigns the view to the fragment's
 * field. For the create button and both title-right views, it also installs a debouncing listener
 * that forwards to the fragment's onClick. unbind reverses this once, nulling the fields and
 * detaching the listeners; a second call throws.
 */
package com.calvanor.fanrabbit.ui.fragment.tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;

public class TribeFragmentV2_ViewBinding<T extends TribeFragmentV2> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View btnCreateTribeView;

  private View ibTitleRightView;

  private View llTitleRightView;

  @UiThread
  public TribeFragmentV2_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source, naming the field in its
    // message.
    target.mLlTitleLeft = Utils.findRequiredViewAsType(source, R.id.ll_title_left, "field 'mLlTitleLeft'", LinearLayout.class);
    target.mXlvTribe = Utils.findRequiredViewAsType(source, R.id.xlv_tribe, "field 'mXlvTribe'", XRecyclerContentLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_create_tribe, "field 'mBtnCreateTribe' and method 'onClick'");
    target.mBtnCreateTribe = Utils.castView(view, R.id.btn_create_tribe, "field 'mBtnCreateTribe'", ImageButton.class);
    btnCreateTribeView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a quick double tap on the create button starts one check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_title_right, "field 'mIbTitleRight' and method 'onClick'");
    target.mIbTitleRight = Utils.castView(view, R.id.ib_title_right, "field 'mIbTitleRight'", ImageButton.class);
    ibTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'mTvTitleMsg'", TextView.class);
    target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'mFakeStatusBar'");
    view = Utils.findRequiredView(source, R.id.ll_title_right, "field 'mLlTitleRight' and method 'onClick'");
    target.mLlTitleRight = Utils.castView(view, R.id.ll_title_right, "field 'mLlTitleRight'", LinearLayout.class);
    llTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlTitleLeft = null;
    target.mXlvTribe = null;
    target.mBtnCreateTribe = null;
    target.mIbTitleRight = null;
    target.mTvTitleMsg = null;
    target.mFakeStatusBar = null;
    target.mLlTitleRight = null;

    // Listeners are detached through the kept references, since the fragment's fields for these
    // views were just set to null.
    btnCreateTribeView.setOnClickListener(null);
    btnCreateTribeView = null;
    ibTitleRightView.setOnClickListener(null);
    ibTitleRightView = null;
    llTitleRightView.setOnClickListener(null);
    llTitleRightView = null;

    this.target = null;
  }
}
