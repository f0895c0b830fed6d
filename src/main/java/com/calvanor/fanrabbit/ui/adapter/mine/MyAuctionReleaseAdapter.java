/*
 * Turns a list of auction order records into rows of item_my_auction, showing title, amount,
 * publish time and cover image. Each row also gets a status badge and an action button whose
 * colours, label and visibility follow the record's numeric status id. The fromType string given
 * at construction decides whether the auction-start label is shown. Taps on the whole row and taps
 * on the action button both go to the item-click listener inherited from SimpleRecAdapter, tagged
 * "item" or "btn" so one listener can tell them apart.
 */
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
 * 我发布的拍卖的Adapter
 */

public class MyAuctionReleaseAdapter extends SimpleRecAdapter<MyAuctionOrderBean, MyAuctionReleaseAdapter.MyTransactionHolder> {
    /**
     * Compared with "拍卖" on every bind, so it must not be null, or onBindViewHolder throws
     * NullPointerException.
     */
    private String fromType;

    public MyAuctionReleaseAdapter(Context context, String fromType) {
        super(context);
        this.fromType = fromType;
    }

    @Override
    public MyTransactionHolder newViewHolder(View view) {
        return new MyTransactionHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyTransactionHolder holder, final int position) {
        final MyAuctionOrderBean orderBean = data.get(position);
        holder.title.setText(orderBean.getAuction_name());
        holder.price.setText(orderBean.getAmount());
        holder.time.setText("发布时间：" + orderBean.getTime());

        // The cast requires the pay_statue background in the layout to be a GradientDrawable, and
        // the badge colour is then changed directly on that drawable.
        GradientDrawable drawable = (GradientDrawable) holder.payStatueBtn.getBackground();
        holder.payStatueBtn.setText(orderBean.getStatus_name());
        if (fromType.equals("拍卖")) {
            holder.auctionStart.setVisibility(View.VISIBLE);
        } else {
            holder.auctionStart.setVisibility(View.GONE);
        }
        int status_id = orderBean.getStatus_id();
        // Statuses 4 to 7 get grey text on the light grey fill set below, and every other id, for
        // example 2, gets white text.
        if (status_id == 4 || status_id == 5 || status_id == 6 || status_id == 7) {
            holder.payStatueBtn.setTextColor(Color.parseColor("#999999"));
        } else {
            holder.payStatueBtn.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // Only ids 1 to 8 pick a fill colour. For any other id the drawable keeps whatever colour
        // it last had.
        if (status_id == 1 || status_id == 8) {
            drawable.setColor(Color.parseColor("#F74245"));
        } else if (status_id == 2) {
            drawable.setColor(Color.parseColor("#7ED321"));
        } else if (status_id == 3) {
            drawable.setColor(Color.parseColor("#FFA234"));
        } else if (status_id == 4 || status_id == 5 || status_id == 6 || status_id == 7) {
            drawable.setColor(Color.parseColor("#EEEEEE"));
        }

        // Ids 1 and 8 label the button 删除 and id 5 labels it 再拍一次. Any other id, for example 3,
        // hides it with INVISIBLE, so the row keeps the button's space.
        if (status_id == 1 || status_id == 8 || status_id == 5) {
            holder.btn.setVisibility(View.VISIBLE);
            if (status_id == 5) {
                holder.btn.setText("再拍一次");
            } else {
                holder.btn.setText("删除");
            }
        } else {
            holder.btn.setVisibility(View.INVISIBLE);
        }
        holder.areaTv.setVisibility(View.VISIBLE);
        GlideUtil.loadTribePic(context, orderBean.getImg_cover_url(), holder.img);

        // The lambda captures the position at bind time but calls data.get(position) only when the
        // row is clicked, so it reads whatever the list holds at that index then.
        holder.itemView.setOnClickListener(view -> {
            if (getRecItemClick() != null) {
                getRecItemClick().onItemClick(position, data.get(position), "item", holder);
            }
        });

        // Button taps reach the same listener as row taps, told apart only by the "btn" tag.
        holder.btn.setOnClickListener(view -> {
            if (getRecItemClick() != null) {
                getRecItemClick().onItemClick(position, data.get(position), "btn", holder);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_auction;
    }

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
        TextView time;
        @BindView(R.id.btn)
        TextView btn;
        @BindView(R.id.area_tv)
        TextView areaTv;
        @BindView(R.id.auction_start)
        TextView auctionStart;

        MyTransactionHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
