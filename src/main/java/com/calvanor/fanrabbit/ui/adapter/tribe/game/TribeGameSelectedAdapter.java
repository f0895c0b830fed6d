/*
 * Shows the list of selected tribe games, filling each row's icon and name from a
 * GlobalTribeGameBean. Taps go to the item-click listener of SimpleRecAdapter with a type code:
 * the row sends 2 or 1 depending on the two shelf flags, and the delete icon sends 0. The holder's
 * views are bound by ButterKnife when it is created, so onBindViewHolder can use them at once.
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

public class TribeGameSelectedAdapter extends SimpleRecAdapter<GlobalTribeGameBean, TribeGameSelectedAdapter.TribeGameSelectedHolder> {


    public TribeGameSelectedAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public TribeGameSelectedHolder newViewHolder(View itemView) {
        return new TribeGameSelectedHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TribeGameSelectedHolder holder, int position) {
        GlobalTribeGameBean info = data.get(position);
        // A null entry is skipped, so that row keeps whatever image, text and listeners it was
        // last bound with.
        if (info != null) {
            GlideUtil.loadGameIcon(context, info.getIconUrl(), holder.mIvTribeGamePic);
            holder.mTvTribeGameName.setText(info.getGameName());
            // The lambda keeps the position and bean from bind time, and it looks up the listener
            // only when tapped, so a listener set after binding still gets the event.
            holder.itemView.setOnClickListener(v -> {
                if (getRecItemClick() != null) {
                    //根据上架状态区分点击类型
                    if (info.getIsIosShelves().equals("1") && info.getIsAndroidShelves().equals("2")) {
                        // Type 2 is sent only when the iOS flag is "1" and the Android flag is
                        // "2"; for example "1" and "1" falls through to type 1.
                        getRecItemClick().onItemClick(position, info, 2, holder);
                    } else {
                        getRecItemClick().onItemClick(position, info, 1, holder);
                    }
                }
            });
            //删除
            holder.mIvTribeGameDelete.setOnClickListener(v -> {
                if (getRecItemClick() != null) {
                    // The delete icon always reports type 0, leaving removal of the item to the
                    // listener.
                    getRecItemClick().onItemClick(position, info, 0, holder);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_tribe_game_selected;
    }

    public static class TribeGameSelectedHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_tribe_game_pic)
        ImageView mIvTribeGamePic;
        @BindView(R.id.iv_tribe_game_delete)
        ImageView mIvTribeGameDelete;
        @BindView(R.id.tv_tribe_game_name)
        TextView mTvTribeGameName;

        TribeGameSelectedHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
