/*
 * Binds a list of strings to a RecyclerView, one view_game_tag item per string, with the item view
 * itself used as the text view; no click listener is set, so tag taps report nothing.
 */
package com.calvanor.fanrabbit.ui.adapter.index;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.calvanor.fanrabbit.R;

/**
 * The type labels of a game, in a row.
 */
public class GameTagAdapter extends SimpleRecAdapter<String, GameTagAdapter.TagHolder> {

    public GameTagAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_game_tag;
    }

    @Override
    public TagHolder newViewHolder(View itemView) {
        return new TagHolder(itemView);
    }

    /**
     * The root view of view_game_tag must be a TextView, or the cast in this bind fails when the
     * first tag is shown.
     */
    @Override
    public void onBindViewHolder(TagHolder holder, int position) {
        ((TextView) holder.itemView).setText(data.get(position));
    }

    static class TagHolder extends RecyclerView.ViewHolder {
        TagHolder(View itemView) {
            super(itemView);
        }
    }
}
