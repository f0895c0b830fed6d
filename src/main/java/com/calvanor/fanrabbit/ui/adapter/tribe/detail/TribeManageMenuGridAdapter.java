/*
 * Binds TribeManageMenuBean.MenuListBean entries into item_tribe_menu cells: the icon URL goes
 * through GlideUtil.loadGameIcon and the title into the text. Every cell tap is reported with tag
 * 0, so the callback must tell entries apart by the model it receives, not by the tag.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.TribeManageMenuBean;
import com.calvanor.fanrabbit.utils.GlideUtil;

/**
 * The tribe manager's menu grid: each entry shows the icon and title the server sends; a tap hands
 * the entry (whose name is the menu key) to the item callback.
 */
public class TribeManageMenuGridAdapter extends SimpleRecAdapter<TribeManageMenuBean.MenuListBean, TribeManageMenuGridAdapter.ViewHolder> {

    public TribeManageMenuGridAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_tribe_menu;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        TribeManageMenuBean.MenuListBean item = data.get(position);
        // Menu icons load through the game-icon helper, so they are handled the same way as game
        // icons.
        GlideUtil.loadGameIcon(context, item.getIcon(), holder.mIvMenuPic);
        holder.mTvMenuMsg.setText(item.getTitle());
        holder.itemView.setOnClickListener(v -> {
            if (getRecItemClick() != null) {
                // The entry is read from data when the cell is tapped; if no callback is set, the
                // tap is ignored.
                getRecItemClick().onItemClick(position, data.get(position), 0, holder);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvMenuPic;
        TextView mTvMenuMsg;

        ViewHolder(View view) {
            super(view);
            mIvMenuPic = (ImageView) view.findViewById(R.id.iv_menu_pic);
            mTvMenuMsg = (TextView) view.findViewById(R.id.tv_menu_msg);
        }
    }
}
