/*
 * Connects GoodsTradePaySelectActivity's views after the base binding has run. It finds the two
 * payment check boxes and the price text by id, and routes clicks on both boxes and the submit
 * button to onViewClicked through debouncing listeners. Each clickable view is also kept in a
 * private field so unbind can remove its listener. unbind reads the target, calls the base unbind,
 * then nulls the activity's fields and removes all three listeners.
 */
package com.calvanor.fanrabbit.ui.fragment.trade;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class GoodsTradePaySelectActivity_ViewBinding<T extends GoodsTradePaySelectActivity> extends BaseActivity_ViewBinding<T> {
  private View cbWechatView;

  private View cbAlipayView;

  private View tvSubmitView;

  @UiThread
  public GoodsTradePaySelectActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.cb_wechat, "field 'mCbWechat' and method 'onViewClicked'");
    target.mCbWechat = Utils.castView(view, R.id.cb_wechat, "field 'mCbWechat'", CheckBox.class);
    cbWechatView = view;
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
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    // The submit button has no field on the activity; it is looked up only to wire its click.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind, so the fields below can still be nulled whatever the
    // base class does with its own reference.
    T target = this.target;
    super.unbind();

    target.mCbWechat = null;
    target.mCbAlipay = null;
    target.tvPrice = null;

    cbWechatView.setOnClickListener(null);
    cbWechatView = null;
    cbAlipayView.setOnClickListener(null);
    cbAlipayView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
