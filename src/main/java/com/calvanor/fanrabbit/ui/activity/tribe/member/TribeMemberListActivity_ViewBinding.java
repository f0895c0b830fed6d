/*
 * Binds the member list layout into the activity's mXlvTribeMember field when constructed, and
 * clears that field on unbind after the base class unbinds; it attaches no click listeners.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.member;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class TribeMemberListActivity_ViewBinding<T extends TribeMemberListActivity> extends BaseActivity_ViewBinding<T> {

	@UiThread
	public TribeMemberListActivity_ViewBinding(
			final T activity, View source) {
		super(activity, source);

		// This throws if the layout has no xlv_tribe_member view or if that view is not an
		// XRecyclerContentLayout.
		activity.mXlvTribeMember = Utils.findRequiredViewAsType(source, R.id.xlv_tribe_member, "field 'mXlvTribeMember'", XRecyclerContentLayout.class);
	}

	@Override
	public void unbind() {
		TribeMemberListActivity target = this.target;

		super.unbind();

		target.mXlvTribeMember = null;
	}
}
