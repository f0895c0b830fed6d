/*
 * Connects MyCashActivity's annotated fields and its onViewClicked handler to the views of a
 * layout. The constructor looks up each view by id, fails if one is missing, and casts it to the
 * field's type. For the four clickable views it also installs a debouncing listener that forwards
 * the tapped view to onViewClicked. It keeps those four views in its own fields, so unbind can
 * detach their listeners after clearing the activity's references.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class MyCashActivity_ViewBinding<T extends MyCashActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only so that unbind can remove the listener installed in the constructor.
   */
  private View view2131297361;

  private View view2131297368;

  private View view2131297357;

  private View view2131297354;

  @UiThread
  public MyCashActivity_ViewBinding(T target, View source) {
    // The superclass bindings are set up before this class's fields.
    super(target, source);

    target.tvMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tvMoneyTotal, "field 'tvMoneyTotal'", TextView.class);
    target.etMoneyGet = Utils.findRequiredViewAsType(source, R.id.etMoneyGet, "field 'etMoneyGet'", EditText.class);
    View view;
    // findRequiredView plus castView is used here because the plain View is needed both for the
    // field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.tvChange, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tvChange, "field 'tvChange'", TextView.class);
    view2131297361 = view;
    // DebouncingOnClickListener collapses rapid repeat taps, so a quick double tap on one button
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    view2131297368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCashGet, "field 'tvCashGet' and method 'onViewClicked'");
    target.tvCashGet = Utils.castView(view, R.id.tvCashGet, "field 'tvCashGet'", TextView.class);
    view2131297357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBinding, "field 'tvBinding' and method 'onViewClicked'");
    target.tvBinding = Utils.castView(view, R.id.tvBinding, "field 'tvBinding'", TextView.class);
    view2131297354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llInfoBottom is declared as a plain View, so no cast is needed.
    target.llInfoBottom = Utils.findRequiredView(source, R.id.llInfoBottom, "field 'llInfoBottom'");
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", ImageView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local before super.unbind() runs, and the clears below use that copy.
    MyCashActivity target = this.target;
    super.unbind();

    target.tvMoneyTotal = null;
    target.etMoneyGet = null;
    target.tvChange = null;
    target.tvConfirm = null;
    target.tvCashGet = null;
    target.tvBinding = null;
    target.llInfoBottom = null;
    target.tvTips = null;
    target.ivHeader = null;

    // Removing the listeners stops later taps from reaching an activity whose view fields are now
    // null.
    view2131297361.setOnClickListener(null);
    view2131297361 = null;
    view2131297368.setOnClickListener(null);
    view2131297368 = null;
    view2131297357.setOnClickListener(null);
    view2131297357 = null;
    view2131297354.setOnClickListener(null);
    view2131297354 = null;
  }
}
