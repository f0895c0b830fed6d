/*
 * Binds AuctionFalsifyPayActivity's two check boxes and total label, and sends clicks from five
 * views to its onViewClicked handler. The submit view and the two rows are bound only for clicks
 * and have no activity field. Each click source is kept in a private field so that unbind can
 * remove its listener. unbind clears the three activity fields and detaches all five listeners.
 */
package com.calvanor.fanrabbit.ui.activity.auction;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class AuctionFalsifyPayActivity_ViewBinding<T extends AuctionFalsifyPayActivity> extends BaseActivity_ViewBinding<T> {
  private View cbWechatView;

  private View cbAlipayView;

  private View tvSubmitView;

  private View llAlipayView;

  private View llWechatView;

  @UiThread
  public AuctionFalsifyPayActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Looked up as a View and then cast to CheckBox, so a different widget type under cb_wechat
    // fails at bind time.
    View view = Utils.findRequiredView(source, R.id.cb_wechat, "field 'mCbWechat' and method 'onViewClicked'");
    target.mCbWechat = Utils.castView(view, R.id.cb_wechat, "field 'mCbWechat'", CheckBox.class);
    cbWechatView = view;
    // All five listeners call the same handler with the clicked view, and the handler switches on
    // its id; the debouncing base skips repeated clicks until it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_alipay, "field 'mCbAlipay' and method 'onViewClicked'");
    target.mCbAlipay = Utils.castView(view, R.id.cb_alipay, "field 'mCbAlipay'", CheckBox.class);
    cbAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tvMoneyTotal, "field 'tvMoneyTotal'", TextView.class);
    // No cast, because the submit view only has to be clickable, whatever its widget type.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'onViewClicked'");
    llAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onViewClicked'");
    llWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the fields below are cleared on this reference, whatever
    // the base call does with the shared target field.
    T target = this.target;
    super.unbind();

    target.mCbWechat = null;
    target.mCbAlipay = null;
    target.tvMoneyTotal = null;

    // Listeners are removed before the references are dropped; because these fields are then null,
    // a second unbind would throw here.
    cbWechatView.setOnClickListener(null);
    cbWechatView = null;
    cbAlipayView.setOnClickListener(null);
    cbAlipayView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    llAlipayView.setOnClickListener(null);
    llAlipayView = null;
    llWechatView.setOnClickListener(null);
    llWechatView = null;
  }
}
