/*
 * Shows GlobalGameBean entries as recommended-game rows, each with a name and an icon loaded
 * through GlideUtil. Tapping a row passes its position, its bean and the tag 0 to the listener
 * registered on the SimpleRecAdapter base.
 */
package com.calvanor.fanrabbit.ui.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.GlobalGameBean;
import com.calvanor.fanrabbit.utils.GlideUtil;

public class RecommendGameListAdapter extends SimpleRecAdapter<GlobalGameBean, RecommendGameListAdapter.ViewHolder> {
    public RecommendGameListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvGameItemName.setText(data.get(position).getName());
        GlideUtil.loadGameIcon(context, data.get(position).getIconUrl(), holder.ivGameItemPic);
        // Each bind replaces the row's listener. The bean is looked up again at click time, so
        // data must still hold this position when the row is tapped.
        holder.itemView.setOnClickListener(v -> {
            if (getRecItemClick() != null)
                getRecItemClick().onItemClick(position, data.get(position), 0, holder);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_recommend_game_list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_game_item_pic)
        ImageView ivGameItemPic;
        @BindView(R.id.tv_game_item_name)
        TextView tvGameItemName;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; a missing id fails here, when the holder
            // is created rather than when it is bound.
            ButterKnife.bind(this, itemView);
        }
    }
}
