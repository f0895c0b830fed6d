/*
 * Lists games with an icon, a name, and Android and iOS badges; each badge is shown only when its
 * shelf flag is the string "1". The base class supplies data, context and the click listener,
 * getLayoutId selects item_game_income, and newViewHolder wraps the inflated row. Only the icon
 * takes clicks, and it reports a type that tells the listener which platform case applies.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.game;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.GlobalTribeGameBean;
import com.calvanor.fanrabbit.utils.GlideUtil;

public class GameIncomeAdapter extends SimpleRecAdapter<GlobalTribeGameBean, GameIncomeAdapter.TribeGameListHolder> {

    public GameIncomeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_income;
    }

    @Override
    public TribeGameListHolder newViewHolder(View view) {
        return new TribeGameListHolder(view);
    }

    @Override
    public void onBindViewHolder(TribeGameListHolder holder, int position) {
        GlobalTribeGameBean item = data.get(position);
        // Returning early on a null element leaves the recycled holder showing its previous row.
        if (item == null) return;
        GlideUtil.loadGameIcon(context, item.getIconUrl(), holder.mIvGamePic);

        holder.mTvGameName.setText(item.getGameName());
        // Both visibility branches run on every bind, so a reused holder never keeps a badge from
        // an earlier game. A flag of "0" or "2" hides the badge.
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
        // Type 2: only available on iOS; type 1: otherwise
        holder.mIvGamePic.setOnClickListener(v -> {
            // Type 2 needs iOS "1" together with Android exactly "2". For example, iOS "1" with
            // Android "0" still yields type 1, as does any other pair.
            if (item.getIsIosShelves().equals("1") && item.getIsAndroidShelves().equals("2")) {
                getRecItemClick().onItemClick(position, item, 2, holder);
            } else {
                getRecItemClick().onItemClick(position, item, 1, holder);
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

        TribeGameListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
