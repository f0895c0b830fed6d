/*
 * Binds the coin-recharge screen's views into MyCoinActivity with ButterKnife. The constructor
 * fills two display fields and two checkboxes, then routes clicks from the checkboxes, the confirm
 * button and the two payment rows to the single target.onViewClicked, which must tell them apart
 * by view id. The base binding sets up its own views first. After unbind the target's bound fields
 * are null and every listener is detached, so the views no longer point back at the activity.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class MyCoinActivity_ViewBinding<T extends MyCoinActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove their click listeners; each one is set in the constructor and
   * nulled in unbind.
   */
  private View cbWechatView;

  private View cbAlipayView;

  private View btnConfirmView;

  private View llAlipayView;

  private View llWechatView;

  @UiThread
  public MyCoinActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mTvCoinValue = Utils.findRequiredViewAsType(source, R.id.tv_coin_value, "field 'mTvCoinValue'", TextView.class);
    target.mXrlRechargeList = Utils.findRequiredViewAsType(source, R.id.xrl_recharge_list, "field 'mXrlRechargeList'", XRecyclerView.class);
    View view;
    // This lookup both fills a field and wires a click handler. findRequiredView throws with this
    // description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.cb_wechat, "field 'mCbWechat' and method 'onViewClicked'");
    target.mCbWechat = Utils.castView(view, R.id.cb_wechat, "field 'mCbWechat'", CheckBox.class);
    cbWechatView = view;
    // The debouncing wrapper filters rapid repeat taps before they reach onViewClicked.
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
    // The confirm button and the two payment rows get listeners only, with no field on the target.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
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
    // The target is read into a local before super.unbind(), so these fields can still be cleared
    // after the base cleanup.
    MyCoinActivity target = this.target;
    super.unbind();

    target.mTvCoinValue = null;
    target.mXrlRechargeList = null;
    target.mCbWechat = null;
    target.mCbAlipay = null;

    cbWechatView.setOnClickListener(null);
    cbWechatView = null;
    cbAlipayView.setOnClickListener(null);
    cbAlipayView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    llAlipayView.setOnClickListener(null);
    llAlipayView = null;
    llWechatView.setOnClickListener(null);
    llWechatView = null;
  }
}
