/*
 * Shows hot games with an icon, a name, platform badges and a selection checkbox, and lets callers
 * change the selected state in place or by swapping in a new bean. A full bind draws everything
 * from the bean. A bind carrying any payload only resets the checkbox from getSelectedFlag;
 * updateItem(GlobalTribeGameBean, int) triggers that path. Row taps report type 0, and icon taps
 * report 1 or 2 by the same platform rule as the other game lists.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.game;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.GlobalTribeGameBean;
import com.calvanor.fanrabbit.utils.GlideUtil;

import java.util.List;

public class TribeGameHotAdapter extends SimpleRecAdapter<GlobalTribeGameBean, TribeGameHotAdapter.TribeGameHotHolder> {

    public TribeGameHotAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_tribe_hot_game;
    }

    @Override
    public TribeGameHotHolder newViewHolder(View view) {
        return new TribeGameHotHolder(view);
    }

    /**
     * Sets the flag on the existing bean and redraws every row, not only the one at position;
     * position must be a valid index of data.
     */
    public void updateItem(String status, int position) {
        data.get(position).setSelectedFlag(status);
        notifyDataSetChanged();
    }

    public void updateItem(GlobalTribeGameBean item, int position) {
        // Out-of-range positions, negatives included, are ignored, so a stale index after the list
        // shrinks does nothing.
        if (position >= 0 && data.size() > position) {
            data.remove(position);
            data.add(position, item);
            // Passing a payload makes RecyclerView call the three-argument onBindViewHolder with a
            // non-empty list. Only this row's checkbox is then refreshed from the new bean; name,
            // icon and badges stay as last drawn.
            notifyItemChanged(position, "dsfsdf");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TribeGameHotHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            // With no payload, the RecyclerView.Adapter default forwards to the two-argument
            // onBindViewHolder, which does a full bind.
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        // Partial refresh: only the selection state changes
        if (data.get(position).getSelectedFlag().equals("1")) {
            holder.mCbHotGameStatus.setChecked(true);
        } else {
            holder.mCbHotGameStatus.setChecked(false);
        }
    }

    @Override
    public void onBindViewHolder(TribeGameHotHolder holder, final int position) {
        GlobalTribeGameBean item = data.get(position);
        if (item == null) return;
        GlideUtil.loadGameIcon(context, item.getIconUrl(), holder.mIvHotGamePic);
        holder.mTvHotGameName.setText(item.getGameName());
        if (TextUtils.equals(item.getIsAndroidShelves(), "1")) {
            holder.mIvHotGameAndroid.setVisibility(View.VISIBLE);
        } else {
            holder.mIvHotGameAndroid.setVisibility(View.GONE);
        }
        if (TextUtils.equals(item.getIsIosShelves(), "1")) {
            holder.mIvHotGameIos.setVisibility(View.VISIBLE);
        } else {
            holder.mIvHotGameIos.setVisibility(View.GONE);
        }
        if (item.getSelectedFlag().equals("1")) {
            holder.mCbHotGameStatus.setChecked(true);
        } else {
            holder.mCbHotGameStatus.setChecked(false);
        }

        holder.itemView.setOnClickListener(v -> {
            if (getRecItemClick() != null) {
                // The element is read from data at tap time rather than taken from the bind, so a
                // bean swapped in by updateItem is what the listener receives.
                getRecItemClick().onItemClick(position, data.get(position), 0, holder);
            }
        });
        holder.mIvHotGamePic.setOnClickListener(v -> {
            GlobalTribeGameBean current = data.get(position);
            if (TextUtils.equals(current.getIsIosShelves(), "1") && TextUtils.equals(current.getIsAndroidShelves(), "2")) {
                getRecItemClick().onItemClick(position, current, 2, holder);
            } else {
                getRecItemClick().onItemClick(position, current, 1, holder);
            }
        });
    }

    public static class TribeGameHotHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_hot_game_pic)
        ImageView mIvHotGamePic;
        @BindView(R.id.tv_hot_game_name)
        TextView mTvHotGameName;
        @BindView(R.id.iv_hot_game_android)
        ImageView mIvHotGameAndroid;
        @BindView(R.id.iv_hot_game_ios)
        ImageView mIvHotGameIos;
        @BindView(R.id.cb_hot_game_status)
        CheckBox mCbHotGameStatus;

        TribeGameHotHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
