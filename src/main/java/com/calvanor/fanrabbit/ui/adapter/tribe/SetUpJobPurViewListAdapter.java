/*
 * Fills a grid with permission names, one item_set_up_job_purview cell per string. The cells get
 * no click listener, so taps are not reported. TribePositionDescAdapter binds the same layout and
 * does add a listener.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.calvanor.fanrabbit.R;

/**
 * The permission names of one job, shown in the grid of a SetUpJobListAdapter row.
 */
public class SetUpJobPurViewListAdapter extends SimpleRecAdapter<String, SetUpJobPurViewListAdapter.ViewHolder> {

    public SetUpJobPurViewListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The string is shown as given; a null entry shows an empty cell.
        holder.mTvPurview.setText(data.get(position));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_set_up_job_purview;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvPurview;

        public ViewHolder(View itemView) {
            super(itemView);
            // The view is looked up once per holder, so later binds reuse it.
            mTvPurview = (TextView) itemView.findViewById(R.id.tv_purview);
        }
    }
}
