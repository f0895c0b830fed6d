/*
 * Binds MyCoinFragment's three value TextViews and sends clicks from the charge, game-charge and
 * interest-info views to its onViewClicked. Unlike the activity bindings, it implements Unbinder
 * directly and holds the target reference itself. Unbind therefore clears the target's fields,
 * detaches each listener and finally drops the target.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class MyCoinFragment_ViewBinding<T extends MyCoinFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already cleared.
   */
  protected T target;

  private View tvChargeView;

  private View tvChargeGameView;

  private View llGainInfoView;

  @UiThread
  public MyCoinFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvCoinTotal = Utils.findRequiredViewAsType(source, R.id.tvCoinTotal, "field 'tvCoinTotal'", TextView.class);
    target.tvChargeCount = Utils.findRequiredViewAsType(source, R.id.tvChargeCount, "field 'tvChargeCount'", TextView.class);
    target.tvGainMoney = Utils.findRequiredViewAsType(source, R.id.tvGainMoney, "field 'tvGainMoney'", TextView.class);
    View view;
    // These three views have listeners only. Their ids must match the cases in onViewClicked's
    // switch, because an id with no matching case does nothing.
    view = Utils.findRequiredView(source, R.id.tvCharge, "method 'onViewClicked'");
    tvChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChargeGame, "method 'onViewClicked'");
    tvChargeGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGainInfo, "method 'onViewClicked'");
    llGainInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast here instead of reaching the already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCoinTotal = null;
    target.tvChargeCount = null;
    target.tvGainMoney = null;

    tvChargeView.setOnClickListener(null);
    tvChargeView = null;
    tvChargeGameView.setOnClickListener(null);
    tvChargeGameView = null;
    llGainInfoView.setOnClickListener(null);
    llGainInfoView = null;

    // Cleared last so the check above catches any later call.
    this.target = null;
  }
}
