/*
 * Shows each MyOrderBuyBean as an order row with image, name, price, order time, a coloured status
 * badge, an optional zone label and an action button. The status code drives the badge colour, the
 * badge text colour and the button's text and visibility. The constructor's type decides whether
 * unpaid orders offer the pay button. Clicks on the row and on the button both go to the base
 * class's item-click callback with "item" or "btn", so one handler can tell them apart.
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
import com.calvanor.fanrabbit.domain.impl.MyOrderBuyBean;
import com.calvanor.fanrabbit.utils.GlideUtil;

public class MyTransactionAdapter extends SimpleRecAdapter<MyOrderBuyBean, MyTransactionAdapter.MyTransactionHolder> {

    /**
     * A value of 1 shows the pay button on unpaid orders (status 0), and any other value hides it.
     * The constructor always overwrites this default.
     */
    private int mType=1;

    public MyTransactionAdapter(Context context, int type) {
        super(context);
        mType=type;
    }

    @Override
    public MyTransactionHolder newViewHolder(View itemView) {
        return new MyTransactionHolder(itemView);
    }

    @Override
public void onBindViewHolder(MyTransactionHolder holder, int position) {
        MyOrderBuyBean myOrderBuyBean=data.get(position);

        holder.title.setText(myOrderBuyBean.getGoods_name());
        holder.price.setText(myOrderBuyBean.getPrice());
        holder.orderTime.setText("下单时间："+myOrderBuyBean.getCreate_at());

        // The pay_statue background must be a GradientDrawable or this cast throws
        // ClassCastException. The colour is changed on this same drawable further down.
        GradientDrawable gradientDrawable= (GradientDrawable) holder.payStatueBtn.getBackground();

        holder.payStatueBtn.setText(myOrderBuyBean.getStatusName());
        // Statuses 5 to 7 get grey text to suit their light grey badge, and every other status
        // gets white text.
        if (myOrderBuyBean.getStatus()==5||myOrderBuyBean.getStatus()==6||myOrderBuyBean.getStatus()==7){
            holder.payStatueBtn.setTextColor(Color.parseColor("#999999"));
        }else {
            holder.payStatueBtn.setTextColor(Color.parseColor("#FFFFFF"));
        }

        // Status 0 gets the pay label, shown only when mType is 1. Every other status gets the
        // contact label, hidden for statuses 5 to 7.
        if (myOrderBuyBean.getStatus()==0){
            if (mType==1){
                holder.goBtn.setVisibility(View.VISIBLE);
            }else {
                holder.goBtn.setVisibility(View.INVISIBLE);
            }
            holder.goBtn.setText("立即付款");
        }else {
            holder.goBtn.setText("联系客服");
            if (myOrderBuyBean.getStatus()==5||myOrderBuyBean.getStatus()==6||myOrderBuyBean.getStatus()==7){
                holder.goBtn.setVisibility(View.INVISIBLE);
            }else {
                holder.goBtn.setVisibility(View.VISIBLE);
            }
        }

        // Badge colours: 0 is green, 1 and 2 are orange, 3 and 4 are red, and 5 to 7 are light
        // grey. Any other status leaves whatever colour the recycled badge had from its last bind.
        if (myOrderBuyBean.getStatus()==0){
            gradientDrawable.setColor(Color.parseColor("#7ED321"));
        }else if (myOrderBuyBean.getStatus()==1||myOrderBuyBean.getStatus()==2){
            gradientDrawable.setColor(Color.parseColor("#FFA234"));
        }else if (myOrderBuyBean.getStatus()==3||myOrderBuyBean.getStatus()==4){
            gradientDrawable.setColor(Color.parseColor("#F74245"));
        } else if (myOrderBuyBean.getStatus()==5||myOrderBuyBean.getStatus()==6||myOrderBuyBean.getStatus()==7){
            gradientDrawable.setColor(Color.parseColor("#EEEEEE"));
        }

        // Type 1 hides the zone label and type 2 shows it with the zone text. Other type ids keep
        // the visibility left over from an earlier bind.
        if (myOrderBuyBean.getGoods_big_type_id()==1){
            holder.areaTv.setVisibility(View.GONE);
        }else if (myOrderBuyBean.getGoods_big_type_id()==2){
            holder.areaTv.setVisibility(View.VISIBLE);
            holder.areaTv.setText(myOrderBuyBean.getZone());
        }

        GlideUtil.loadTribePic(context,myOrderBuyBean.getGoods_img_url(),holder.img);

        // New listeners are set on every bind and capture the bind-time position, which is used
        // both as the callback's index and to read the row from data when the click happens.
        holder.itemView.setOnClickListener(
                (v)->{
                    if (getRecItemClick() != null)
                        getRecItemClick().onItemClick(position, data.get(position),"item",holder);
                }
        );

        // Uses the same callback as a row click, and the "btn" string is the only thing that tells
        // the two apart.
        holder.goBtn.setOnClickListener(
                (v)->{
                    if (getRecItemClick() != null)
                        getRecItemClick().onItemClick(position, data.get(position),"btn",holder);
                }
        );



    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_transaction;
    }

    /**
     * The fields are package-private so that the binding class can assign them during
     * ButterKnife.bind in the constructor.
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
