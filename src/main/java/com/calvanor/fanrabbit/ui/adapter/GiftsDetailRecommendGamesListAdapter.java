/*
 * Lists recommended games on the gift detail screen as RecyclerView rows, each showing a game name
 * and icon from a GlobalGameBean. getLayoutId names the row layout, newViewHolder wraps a row view
 * in a ViewHolder whose two views are bound through KnifeKit, and onBindViewHolder fills them from
 * the entry at the same position in the inherited data list.
 */
package com.calvanor.fanrabbit.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.GlobalGameBean;
import com.calvanor.fanrabbit.utils.GlideUtil;

/**
 * 功能描述: 礼物详情-推荐同款游戏
 */

public class GiftsDetailRecommendGamesListAdapter extends SimpleRecAdapter<GlobalGameBean, GiftsDetailRecommendGamesListAdapter.ViewHolder> {


    public GiftsDetailRecommendGamesListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new GiftsDetailRecommendGamesListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GiftsDetailRecommendGamesListAdapter.ViewHolder holder, final int position) {
        // The name and the icon come from the same list entry, and the icon is loaded through
        // GlideUtil into the holder's image view.
        holder.mTvGameName.setText(data.get(position).getName());
        GlideUtil.loadGameIcon(context, data.get(position).getIcon(), holder.mIvGameIcon);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_gifts_detail_recommend_games_list;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_game_icon)
        ImageView mIvGameIcon;
        @BindView(R.id.tv_game_name)
        TextView mTvGameName;


        public ViewHolder(View itemView) {
            super(itemView);
            // Binding here fills mIvGameIcon and mTvGameName before onBindViewHolder uses them.
            KnifeKit.bind(this, itemView);
        }
    }
}
