/*
 * Fills a RecyclerView of share options. Each row takes the item_share_dialog layout and shows a
 * ShareMenuBean's picture and name. getLayoutId names that row layout, and newViewHolder wraps a
 * row view in a ShareMenuHolder, whose views ButterKnife fills when the holder is constructed.
 * onBindViewHolder reads the entry at the position from the inherited data list. It hands row
 * clicks to the item-click callback, if one is set.
 */
package com.calvanor.fanrabbit.ui.adapter.share;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.log.XLog;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.ShareMenuBean;

public class ShareMenuAdapter extends SimpleRecAdapter<ShareMenuBean, ShareMenuAdapter.ShareMenuHolder> {

    public ShareMenuAdapter(Context context) {
        super(context);
    }

    @Override
    public ShareMenuHolder newViewHolder(View view) {
        return new ShareMenuHolder(view);
    }

    @Override
    public void onBindViewHolder(ShareMenuHolder holder, final int position) {
        // A null entry is only logged, and the holder's views and listener are left untouched for
        // this bind.
        final ShareMenuBean record = data.get(position);
        if (record != null){
            XLog.e("------"+record.toString());
            // getMenuId is used directly as an image resource id, so the bean must carry a
            // resource id here.
            holder.mIvHotGamePic.setImageResource(record.getMenuId());
            holder.mTvHotGameName.setText(record.getMenuName());
            // The listener captures this bind's position and record, so a click reports the entry
            // that was shown at bind time. The callback is looked up on each click, so it may be
            // set after binding. Tag 0 is the only value this adapter passes.
            holder.itemView.setOnClickListener(view -> {
                if (getRecItemClick() != null)
                    getRecItemClick().onItemClick(position, record, 0, holder);
            });
        }else {
            XLog.e("------is null ");
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.item_share_dialog;
    }


    public static class ShareMenuHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_hot_game_pic)
        ImageView mIvHotGamePic;
        @BindView(R.id.tv_hot_game_name)
        TextView mTvHotGameName;

        public ShareMenuHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
