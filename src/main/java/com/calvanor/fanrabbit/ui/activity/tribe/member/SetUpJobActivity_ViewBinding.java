/*
 * Finds the xrl_content list layout and stores it in the activity's mXrlContent. unbind runs the
 * base unbind, then clears that field.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.member;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class SetUpJobActivity_ViewBinding<T extends SetUpJobActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public SetUpJobActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Fails with a message naming the field if the id is missing or the view is another type.
    target.mXrlContent = Utils.findRequiredViewAsType(source, R.id.xrl_content, "field 'mXrlContent'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mXrlContent = null;
  }
}
