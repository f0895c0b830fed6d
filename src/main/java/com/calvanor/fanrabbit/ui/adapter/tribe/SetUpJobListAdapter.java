/*
 * Lists tribe positions. Each row shows the position's name, a nested four-column grid of its
 * authority entries, and an appoint button. On every bind, onBindViewHolder builds a fresh grid
 * for the row and sets its data. The appoint button sends the row's position and entry to the
 * item-click callback with tag 0.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.TribePositionList;

public class SetUpJobListAdapter extends SimpleRecAdapter<TribePositionList.PositionListBean, SetUpJobListAdapter.ViewHolder> {

    public SetUpJobListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A new layout manager and grid adapter are created on each bind, so a recycled row never
        // reuses the previous entry's grid adapter.
        holder.mRlPurview.setLayoutManager(new GridLayoutManager(context,4));
        SetUpJobPurViewListAdapter gridAdapter = new SetUpJobPurViewListAdapter(context);
        holder.mRlPurview.setAdapter(gridAdapter);
        // The grid's items are the entry's getAuthority list. With 4 columns, 6 entries fill one
        // row of 4 and a second row of 2.
        gridAdapter.setData(data.get(position).getAuthority());
        holder.mTvJobName.setText(data.get(position).getPosition());
        // The position is fixed when the row is bound, but the entry is read from data only when
        // the button is clicked. The callback is also checked at click time, so it may be set
        // later.
        holder.mBtnAppoint.setOnClickListener(view -> {
            if (getRecItemClick() != null)
            getRecItemClick().onItemClick(position, data.get(position), 0, holder);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_set_up_job_list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_job_name)
        TextView mTvJobName;
        @BindView(R.id.rlv_purview)
        RecyclerView mRlPurview;
        @BindView(R.id.btn_appoint)
        Button mBtnAppoint;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
