/*
 * Finds the list container and the bottom button in GroupManageListActivity's layout, assigns them
 * to its fields, and clears both fields in unbind.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.group;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class GroupManageListActivity_ViewBinding<T extends GroupManageListActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public GroupManageListActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Fails with the quoted description if either view is missing or has another type.
    target.mXrlContent = Utils.findRequiredViewAsType(source, R.id.xrl_content, "field 'mXrlContent'", XRecyclerContentLayout.class);
    target.mTvBottomBtn = Utils.findRequiredViewAsType(source, R.id.tv_bottom_btn, "field 'mTvBottomBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupManageListActivity target = this.target;
    super.unbind();

    target.mXrlContent = null;
    target.mTvBottomBtn = null;
  }
}
