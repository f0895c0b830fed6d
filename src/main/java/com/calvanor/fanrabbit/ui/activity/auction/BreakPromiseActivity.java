/*
 * Data flows one way: onResume asks BreakPromisePresenter for the orders, and the presenter hands
 * them to setData, which refills the orders list, redraws OrderAdapter and shows the total. The
 * total is also kept for the pay button, which does nothing until a first reply has come.
 * OrderAdapter reads the activity's list directly and has no data of its own.
 */
package com.calvanor.fanrabbit.ui.activity.auction;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.BreakPromiseOrder;
import com.calvanor.fanrabbit.ui.presenter.auction.BreakPromisePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's defaulted (unpaid won) auction orders and their penalty total; paying it goes on to
 * AuctionFalsifyPayActivity. The auction channel sends a user here while any is open.
 */
public class BreakPromiseActivity extends BaseActivity<BreakPromisePresenter> {

    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.pay_btn)
    TextView payBtn;

    /**
     * Owned by the activity and read by OrderAdapter; setData refills it in place, so the list the
     * adapter reads is never swapped.
     */
    private final List<BreakPromiseOrder.PromiseOrderBean> orders = new ArrayList<>();
    /**
     * Null until setData runs; the pay button checks it.
     */
    private String total;

    public static void to(Activity activity) {
        Router.newIntent(activity).to(BreakPromiseActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitleMsg.setText("违约订单");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new OrderAdapter());
        payBtn.setOnClickListener(v -> {
            if (total != null) {
                // Hands on the total as the text last received, e.g. "30.00".
                AuctionFalsifyPayActivity.to(this, total);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called in onResume, not initData, so the list and total refresh each time the user comes
        // back to the screen.
        getPresenter().breakPromiseOrder();
    }

    /**
     * data must not be null, as addAll needs a collection; the view is redrawn in full, not row by
     * row.
     */
    public void setData(List<BreakPromiseOrder.PromiseOrderBean> data, String total) {
        this.total = total;
        orders.clear();
        orders.addAll(data);
        recyclerView.getAdapter().notifyDataSetChanged();
        // The total is shown after the currency sign without formatting, e.g. "12.5" becomes
        // "￥12.5".
        price.setText("违约金合计：￥" + total);
    }

    @Override
    public BreakPromisePresenter newPresenter() {
        return new BreakPromisePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_break_promise;
    }

    /** One row an order: the goods' name and the order's penalty. */
    private class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract; the two text
            // views are looked up at bind time.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The platform's two-line row: the goods name on top, and the order's price below it
            // with the currency sign.
            BreakPromiseOrder.PromiseOrderBean order = orders.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(order.getGoodsName());
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText("￥" + order.getPrice());
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }
    }
}
