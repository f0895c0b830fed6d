/*
 * Connects the registration screen's layout views to fields of a RegisterActivity and sends clicks
 * on five views to its single onViewClicked method. The constructor first runs the base binding,
 * then looks up each view by id in the source view, casting it where the field needs a specific
 * type. It keeps each clickable view in a private field of its own. Construction must come before
 * unbind, which clears the activity's fields and detaches and drops each stored listener.
 */
package com.calvanor.fanrabbit.ui.activity.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Clickable views are held here apart from the target's fields so unbind can remove their
   * listeners. loginUserScrectView has no matching target field, so this is its only reference.
   */
  private View tvSubmitView;
  private View tvAgreementView;
  private View ivPasswordVisibleView;
  private View tvVerificationGetView;
  private View loginUserScrectView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has another type, so a layout mismatch shows up at bind time rather than later.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.etVerification, "field 'etVerification'", EditText.class);
    target.mLlRegisterPassword = Utils.findRequiredViewAsType(source, R.id.ll_register_password, "field 'mLlRegisterPassword'", LinearLayout.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.etInviteCode, "field 'etInviteCode'", EditText.class);
    target.mEtRegisterPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'mEtRegisterPassword'", EditText.class);
    View view;
    // A view that is both a field and a click source is found once untyped, cast for the field,
    // and kept raw for unbind.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap on submit reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, so the activity has to tell the views apart by
        // p0's id.
        target.onViewClicked(p0);
      }
    });
    // llAgreement is stored as a plain View, with no cast.
    target.llAgreement = Utils.findRequiredView(source, R.id.llAgreement, "field 'llAgreement'");
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cbAgreement, "field 'cbAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvAgreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlTitleRight = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'mLlTitleRight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivPasswordVisible, "field 'ivPasswordVisible' and method 'onViewClicked'");
    target.ivPasswordVisible = Utils.castView(view, R.id.ivPasswordVisible, "field 'ivPasswordVisible'", ImageView.class);
    ivPasswordVisibleView = view;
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
    // This view only gets a click handler and never reaches a target field.
    view = Utils.findRequiredView(source, R.id.tv_login_user_screct, "method 'onViewClicked'");
    loginUserScrectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the target reachable for the clearing below, even if super.unbind
    // releases this.target.
    T target = this.target;
    super.unbind();

    target.etPhone = null;
    target.etVerification = null;
    target.mLlRegisterPassword = null;
    target.etInviteCode = null;
    target.mEtRegisterPassword = null;
    target.tvSubmit = null;
    target.llAgreement = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.mLlTitleRight = null;
    target.ivPasswordVisible = null;
    target.tvVerificationGet = null;

    // Each anonymous listener captures target, so detaching it keeps the views from holding the
    // activity. A second unbind fails here because these fields are already null.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    ivPasswordVisibleView.setOnClickListener(null);
    ivPasswordVisibleView = null;
    tvVerificationGetView.setOnClickListener(null);
    tvVerificationGetView = null;
    loginUserScrectView.setOnClickListener(null);
    loginUserScrectView = null;
  }
}
