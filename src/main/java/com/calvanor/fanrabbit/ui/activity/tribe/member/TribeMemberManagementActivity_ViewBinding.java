/*
 * Binds the member-management list layout to the activity's mXlvTribeMember field on top of the
 * base binding, and clears that field again on unbind.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.member;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class TribeMemberManagementActivity_ViewBinding<T extends TribeMemberManagementActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public TribeMemberManagementActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Fails at once if the layout has no view with this id or it is not an XRecyclerContentLayout.
    target.mXlvTribeMember = Utils.findRequiredViewAsType(source, R.id.xlv_tribe_member, "field 'mXlvTribeMember'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    // Takes the target before the base unbind so the field can still be cleared on it.
    T target = this.target;
    super.unbind();

    target.mXlvTribeMember = null;
  }
}
