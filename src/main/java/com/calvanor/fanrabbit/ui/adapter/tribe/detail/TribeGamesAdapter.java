/*
 * Lists a tribe's games, showing each GameListBean in the inherited data list as a
 * GlideUtil-loaded icon and a name in an item_tribe_game_list row. newViewHolder creates a
 * TribeGamesHolder per inflated row and onBindViewHolder fills it. A tap on the whole row sends
 * the position, bean and tag 0 to the item-click listener if one is set.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.TribeDetailBean;
import com.calvanor.fanrabbit.utils.GlideUtil;

/**
 * 部落游戏列表
 */
public class TribeGamesAdapter extends SimpleRecAdapter<TribeDetailBean.DetailBean.GameListBean, TribeGamesAdapter.TribeGamesHolder> {

    public TribeGamesAdapter(Context context) {
        super(context);
    }

    @Override
    public TribeGamesHolder newViewHolder(View itemView) {
        return new TribeGamesHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TribeGamesHolder holder, final int position) {
        // For a null entry nothing is set, so the recycled row keeps whatever it last showed.
        final TribeDetailBean.DetailBean.GameListBean bean = data.get(position);
        if (bean != null) {
            GlideUtil.loadGameIcon(context, bean.getIconUrl(), holder.ivGamePic);
            holder.tvGameName.setText(bean.getGameName());
            holder.itemView.setOnClickListener(v -> {
                if (getRecItemClick() != null) {
                    // Position and bean are captured at bind time, so a click reports the item as
                    // it was when the row was last bound.
                    getRecItemClick().onItemClick(position, bean, 0, holder);
                }
            });
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_tribe_game_list;
    }

    public static class TribeGamesHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_game_pic)
        ImageView ivGamePic;
        @BindView(R.id.tv_game_name)
        TextView tvGameName;

        TribeGamesHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
