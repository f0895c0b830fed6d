/*
 * Binds the blacklist screen's views to its activity. The constructor looks up the list layout by
 * id, stores it in the target's field, and routes the relieve button's clicks to the target's
 * no-argument onViewClicked(). unbind lets the base class unbind first, then clears that field and
 * detaches the button's listener.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.member;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class TribeBlacklistActivity_ViewBinding<T extends TribeBlacklistActivity> extends BaseActivity_ViewBinding<T> {

	private View btnRelieveView;

	@UiThread
	public TribeBlacklistActivity_ViewBinding(
			final T target, View source) {
		super(target, source);

		target.mXlvBlacklist = Utils.findRequiredViewAsType(source, R.id.xlv_blacklist, "field 'mXlvBlacklist'", XRecyclerContentLayout.class);
		// The button is bound only to forward clicks, so the activity has no field for it; the
		// description string names the member in the error thrown when the id is missing from the
		// layout.
		btnRelieveView = Utils.findRequiredView(source, R.id.btn_relieve, "method 'onViewClicked'");
		// Butterknife's debouncing listener ignores a click that arrives in the same frame as an
		// earlier one, so a rapid double tap calls onViewClicked once.
		btnRelieveView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked();
			}
		});
	}

	@Override
	public void unbind() {
		TribeBlacklistActivity target = this.target;

		super.unbind();

		target.mXlvBlacklist = null;
		btnRelieveView.setOnClickListener(null);
		btnRelieveView = null;
	}
}
