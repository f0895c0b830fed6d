/*
 * Binds the blacklist search screen's keyword field, hint text, result list and confirm button
 * into the activity's fields. Clicks on both the confirm and back buttons go to the same
 * onViewClicked(View), which must tell them apart by the view it receives. unbind nulls the fields
 * and detaches both listeners after the base class unbinds.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.member;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class TribeBlacklistSearchActivity_ViewBinding<T extends TribeBlacklistSearchActivity> extends BaseActivity_ViewBinding<T> {

	private View btnConfirmView;

	private View ibBackView;

	@UiThread
	public TribeBlacklistSearchActivity_ViewBinding(
			final T target, View source) {
		super(target, source);

		View view;
		target.mEtKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'mEtKeyword'", EditText.class);
		target.mTvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'mTvSearchHint'", TextView.class);
		target.mXlvSearchLayout = Utils.findRequiredViewAsType(source, R.id.xlv_search, "field 'mXlvSearchLayout'", XRecyclerContentLayout.class);
		// The confirm view is looked up once as a plain View. It is then cast to Button for the
		// activity's field, and the untyped reference is kept so its listener can be attached here
		// and removed in unbind.
		view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
		// castView fails if the view with this id in the layout is not a Button.
		target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
		btnConfirmView = view;
		btnConfirmView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		// The back button is bound only for its click, so unlike the confirm button it gets no
		// field on the activity.
		view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
		ibBackView = view;
		ibBackView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
	}

	@Override
	public void unbind() {
		TribeBlacklistSearchActivity target = this.target;

		super.unbind();

		target.mEtKeyword = null;
		target.mTvSearchHint = null;
		target.mXlvSearchLayout = null;
		target.mBtnConfirm = null;

		// Each anonymous listener captures the target, so clearing them releases the activity from
		// the views.
		btnConfirmView.setOnClickListener(null);
		btnConfirmView = null;

		ibBackView.setOnClickListener(null);
		ibBackView = null;
	}
}
