/*
 * Lists a tribe's games with an icon, a name, platform badges and a delete control. Every tap goes
 * through the base class's click listener with a type: 0 for delete, and 1 or 2 for the icon.
 * remoOneItem drops entries by game id and redraws the whole list. getLayoutId inflates
 * item_tribe_game and newViewHolder wraps each row in a TribeGameListHolder.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.game;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.GlobalTribeGameBean;
import com.calvanor.fanrabbit.utils.GlideUtil;

public class TribeGameListAdapter extends SimpleRecAdapter<GlobalTribeGameBean, TribeGameListAdapter.TribeGameListHolder> {

    public TribeGameListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_tribe_game;
    }

    @Override
    public TribeGameListHolder newViewHolder(View view) {
        return new TribeGameListHolder(view);
    }

    public void remoOneItem(String mGameId) {
        for (int i = 0; i < data.size(); i++) {
            // Matching calls equals on each bean's id, so every id in data must be non-null; each
            // matching entry is removed from data.
            if (data.get(i).getGameId().equals(mGameId)) {
                data.remove(i);
            }
        }
        // A single notifyDataSetChanged after the loop redraws all rows, and it runs even when no
        // id matched.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TribeGameListHolder holder, final int position) {
        final GlobalTribeGameBean item = data.get(position);
        if (item == null) return;
        GlideUtil.loadGameIcon(context, item.getIconUrl(), holder.mIvGamePic);

        holder.mTvGameName.setText(item.getGameName());
        // The shelf flags are compared with equals on the bean's strings, so they must be
        // non-null. Both badges are set on every bind so a reused holder never keeps an old
        // visibility.
        if (item.getIsAndroidShelves().equals("1")) {
            holder.mIvGameAndroid.setVisibility(View.VISIBLE);
        } else {
            holder.mIvGameAndroid.setVisibility(View.GONE);
        }
        if (item.getIsIosShelves().equals("1")) {
            holder.mIvGameIos.setVisibility(View.VISIBLE);
        } else {
            holder.mIvGameIos.setVisibility(View.GONE);
        }
        holder.mIvGamePic.setOnClickListener(v -> {
            // As in the other game lists, type 2 needs iOS "1" together with Android "2"; for
            // example, iOS "1" with Android "1" gives type 1.
            if (item.getIsIosShelves().equals("1") && item.getIsAndroidShelves().equals("2")) {
                getRecItemClick().onItemClick(position, item, 2, holder);
            } else {
                getRecItemClick().onItemClick(position, item, 1, holder);
            }
        });
        // Type 0: delete the game
        holder.mLlGameDelete.setOnClickListener(v -> {
            if (getRecItemClick() != null) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
    }

    public static class TribeGameListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_game_pic)
        ImageView mIvGamePic;
        @BindView(R.id.tv_game_name)
        TextView mTvGameName;
        @BindView(R.id.iv_game_android)
        ImageView mIvGameAndroid;
        @BindView(R.id.iv_game_ios)
        ImageView mIvGameIos;
        @BindView(R.id.ll_game_delete)
        LinearLayout mLlGameDelete;

        TribeGameListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
