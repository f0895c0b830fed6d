/*
 * Turns a list of GlobalGameBean into ranking rows. Every tap goes through one private click
 * method to the RecyclerItemCallback set on the adapter, with an int tag saying what was tapped.
 * The state button's text comes from DownBtnProgressViewUtil.setTextState, and the state it
 * returns is also the tag that button reports. No state is kept between binds except the views
 * cached in the holder.
 */
package com.calvanor.fanrabbit.ui.adapter.index;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.GlobalGameBean;
import com.calvanor.fanrabbit.utils.DownBtnProgressViewUtil;
import com.calvanor.fanrabbit.utils.GlideUtil;

/**
 * Rows of the game ranking: rank, icon, name and tags, the state button (its tag is the state's
 * full text; a tap reports the state: 0 download, 2 open, 3 book, 4 install) and the share
 * button (tag 10). A tap on the row reports 1 (detail).
 */
public class RankingAdapter extends SimpleRecAdapter<GlobalGameBean, RankingAdapter.RankingHolder> {
    public static final int TAG_DETAIL = 1;
    public static final int TAG_SHARE = 10;

    public RankingAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ranking_game;
    }

    @Override
    public RankingHolder newViewHolder(View itemView) {
        return new RankingHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RankingHolder holder, int position) {
        GlobalGameBean game = data.get(position);
        // The rank is the position plus one, so the first row shows 1 and the tenth shows 10; it
        // follows list order, not any field of the game.
        holder.tvRank.setText(String.valueOf(position + 1));
        GlideUtil.loadGameIcon(context, game.getIconUrl(), holder.ivIcon);
        holder.tvName.setText(game.getName());
        // Type names are joined with single spaces, so [RPG, Card] becomes "RPG Card". A null list
        // sets null, which a TextView shows as empty, so text left in a recycled row is cleared.
        holder.tvTags.setText(game.getGameType() == null ? null : android.text.TextUtils.join(" ", game.getGameType()));
        int state = DownBtnProgressViewUtil.setTextState(context, game, holder.tvGameItemDown);
        // A state of -1 hides the button with INVISIBLE rather than GONE, so the row keeps the
        // button's space and its layout does not shift.
        holder.tvGameItemDown.setVisibility(state == -1 ? View.INVISIBLE : View.VISIBLE);
        // The state is captured when the row is bound, so a tap reports the state from the last
        // bind; the row must be rebound for a changed state to reach the tag.
        holder.tvGameItemDown.setOnClickListener(v -> click(position, game, state, holder));
        holder.tvShare.setOnClickListener(v -> click(position, game, TAG_SHARE, holder));
        holder.itemView.setOnClickListener(v -> click(position, game, TAG_DETAIL, holder));
    }

    /**
     * Drops the tap when no callback is set; otherwise passes the bound position, game, tag and
     * holder on unchanged.
     */
    private void click(int position, GlobalGameBean game, int tag, RankingHolder holder) {
        if (getRecItemClick() != null) {
            getRecItemClick().onItemClick(position, game, tag, holder);
        }
    }

    public static class RankingHolder extends RecyclerView.ViewHolder {
        final TextView tvRank;
        final ImageView ivIcon;
        final TextView tvName;
        final TextView tvTags;
        final TextView tvGameItemDown;
        final TextView tvShare;

        public RankingHolder(View itemView) {
            super(itemView);
            tvRank = itemView.findViewById(R.id.tv_ranking_rank);
            ivIcon = itemView.findViewById(R.id.iv_ranking_icon);
            tvName = itemView.findViewById(R.id.tv_ranking_name);
            tvTags = itemView.findViewById(R.id.tv_ranking_tags);
            tvGameItemDown = itemView.findViewById(R.id.tv_ranking_down);
            tvShare = itemView.findViewById(R.id.tv_ranking_share);
        }

        /**
         * Gives callers the state button of a bound row; the field itself is package-private.
         */
        public TextView getTvGameItemDown() {
            return tvGameItemDown;
        }
    }
}
