/*
 * Renders a list of MenuBean entries as icon-and-label tiles and reports taps to the base class's
 * item-click listener. The icon comes from a drawable resource id and the label from the bean,
 * both read at bind time.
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
import com.calvanor.fanrabbit.domain.impl.MenuBean;

public class TribeMenuAdapter extends SimpleRecAdapter<MenuBean, TribeMenuAdapter.TribeMenuHolder> {


    public TribeMenuAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_tribe_menu;
    }

    @Override
    public TribeMenuHolder newViewHolder(View view) {
        return new TribeMenuHolder(view);
    }

    @Override
    public void onBindViewHolder(TribeMenuHolder holder, final int position) {
        holder.mIvMenuPic.setImageResource(data.get(position).getMenuResId());
        holder.mTvMenuMsg.setText(data.get(position).getMenuMsg());
        holder.itemView.setOnClickListener(v -> {
            if (getRecItemClick() != null) {
                // The tag passed to the listener is the bean's title id rather than a fixed
                // number, so the listener can tell which menu entry was tapped without relying on
                // position. The element is read from data again when the tap happens.
                getRecItemClick().onItemClick(position, data.get(position), data.get(position).getTitleId(), holder);
            }
        });
    }


    public static class TribeMenuHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_menu_pic)
        ImageView mIvMenuPic;
        @BindView(R.id.tv_menu_msg)
        TextView mTvMenuMsg;

        TribeMenuHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
