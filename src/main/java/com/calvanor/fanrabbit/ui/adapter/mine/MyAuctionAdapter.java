package com.calvanor.fanrabbit.ui.adapter.mine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.MyAuctionOrderBean;
import com.calvanor.fanrabbit.utils.GlideUtil;

/**
 * Lists auction orders. Each MyAuctionOrderBean fills a row with cover image, name, amount, order
 * time, a colored status badge and an action button. The constructor's type only matters for
 * status 0. Binding runs in this order: text, text color, button visibility and label, badge fill,
 * image load, then listeners. The listeners report "item" or "btn" through SimpleRecAdapter's
 * callback.
 */
public class MyAuctionAdapter extends SimpleRecAdapter<MyAuctionOrderBean, MyAuctionAdapter.MyTransactionHolder> {

    /**
     * mType 1 shows the pay button on status-0 rows; any other value keeps it invisible.
     */
    private int mType = 1;

    public MyAuctionAdapter(Context cxt, int type) {
        super(cxt);
        this.mType = type;
    }

    @Override
    public MyTransactionHolder newViewHolder(View view) {
        return new MyTransactionHolder(view);
    }

    @Override
    public void onBindViewHolder(MyTransactionHolder holder, int position) {
        MyAuctionOrderBean bean = data.get(position);
        holder.title.setText(bean.getAuction_name());
        holder.price.setText(bean.getAmount());
        holder.orderTime.setText("下单时间：" + bean.getTime());
        // The cast requires pay_statue's background to be a GradientDrawable; here it is used
        // without mutate().
        GradientDrawable btnDrawable = (GradientDrawable) holder.payStatueBtn.getBackground();
        holder.payStatueBtn.setText(bean.getStatus_name());
        int status_id = bean.getStatus_id();
        // Statuses 5, 6 and 8 form the closed group: grey text here, grey fill and a gone button
        // below.
        if (status_id == 5 || status_id == 6 || status_id == 8) {
            holder.payStatueBtn.setTextColor(Color.parseColor("#999999"));
        } else {
            holder.payStatueBtn.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // Only status 0 gets the pay label. With status 0 and mType 1 the button shows "立即付款";
        // with mType 2 it stays invisible. Every other status gets the contact-support label but
        // is never visible. It is GONE for 5, 6 and 8, so the layout drops its space, and
        // INVISIBLE otherwise, so the space is kept.
        if (status_id == 0) {
            if (mType == 1) {
                holder.goBtn.setVisibility(View.VISIBLE);
            } else {
                holder.goBtn.setVisibility(View.INVISIBLE);
            }
            holder.goBtn.setText("立即付款");
        } else {
            holder.goBtn.setText("联系客服");
            if (status_id == 5 || status_id == 6 || status_id == 8) {
                holder.goBtn.setVisibility(View.GONE);
            } else {
                holder.goBtn.setVisibility(View.INVISIBLE);
            }
        }
        // Fill by status: 0 green, 1 and 2 orange, 3, 4 and 7 red, 5, 6 and 8 light grey. Any
        // other id leaves the fill unchanged.
        if (status_id == 0) {
            btnDrawable.setColor(Color.parseColor("#7ED321"));
        } else if (status_id == 1 || status_id == 2) {
            btnDrawable.setColor(Color.parseColor("#FFA234"));
        } else if (status_id == 3 || status_id == 4 || status_id == 7) {
            btnDrawable.setColor(Color.parseColor("#F74245"));
        } else if (status_id == 5 || status_id == 6 || status_id == 8) {
            btnDrawable.setColor(Color.parseColor("#EEEEEE"));
        }
        holder.areaTv.setVisibility(View.VISIBLE);
        // The cover URL is loaded into img with the adapter's context.
        GlideUtil.loadTribePic(context, bean.getImg_cover_url(), holder.img);

        holder.itemView.setOnClickListener(v -> {
            if (getRecItemClick() != null) {
                getRecItemClick().onItemClick(position, data.get(position), "item", holder);
            }
        });

        // goBtn reports "btn", so the callback can tell a button tap from a row tap. While goBtn
        // is invisible or gone it gets no taps.
        holder.goBtn.setOnClickListener(v -> {
            if (getRecItemClick() != null) {
                getRecItemClick().onItemClick(position, data.get(position), "btn", holder);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_transaction;
    }

    /**
     * Fields are filled by the bind call in the constructor, before onBindViewHolder reads them.
     */
    public static class MyTransactionHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.pay_statue)
        TextView payStatueBtn;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.order_time)
        TextView orderTime;
        @BindView(R.id.btn)
        TextView goBtn;
        @BindView(R.id.area_tv)
        TextView areaTv;

        MyTransactionHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
