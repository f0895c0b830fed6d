/*
 * Connects PhoneBindActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id, stores it in the target's field and, for the three clickable views,
 * installs a listener that forwards to onViewClicked. unbind undoes all of this by nulling the
 * target's fields and detaching the listeners, so that views and activity no longer refer to each
 * other.
 */
package com.calvanor.fanrabbit.ui.activity.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class PhoneBindActivity_ViewBinding<T extends PhoneBindActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The clickable views are kept here so unbind can detach their listeners after the target's
   * fields are nulled.
   */
  private View tvSubmitView;

  private View tvVerificationGetView;

  private View ivPasswordVisibleView;

  @UiThread
  public PhoneBindActivity_ViewBinding(final T target, View source) {
    // The base binding runs first and keeps the target that unbind later reads.
    super(target, source);

    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string appears in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.etVerification, "field 'etVerification'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    // Kept so unbind can still reach the view after target.tvSubmit is cleared.
    tvSubmitView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap does not send two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVerificationGet, "field 'tvVerificationGet' and method 'onViewClicked'");
    target.tvVerificationGet = Utils.castView(view, R.id.tvVerificationGet, "field 'tvVerificationGet'", TextView.class);
    tvVerificationGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.llPassword, "field 'llPassword'", LinearLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivPasswordVisible, "field 'ivPasswordVisible' and method 'onViewClicked'");
    target.ivPasswordVisible = Utils.castView(view, R.id.ivPasswordVisible, "field 'ivPasswordVisible'", ImageView.class);
    ivPasswordVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Keep the target before the base class clears it
    T target = this.target;
    super.unbind();

    // Clearing the fields stops the activity from holding views after unbinding.
    target.etPhone = null;
    target.etVerification = null;
    target.tvSubmit = null;
    target.tvVerificationGet = null;
    target.llPassword = null;
    target.etPassword = null;
    target.ivPasswordVisible = null;

    // Removing each listener drops the view's reference to the anonymous class that holds target.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvVerificationGetView.setOnClickListener(null);
    tvVerificationGetView = null;
    ivPasswordVisibleView.setOnClickListener(null);
    ivPasswordVisibleView = null;
  }
}
