/*
 * Binds the screenshot screen's ViewPager into the activity's viewPager field, throwing if the
 * layout lacks that id, and on unbind calls the base binding's unbind first and then nulls the
 * field.
 */
package com.calvanor.fanrabbit.ui.activity.customerservice;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class ServiceOrderShowActivity_ViewBinding<T extends ServiceOrderShowActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ServiceOrderShowActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.viewPager = null;
  }
}
