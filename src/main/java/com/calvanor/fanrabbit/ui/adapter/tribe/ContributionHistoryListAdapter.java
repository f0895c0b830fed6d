/*
 * Lists contribution-history entries, one row per entry, showing a title, a signed contribution
 * amount and a date. Rows use item_contribution_history_list, and ButterKnife fills ViewHolder's
 * views when it is constructed. onBindViewHolder then fills those views from the inherited data
 * list.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.Kits;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.RecordListBean;

public class ContributionHistoryListAdapter extends SimpleRecAdapter<RecordListBean.DataBean, ContributionHistoryListAdapter.ViewHolder> {

    public ContributionHistoryListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTvTitle.setText(data.get(position).getTitle());
        // An operation of "1" counts as a gain and any other non-null value as a loss. For
        // example, operation "1" with contribution 20 gives "+20", and operation "2" gives "-20".
        // A null operation throws, because equals is called on it.
        String value = (data.get(position).getOperation().equals("1")?"+":"-")+data.get(position).getContribution();
        holder.mTvContributionValue.setText(value);
        // created is a string count of seconds. Long.valueOf parses it and throws on non-numeric
        // text, and the result is multiplied by 1000 to get milliseconds before formatting. For
        // example, "1500000000" becomes 1500000000000.
        holder.mTvDate.setText(Kits.Date.getYmdDot(Long.valueOf(data.get(position).getCreated())*1000));
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_contribution_history_list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.tv_contribution_value)
        TextView mTvContributionValue;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
