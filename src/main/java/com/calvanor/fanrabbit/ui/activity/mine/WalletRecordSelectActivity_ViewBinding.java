/*
 * Connects WalletRecordSelectActivity to its layout. Four TextViews (submit, start date, end date
 * and recharge) are stored on the target, and each forwards its clicks to onViewClicked. The
 * XRecyclerView xrl_recharge_list is stored without a listener. Each clickable view is also kept
 * in a private field so unbind can remove its listener after the target's fields are nulled. Since
 * all four share one handler, onViewClicked has to tell them apart by view id.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class WalletRecordSelectActivity_ViewBinding<T extends WalletRecordSelectActivity> extends BaseActivity_ViewBinding<T> {
  private View tvSubmitView;

  private View tvDateStartView;

  private View tvDateEndView;

  private View tvRechargeView;

  @UiThread
  public WalletRecordSelectActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView fails if the id is missing from the layout, and the message names both the
    // field and the method that need it. castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // Debouncing drops repeat taps that come before the previous click is handled, so a double tap
    // on submit does not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDateStart, "field 'tvDateStart' and method 'onViewClicked'");
    target.tvDateStart = Utils.castView(view, R.id.tvDateStart, "field 'tvDateStart'", TextView.class);
    tvDateStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDateEnd, "field 'tvDateEnd' and method 'onViewClicked'");
    target.tvDateEnd = Utils.castView(view, R.id.tvDateEnd, "field 'tvDateEnd'", TextView.class);
    tvDateEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRecharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = Utils.castView(view, R.id.tvRecharge, "field 'tvRecharge'", TextView.class);
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list needs no click handling, so it is only looked up and checked as an XRecyclerView.
    target.mXrlRechargeList = Utils.findRequiredViewAsType(source, R.id.xrl_recharge_list, "field 'mXrlRechargeList'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tvSubmit = null;
    target.tvDateStart = null;
    target.tvDateEnd = null;
    target.tvRecharge = null;
    target.mXrlRechargeList = null;

    // Clearing each listener breaks the link from the views back to the activity held by the
    // anonymous listener classes.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvDateStartView.setOnClickListener(null);
    tvDateStartView = null;
    tvDateEndView.setOnClickListener(null);
    tvDateEndView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
  }
}
