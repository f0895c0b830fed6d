/*
 * Binds the avatar, name and number views of one online-service row into its holder, and clears
 * them on unbind. A required lookup throws if the row layout lacks one of the three ids or holds a
 * view of another class.
 */
package com.calvanor.fanrabbit.ui.activity.ebusiness;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class CustomerQQActivity$ServiceCustomerAdapter$CustomerServiceHolder_ViewBinding<T extends CustomerQQActivity.ServiceCustomerAdapter.CustomerServiceHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CustomerQQActivity$ServiceCustomerAdapter$CustomerServiceHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", ImageView.class);
    target.tvQQname = Utils.findRequiredViewAsType(source, R.id.tvQQname, "field 'tvQQname'", TextView.class);
    target.tvQQ = Utils.findRequiredViewAsType(source, R.id.tvQQ, "field 'tvQQ'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran; a repeat call throws rather than passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeader = null;
    target.tvQQname = null;
    target.tvQQ = null;

    this.target = null;
  }
}
