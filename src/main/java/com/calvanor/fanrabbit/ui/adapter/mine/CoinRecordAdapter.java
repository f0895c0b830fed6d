/*
 * Shows a list of CoinBean records as RecyclerView rows. SimpleRecAdapter holds the data list.
 * newViewHolder wraps each row view in a ViewHolder, and onBindViewHolder fills its name, time and
 * signed amount.
 */
package com.calvanor.fanrabbit.ui.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.CoinBean;

public class CoinRecordAdapter extends SimpleRecAdapter<CoinBean, CoinRecordAdapter.ViewHolder> {


    public CoinRecordAdapter(Context cxt) {
        super(cxt);
    }

    @Override
    public CoinRecordAdapter.ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CoinBean statementBean = data.get(position);
        holder.mTvRecordName.setText(statementBean.remark);
        holder.mTvTime.setText(statementBean.created_at);
        // Only type "1" gets a plus sign. Any other value, null included, gets a minus: gold 50
        // shows "+50" for type "1" and "-50" for type "2". Calling equals on the literal keeps a
        // null type from throwing.
        if ("1".equals(statementBean.type)) {
            holder.mTvAmount.setText("+" + statementBean.gold);
        } else {
            holder.mTvAmount.setText("-" + statementBean.gold);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_transaction_record_list;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_record_name)
        TextView mTvRecordName;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_amount)
        TextView mTvAmount;

        /**
         * Fields stay null until the bind call below runs, so onBindViewHolder depends on this
         * constructor.
         */
        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
