/*
 * Binds GlobalTribeBean entries into ranked tribe rows. The list position sets the rank number and
 * its color, the star string sets the rating bar, and the game list becomes one formatted line.
 * isShowRank shows or hides the rank column for every row. A row tap reports the position, the
 * bean and the tag 0 to the base adapter's click listener.
 */
package com.calvanor.fanrabbit.ui.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.GlobalTribeBean;
import com.calvanor.fanrabbit.utils.GlideUtil;
import com.calvanor.fanrabbit.utils.StringUtil;

public class RecommendTribeListAdapter extends SimpleRecAdapter<GlobalTribeBean, RecommendTribeListAdapter.ViewHolder> {

    /**
     * Defaults to true, so the one-argument constructor shows ranks; only the two-argument
     * constructor can hide them.
     */
    boolean isShowRank = true;

    public RecommendTribeListAdapter(Context context) {
        super(context);
    }

    public RecommendTribeListAdapter(Context context, boolean isShowRank) {
        super(context);
        this.isShowRank = isShowRank;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions 0, 1 and 2 get the first, second and third rank colors; position 5, for
        // example, falls through to the shared other color.
        holder.tvRank.setTextColor(context.getResources()
                .getColor(position == 0 ? R.color.tribe_rank_first :
                        position == 1 ? R.color.tribe_rank_second :
                                position == 2 ? R.color.tribe_rank_third : R.color.tribe_rank_other));
        holder.tvRank.setVisibility(isShowRank ? View.VISIBLE : View.GONE);
        // Ranks are one-based: position 0 shows 1 and position 9 shows 10.
        holder.tvRank.setText(String.valueOf(position + 1));

        String star = data.get(position).getStar();
        // A null or empty star string gives a rating of 0. Any other value goes through
        // Float.parseFloat, so a non-numeric string throws NumberFormatException.
        if (star != null && !"".equals(star))
            holder.rbTribeRating.setRating(Float.parseFloat(star));
        else
            holder.rbTribeRating.setRating(0f);

        holder.tvTribeName.setText(data.get(position).getName());
        holder.tvTribeId.setText(data.get(position).getUid());
        holder.tvTribeMemberCount.setText(data.get(position).getMember());
        // The games line uses the text_main_game format only when the list has entries. Otherwise
        // it is set to empty text, so a recycled row never keeps another tribe's games.
        if (data.get(position).getGameList() != null && !data.get(position).getGameList().isEmpty())
            holder.tvTribeGames.setText(String.format(getString(R.string.text_main_game),
                    StringUtil.formatTribeGame(data.get(position).getGameList())));
        else
            holder.tvTribeGames.setText("");
        GlideUtil.loadTribePic(context, data.get(position).getAvatar(), holder.ivTribePic);

        holder.itemView.setOnClickListener(v -> {
            if (getRecItemClick() != null)
                getRecItemClick().onItemClick(position, data.get(position), 0, holder);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_recommend_tribe_list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_tribe_pic)
        ImageView ivTribePic;
        @BindView(R.id.tv_rank)
        TextView tvRank;
        @BindView(R.id.tv_tribe_id)
        TextView tvTribeId;
        @BindView(R.id.tv_tribe_member_count)
        TextView tvTribeMemberCount;
        @BindView(R.id.tv_tribe_games)
        TextView tvTribeGames;
        @BindView(R.id.rb_tribe_rating)
        RatingBar rbTribeRating;
        @BindView(R.id.tv_tribe_name)
        TextView tvTribeName;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
