/*
 * Binds the five view fields of a game-list row holder to the views with matching ids in the row,
 * and later sets them and the stored target to null. The constructor fills every field, and a
 * second unbind throws.
 */
package com.calvanor.fanrabbit.ui.adapter.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.widget.CircularProgressBar;

/**
 * The type parameter lets this binder serve any subclass of the game row holder.
 */
public class GameListAdapter$ViewHolder_ViewBinding<T extends GameListAdapter.ViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public GameListAdapter$ViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		// Each required lookup fails with an exception naming the quoted field if the id is
		// missing or has another view type.
		target.mIvGamePic = Utils.findRequiredViewAsType(source, R.id.iv_game_pic, "field 'mIvGamePic'", ImageView.class);
		target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", TextView.class);
		target.mTvGameSize = Utils.findRequiredViewAsType(source, R.id.tv_game_size, "field 'mTvGameSize'", TextView.class);
		target.mTvGameDesc = Utils.findRequiredViewAsType(source, R.id.tv_game_desc, "field 'mTvGameDesc'", TextView.class);
		// The progress view must be the app's CircularProgressBar, not a plain platform widget.
		target.mCpbGameProgress = Utils.findRequiredViewAsType(source, R.id.cpb_game_progress, "field 'mCpbGameProgress'", CircularProgressBar.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// target becomes null only after unbind, so this check rejects a second call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mIvGamePic = null;
		target.mTvGameName = null;
		target.mTvGameSize = null;
		target.mTvGameDesc = null;
		target.mCpbGameProgress = null;

		// Releases the holder and marks the bindings as cleared.
		this.target = null;
	}
}
