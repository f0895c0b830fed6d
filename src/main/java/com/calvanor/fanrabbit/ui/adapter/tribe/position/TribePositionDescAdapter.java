/*
 * Binds a list of permission strings into item_set_up_job_purview chips, the same layout
 * SetUpJobPurViewListAdapter uses, but adds a tap listener on each chip. A tap goes to the
 * adapter's RecyclerItemCallback with the string now at that index.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.position;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.calvanor.fanrabbit.R;

/**
 * The permission names of one position, shown as chips in a TribePositionEditAdapter row; a tap on
 * a chip reports it with tag 0.
 */
public class TribePositionDescAdapter extends SimpleRecAdapter<String, TribePositionDescAdapter.TribePositionDescHolder> {

    public TribePositionDescAdapter(Context context) {
        super(context);
    }

    @Override
    public TribePositionDescHolder newViewHolder(View view) {
        return new TribePositionDescHolder(view);
    }

    @Override
    public void onBindViewHolder(TribePositionDescHolder holder, int position) {
        holder.mTvPurview.setText(data.get(position));
        // Every chip reports tag 0, so a listener identifies the chip by its position or by the
        // string passed as the model; if no callback is set, nothing happens.
        holder.itemView.setOnClickListener(v -> {
            if (getRecItemClick() != null) {
                getRecItemClick().onItemClick(position, data.get(position), 0, holder);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_set_up_job_purview;
    }

    public static class TribePositionDescHolder extends RecyclerView.ViewHolder {
        TextView mTvPurview;

        public TribePositionDescHolder(View itemView) {
            super(itemView);
            mTvPurview = (TextView) itemView.findViewById(R.id.tv_purview);
        }
    }
}
