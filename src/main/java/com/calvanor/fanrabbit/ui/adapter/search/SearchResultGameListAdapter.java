/*
 * Binds GlobalGameBean search results into rows with an icon, a name, one tag view per game type
 * and a download button. DownBtnProgressViewUtil sets how the button looks and returns a state
 * code. A button tap passes that code to the base adapter's listener, while a tap elsewhere on the
 * row passes 1. The listener must therefore keep these codes apart.
 */
package com.calvanor.fanrabbit.ui.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.hyphenate.util.DensityUtil;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.GlobalGameBean;
import com.calvanor.fanrabbit.utils.DownBtnProgressViewUtil;
import com.calvanor.fanrabbit.utils.GlideUtil;
import com.calvanor.fanrabbit.widget.ProgressTextView;

import java.util.List;

public class SearchResultGameListAdapter extends SimpleRecAdapter<GlobalGameBean, SearchResultGameListAdapter.ViewHolder> {
    public SearchResultGameListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GlobalGameBean model = data.get(position);
        GlideUtil.loadGameIcon(context, model.getIconUrl(), holder.mIvGameIcon);
        holder.mTvGameName.setText(model.getName());
        List<String> gameTagList = model.getGameType();
        // Clearing the container first stops a recycled row from keeping the previous game's tags
        // alongside the new ones.
        holder.mLlGameTag.removeAllViews();
        // getGameType must not return null here, because size() is called on it directly; an empty
        // list simply adds no tags.
        for (int j = 0; j < gameTagList.size(); j++) {
            TextView tagTv = (TextView) View.inflate(context, R.layout.view_game_tag, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 4dp right margin, converted to pixels for the screen density, spaces adjacent
            // tags.
            params.rightMargin = DensityUtil.dip2px(context, 4.0F);
            tagTv.setLayoutParams(params);
            tagTv.setText(gameTagList.get(j));
            holder.mLlGameTag.addView(tagTv);
        }
        // state is captured when the row is bound, so a button tap reports the state set at
        // binding, not any change made since.
        int state = DownBtnProgressViewUtil.setProgressState(context, model, holder.getTvGameItemDown());
        holder.getTvGameItemDown().setOnClickListener(v -> {
            if (getRecItemClick() != null)
                getRecItemClick().onItemClick(position, model, state, holder);
        });
        // The fixed code 1 marks a tap on the row itself rather than on the download button.
        holder.itemView.setOnClickListener(v -> {
            if (getRecItemClick() != null)
                getRecItemClick().onItemClick(position, model, 1, holder);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_result_game_list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_game_icon)
        ImageView mIvGameIcon;
        @BindView(R.id.tv_game_name)
        TextView mTvGameName;
        @BindView(R.id.ll_game_tag)
        LinearLayout mLlGameTag;
        @BindView(R.id.ptv_game_item_down)
        ProgressTextView mPtvGameItemDown;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }

        public ProgressTextView getTvGameItemDown() {
            return mPtvGameItemDown;
        }
    }
}
