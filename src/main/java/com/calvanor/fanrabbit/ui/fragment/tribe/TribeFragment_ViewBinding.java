/*
 * Binds TribeFragment's views from a source view, wires three of them to the fragment's onClick,
 * and undoes all of it in unbind. The constructor looks up each id in the source tree and stores
 * the view in the target's field. For the three clickable views it also keeps a private reference,
 * so unbind can detach their listeners later. The constructor and unbind each run once, in that
 * order.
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

public class TribeFragment_ViewBinding<T extends TribeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the two fields below serve the same
   * purpose.
   */
  private View view2131296379;

  private View view2131296655;

  private View view2131296978;

  @UiThread
  public TribeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has the wrong type;
    // the quoted string names the field in that error.
    target.mLlTitleLeft = Utils.findRequiredViewAsType(source, R.id.ll_title_left, "field 'mLlTitleLeft'", LinearLayout.class);
    target.mXlvTribe = Utils.findRequiredViewAsType(source, R.id.xlv_tribe, "field 'mXlvTribe'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_create_tribe, "field 'mBtnCreateTribe' and method 'onClick'");
    target.mBtnCreateTribe = Utils.castView(view, R.id.btn_create_tribe, "field 'mBtnCreateTribe'", ImageButton.class);
    view2131296379 = view;
    // All three listeners call the same target.onClick, so the fragment must tell the views apart
    // by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_title_right, "field 'mIbTitleRight' and method 'onClick'");
    target.mIbTitleRight = Utils.castView(view, R.id.ib_title_right, "field 'mIbTitleRight'", ImageButton.class);
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'mTvTitleMsg'", TextView.class);
    target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'mFakeStatusBar'");
    view = Utils.findRequiredView(source, R.id.ll_title_right, "field 'mLlTitleRight' and method 'onClick'");
    target.mLlTitleRight = Utils.castView(view, R.id.ll_title_right, "field 'mLlTitleRight'", LinearLayout.class);
    view2131296978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here, because the last step sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlTitleLeft = null;
    target.mXlvTribe = null;
    target.mBtnCreateTribe = null;
    target.mIbTitleRight = null;
    target.mTvTitleMsg = null;
    target.mFakeStatusBar = null;
    target.mLlTitleRight = null;

    // Listeners are detached before the references are dropped, so the views stop holding the
    // anonymous listeners, which reference target.
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131296978.setOnClickListener(null);
    view2131296978 = null;

    this.target = null;
  }
}
