/*
 * Shows a list of tribe entries as RecyclerView rows, each with a rank number, rating, name, id,
 * member count, game summary and avatar. Rows report clicks to the item-click listener held by the
 * base adapter. newViewHolder wraps a row view in ViewHolder, whose constructor binds its fields.
 * onBindViewHolder then fills those fields from the bean at the same position. The two-argument
 * constructor can hide the rank column.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe;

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
import com.calvanor.fanrabbit.domain.impl.TribeInfoBean;
import com.calvanor.fanrabbit.utils.GlideUtil;
import com.calvanor.fanrabbit.utils.StringUtil;

public class TribeCateListAdapter extends SimpleRecAdapter<TribeInfoBean, TribeCateListAdapter.ViewHolder> {

    /**
     * Defaults to true, so the one-argument constructor always shows ranks.
     */
    boolean isShowRank = true;


    public TribeCateListAdapter(Context ctx) {
        super(ctx);
    }

    public TribeCateListAdapter(Context ctx, boolean isShowRank) {
        super(ctx);
        this.isShowRank = isShowRank;
    }

    @Override
    public TribeCateListAdapter.ViewHolder newViewHolder(View itemView) {
        return new TribeCateListAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TribeCateListAdapter.ViewHolder holder, int position) {
        // The colour follows the row position, not any bean field: positions 0, 1 and 2 get the
        // first, second and third colours, and position 3 onward shares the other colour.
        holder.tvRank.setTextColor(context.getResources().getColor(position == 0 ? R.color.tribe_rank_first : position == 1 ? R.color.tribe_rank_second : position == 2 ? R.color.tribe_rank_third : R.color.tribe_rank_other));
        holder.tvRank.setVisibility(isShowRank ? View.VISIBLE : View.GONE);
        // Ranks are 1-based, so position 4 shows "5". Text and colour are set even when the rank
        // is hidden.
        holder.tvRank.setText(String.valueOf(position + 1));
        String tribeRank = data.get(position).getStar();
        // A null or empty star clears the rating bar. Any other text must parse as a
        // float, or parseFloat throws.
        if (tribeRank != null && !"".equals(tribeRank)) {
            holder.rbTribeRating.setRating(Float.parseFloat(tribeRank));
        } else {
            holder.rbTribeRating.setRating(0f);
        }
        holder.tvTribeName.setText(data.get(position).getName());
        holder.tvTribeId.setText(data.get(position).getUid());
        holder.tvTribeMemberCount.setText(data.get(position).getMember());
        // A null or empty game list clears the text, which keeps a recycled holder from showing an
        // earlier row's games. Otherwise the formatted names fill the text_main_game format
        // string.
        if (data.get(position).getGameList() != null && !data.get(position).getGameList().isEmpty()) {
            holder.tvTribeGames.setText(String.format(getString(R.string.text_main_game), StringUtil.formatTribeGame(data.get(position).getGameList())));
        } else {
            holder.tvTribeGames.setText("");
        }

        GlideUtil.loadTribePic(context, data.get(position).getAvatar(), holder.ivTribePic);

        // The lambda captures the position from bind time and passes it with its bean, a fixed 0
        // and the holder. The listener is read at click time, and a click with no listener set
        // does nothing.
        holder.itemView.setOnClickListener(view -> {
            if (getRecItemClick() != null)
                getRecItemClick().onItemClick(position, data.get(position), 0, holder);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_recommend_tribe_list;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rank)
        TextView tvRank;
        @BindView(R.id.iv_tribe_pic)
        ImageView ivTribePic;
        @BindView(R.id.tv_tribe_name)
        TextView tvTribeName;
        @BindView(R.id.rb_tribe_rating)
        RatingBar rbTribeRating;
        @BindView(R.id.tv_tribe_id)
        TextView tvTribeId;
        @BindView(R.id.tv_tribe_member_count)
        TextView tvTribeMemberCount;
        @BindView(R.id.tv_tribe_games)
        TextView tvTribeGames;


        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated binding, before onBindViewHolder
            // reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
