/*
 * RecyclerView adapter for game rows backed by GameDetailBean items. It inflates item_game_list
 * and creates holders whose image, name, size, description and progress views are filled by
 * ButterKnife. On bind it only wires the circular progress view to forward taps to the item-click
 * listener with code 0 and the tapped item.
 */
package com.calvanor.fanrabbit.ui.adapter.index;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.GameDetailBean;
import com.calvanor.fanrabbit.widget.CircularProgressBar;

/**
 * 游戏列表适配器
 */

public class GameListAdapter extends SimpleRecAdapter
        <GameDetailBean,GameListAdapter.ViewHolder> {
    public GameListAdapter(Context context) {
            super(context);
        }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_list;
    }


    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Sets no text or image, so the name, size, description and picture views keep their layout
     * contents or what a recycled row last showed.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is fixed at bind time, but data.get(position) runs at tap time, so it reads
        // whatever the list holds at that index then.
        holder.mCpbGameProgress.setOnClickListener(v -> {
            if (getRecItemClick() != null) {
                getRecItemClick().onItemClick(position, data.get(position), 0, holder);
            }
        });
    }

    /**
     * Fields are package-private so the binding class can assign them directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_game_pic)
        ImageView mIvGamePic;
        @BindView(R.id.tv_game_name)
        TextView mTvGameName;
        @BindView(R.id.tv_game_size)
        TextView mTvGameSize;
        @BindView(R.id.tv_game_desc)
        TextView mTvGameDesc;
        @BindView(R.id.cpb_game_progress)
        CircularProgressBar mCpbGameProgress;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
