/*
 * Binds MenuBean entries into item_recommend_job rows that show each bean's menu text; the
 * holder's text view is filled by ButterKnife through the generated binding class. A row tap goes
 * to the adapter's RecyclerItemCallback with the bean's title id as the tag, so the listener can
 * switch on that id to learn which choice was made.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.position;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.MenuBean;

/**
 * The choices of RecommendJobDialog: one line of text per MenuBean; a tap reports the item with its
 * title id as the tag.
 */
public class TribeRecommendJobAdapter extends SimpleRecAdapter<MenuBean, TribeRecommendJobAdapter.TribeRecommendJobHolder> {

    public TribeRecommendJobAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recommend_job;
    }

    @Override
    public TribeRecommendJobHolder newViewHolder(View view) {
        return new TribeRecommendJobHolder(view);
    }

    @Override
    public void onBindViewHolder(TribeRecommendJobHolder holder, int position) {
        MenuBean bean = data.get(position);
        holder.mTvJobName.setText(bean.getMenuMsg());
        holder.itemView.setOnClickListener(v -> {
            if (getRecItemClick() != null) {
                // Reports the bean captured at bind time together with the bound position; if no
                // callback is set, the tap is dropped.
                getRecItemClick().onItemClick(position, bean, bean.getTitleId(), holder);
            }
        });
    }

    public static class TribeRecommendJobHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_job_name)
        TextView mTvJobName;

        TribeRecommendJobHolder(View view) {
            super(view);
            // Must run before any bind, since it fills mTvJobName; without it the field stays
            // null.
            ButterKnife.bind(this, view);
        }
    }
}
