/*
 * Binds the eight view fields of a gift-list row holder to the views with matching ids in the row,
 * and clears them again. The constructor fills every field in one pass, and unbind sets each field
 * and the stored target back to null, so each instance can be unbound only once.
 */
package com.calvanor.fanrabbit.ui.adapter.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.widget.FilletProgressBarView;

/**
 * The bound holder type is a type parameter, so this class can bind any subclass of the gift row
 * holder.
 */
public class GameGiftsListAdapter$TribeShopHolder_ViewBinding<T extends GameGiftsListAdapter.TribeShopHolder> implements Unbinder {
	/**
	 * Stays non-null until unbind, which also uses it to detect a second call.
	 */
	protected T target;

	@UiThread
	public GameGiftsListAdapter$TribeShopHolder_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup needs the id to exist in the source view with the given type, or it fails
		// with an exception that names the quoted field.
		target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_tribe_gifts_name, "field 'tvGoodsName'", TextView.class);
		target.progressView = Utils.findRequiredViewAsType(source, R.id.pb_tribe_gifts_progress, "field 'progressView'", FilletProgressBarView.class);
		target.mTvTribeGiftsTips = Utils.findRequiredViewAsType(source, R.id.tv_tribe_gifts_tips, "field 'mTvTribeGiftsTips'", TextView.class);
		target.tvOperation = Utils.findRequiredViewAsType(source, R.id.btn_tribe_gifts_get_number, "field 'tvOperation'", TextView.class);
		target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_rush_count, "field 'tvCount'", TextView.class);
		target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
		target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
		// The click area is kept as a plain View, so no type check is made for it.
		target.clickHolder = Utils.findRequiredView(source, R.id.clickHolder, "field 'clickHolder'");
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind lands here because the last step below has already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tvGoodsName = null;
		target.progressView = null;
		target.mTvTribeGiftsTips = null;
		target.tvOperation = null;
		target.tvCount = null;
		target.tvCategory = null;
		target.tvContent = null;
		target.clickHolder = null;

		// Clearing the reference marks the bindings as released and stops this object from holding
		// the holder.
		this.target = null;
	}
}
