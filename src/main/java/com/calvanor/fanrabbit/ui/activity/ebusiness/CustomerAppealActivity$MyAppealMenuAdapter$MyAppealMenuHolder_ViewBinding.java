/*
 * Binds the icon and label views of one appeal-menu row into its holder and clears them again on
 * unbind; the constructor must run before the adapter fills the holder.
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

public class CustomerAppealActivity$MyAppealMenuAdapter$MyAppealMenuHolder_ViewBinding<T extends CustomerAppealActivity.MyAppealMenuAdapter.MyAppealMenuHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CustomerAppealActivity$MyAppealMenuAdapter$MyAppealMenuHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails fast instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgType = null;
    target.tvText = null;

    // Dropping the target is what marks this binding as cleared for the check above.
    this.target = null;
  }
}
