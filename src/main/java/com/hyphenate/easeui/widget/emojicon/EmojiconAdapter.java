/*
 * Supplies the cells of an emoji grid from a list or array of Emojicon items, reusing each cell
 * view through a ViewHolder kept in its tag. Every cell holds both an emoji text view and a
 * backspace button, and getView shows the button in the final position and the emoji everywhere
 * else. Backspace clicks go to the listener set through setOnBackpaceClickListener. The
 * system-default flag chosen at construction controls how the emoji text view draws.
 */
package com.hyphenate.easeui.widget.emojicon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;

import com.hyphenate.easeui.R;

import io.github.rockerhieu.emojicon.EmojiconTextView;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.util.List;

public class EmojiconAdapter extends ArrayAdapter<Emojicon> {

	/**
	 * Stays false in the two constructors that take no flag.
	 */
	private boolean mUseSystemDefault = false;

	private OnBackspaceClickListener onBackspaceClickListener;

	public EmojiconAdapter(Context context, List<Emojicon> data) {
		super(context, R.layout.item_emojicon, data);
		mUseSystemDefault = false;
	}

	public EmojiconAdapter(Context context, List<Emojicon> data, boolean useSystemDefault) {
		super(context, R.layout.item_emojicon, data);
		mUseSystemDefault = useSystemDefault;
	}

	public EmojiconAdapter(Context context, Emojicon[] data) {
		super(context, R.layout.item_emojicon, data);
		mUseSystemDefault = false;
	}
	
	public EmojiconAdapter(Context context, Emojicon[] data, boolean useSystemDefault) {
        super(context, R.layout.item_emojicon, data);
        mUseSystemDefault = useSystemDefault;
    }

	public void setOnBackpaceClickListener(OnBackspaceClickListener onBackspaceClickListener) {
		this.onBackspaceClickListener = onBackspaceClickListener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		ViewHolder holder;
		if (convertView == null) {
			v = View.inflate(getContext(), R.layout.item_emojicon, null);
			holder = new ViewHolder();
			holder.icon = (EmojiconTextView) v.findViewById(R.id.emojicon_icon);
			holder.ibBackspace = (ImageButton) v.findViewById(R.id.ib_backspace);
			// The flag is applied only when a view is first inflated; recycled views already carry
			// it because only the constructors set it.
			holder.icon.setUseSystemDefault(mUseSystemDefault);
			v.setTag(holder);
		} else {
			v = convertView;
			holder = (ViewHolder) v.getTag();
		}

		// the last cell is the backspace button
		if (position == getCount() - 1) {
			holder.icon.setVisibility(View.GONE);
			holder.ibBackspace.setVisibility(View.VISIBLE);
		} else {
			holder.icon.setVisibility(View.VISIBLE);
			holder.ibBackspace.setVisibility(View.GONE);

			Emojicon emojicon = getItem(position);
			holder.icon.setText(emojicon.getEmoji());
		}

		// The listener is attached to every cell, hidden or not, and the field is read only at
		// click time, so it can be set after the adapter is built.
		holder.ibBackspace.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackspaceClickListener.onBackspaceClick();
			}
		});

		return v;
	}

	static class ViewHolder {
		EmojiconTextView icon;
		ImageButton ibBackspace;
	}

	/**
	 * Callback used for determining if backspace button was pressed
	 */
	public interface OnBackspaceClickListener {
		/**
		 * Called when backspace is clicked
		 */
		void onBackspaceClick();
	}

}
