/*
 * Binds the group chat list screen: after the base binding, it stores one required content layout
 * from the inflated view on the activity, and unbind nulls that field once the base class has
 * unbound.
 */
package com.calvanor.fanrabbit.ui.activity.index;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class MyGroupChatActivity_ViewBinding<T extends MyGroupChatActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public MyGroupChatActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mXlvGroupList = Utils.findRequiredViewAsType(source, R.id.xlv_group_list, "field 'mXlvGroupList'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.mXlvGroupList = null;
  }
}
