/*
 * Binds GameMineListBean.GameList entries, each wrapping a GlobalGameBean, into rows. The progress
 * button is set up by DownBtnProgressViewUtil.setProgressState from the whole entry, not just the
 * game. Four listeners per row all go through the private click method, which forwards the entry
 * and a tag naming the tapped part to the adapter's RecyclerItemCallback.
 */
package com.calvanor.fanrabbit.ui.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.GameMineListBean;
import com.calvanor.fanrabbit.domain.impl.GlobalGameBean;
import com.calvanor.fanrabbit.utils.DownBtnProgressViewUtil;
import com.calvanor.fanrabbit.utils.GlideUtil;
import com.calvanor.fanrabbit.widget.ProgressTextView;

/**
 * Rows of the user's games (played, liked or booked). The button reports the game's state as the
 * click tag (DownBtnProgressViewUtil: 0 download, 2 open, 3 book, 4 install ...), a row tap reports
 * 1, and the tribe and gifts links report their view ids.
 */
public class MyGameAdapter extends SimpleRecAdapter<GameMineListBean.GameList, MyGameAdapter.MyGameHolder> {
    /** 0 played, 1 liked, 2 booked: the list this adapter shows. */
    private final int index;

    public MyGameAdapter(Context context, int index) {
        super(context);
        this.index = index;
    }

    @Override
    public MyGameHolder newViewHolder(View itemView) {
        return new MyGameHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyGameHolder holder, final int position) {
        final GameMineListBean.GameList model = data.get(position);
        GlobalGameBean game = model.getGame();
        // The wrapped game may be null; in that case this bind sets neither the icon nor the name.
        if (game != null) {
            GlideUtil.loadGameIcon(context, game.getIconUrl(), holder.ivIcon);
            holder.tvName.setText(game.getName());
        }
        // The helper gets the whole entry and the progress view. Its returned state is kept final
        // for the button's listener below, so a tap reports the state from the last bind, not a
        // later one.
        final int state = DownBtnProgressViewUtil.setProgressState(context, model, holder.getTvGameItemDown());
        holder.getTvGameItemDown().setOnClickListener(v -> click(position, model, state, holder));
        // A tap on the row reports tag 1, the same value RankingAdapter uses for its detail tap.
        holder.itemView.setOnClickListener(v -> click(position, model, 1, holder));
        // The tribe and gifts links report their own view ids as tags, so a listener tells them
        // apart by comparing the tag with R.id.tv_my_game_tribe and R.id.tv_my_game_gifts.
        holder.tvTribe.setOnClickListener(v -> click(position, model, R.id.tv_my_game_tribe, holder));
        holder.tvGifts.setOnClickListener(v -> click(position, model, R.id.tv_my_game_gifts, holder));
    }

    /**
     * Does nothing when no callback is registered; otherwise forwards all four values unchanged.
     */
    private void click(int position, GameMineListBean.GameList model, int tag, MyGameHolder holder) {
        if (getRecItemClick() != null) {
            getRecItemClick().onItemClick(position, model, tag, holder);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_game;
    }

    public static class MyGameHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvName;
        final TextView tvTribe;
        final TextView tvGifts;
        /**
         * The state button is a ProgressTextView, reached through getTvGameItemDown; it is the
         * view that setProgressState receives.
         */
        final ProgressTextView ptvDown;

        public MyGameHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_my_game_icon);
            tvName = itemView.findViewById(R.id.tv_my_game_name);
            tvTribe = itemView.findViewById(R.id.tv_my_game_tribe);
            tvGifts = itemView.findViewById(R.id.tv_my_game_gifts);
            ptvDown = itemView.findViewById(R.id.ptv_my_game_down);
        }

        public ProgressTextView getTvGameItemDown() {
            return ptvDown;
        }
    }
}
