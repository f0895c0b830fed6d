/*
 * Connects TradeFragment's title bar, list and filter text views to its fields, and sends clicks
 * on the right title icon and the right title area to onClick through debouncing listeners. The
 * constructor fails if any id is missing or has the wrong view type. unbind works once: it nulls
 * every bound field, removes both click listeners and drops the target, and a second call throws
 * IllegalStateException.
 */
package com.calvanor.fanrabbit.ui.fragment.trade;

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

public class TradeFragment_ViewBinding<T extends TradeFragment> implements Unbinder {
  protected T target;

  private View ibTitleRightView;

  private View llTitleRightView;

  @UiThread
  public TradeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mLlTitleLeft = Utils.findRequiredViewAsType(source, R.id.ll_title_left, "field 'mLlTitleLeft'", LinearLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.xlv_tribe, "field 'rvContent'", XRecyclerContentLayout.class);
    // This view serves both as a field and as a click source, so it is looked up once, then cast,
    // and kept in ibTitleRightView for unbind.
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
    view = Utils.findRequiredView(source, R.id.ll_title_right, "field 'mLlTitleRight' and method 'onClick'");
    target.mLlTitleRight = Utils.castView(view, R.id.ll_title_right, "field 'mLlTitleRight'", LinearLayout.class);
    llTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tvGoodsType, "field 'tvGoodsType'", TextView.class);
    target.tvOrderBy = Utils.findRequiredViewAsType(source, R.id.tvOrderBy, "field 'tvOrderBy'", TextView.class);
    target.tvTradeType = Utils.findRequiredViewAsType(source, R.id.tvTradeType, "field 'tvTradeType'", TextView.class);
    target.tvGoodsZone = Utils.findRequiredViewAsType(source, R.id.tvGoodsZone, "field 'tvGoodsZone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throwing on a null target stops a second unbind from calling setOnClickListener on the view
    // references that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlTitleLeft = null;
    target.rvContent = null;
    target.mIbTitleRight = null;
    target.mTvTitleMsg = null;
    target.mLlTitleRight = null;
    target.tvGoodsType = null;
    target.tvOrderBy = null;
    target.tvTradeType = null;
    target.tvGoodsZone = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the fragment.
    ibTitleRightView.setOnClickListener(null);
    ibTitleRightView = null;
    llTitleRightView.setOnClickListener(null);
    llTitleRightView = null;

    this.target = null;
  }
}
