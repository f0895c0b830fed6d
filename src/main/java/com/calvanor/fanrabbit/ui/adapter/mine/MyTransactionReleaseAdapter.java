/*
 * Binds MyOrderBuyBean entries from the SimpleRecAdapter data list into transaction rows. The
 * numeric status sets the status label's colors, the action button's text and whether the button
 * is visible; the goods type decides whether a zone is shown. Row taps and button taps both go to
 * the one item-click listener from the base adapter, with the tags "item" and "btn" to tell them
 * apart, so that listener decides what each tap does.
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

public class MyTransactionReleaseAdapter extends SimpleRecAdapter<MyOrderBuyBean, MyTransactionReleaseAdapter.MyTransactionHolder> {
    private String fromType;

    public MyTransactionReleaseAdapter(Context context, String type) {
        super(context);
        this.fromType = type;
    }

    @Override
    public MyTransactionHolder newViewHolder(View view) {
        return new MyTransactionHolder(view);
    }

    @Override
    public void onBindViewHolder(MyTransactionHolder holder, int position) {
        final MyOrderBuyBean model = data.get(position);

        holder.title.setText(model.getGoods_name());
        holder.price.setText(model.getPrice());
        holder.time.setText("发布时间：" + model.getCreate_at());

        // The label's background is recolored in place below, so the background set in the layout
        // must be a GradientDrawable or this cast throws.
        GradientDrawable background = (GradientDrawable) holder.payStatueBtn.getBackground();
        holder.payStatueBtn.setText(model.getStatusName());

        // Statuses 3 and 5 get grey text, which goes with the light grey fill chosen below; every
        // other status gets white text.
        if (model.getStatus() == 3 || model.getStatus() == 5)
            holder.payStatueBtn.setTextColor(Color.parseColor("#999999"));
        else
            holder.payStatueBtn.setTextColor(Color.parseColor("#FFFFFF"));

        // Status 0 or 4 gives a red fill, 1 or 2 orange, and 3 or 5 light grey; any other status
        // sets no color, so the fill keeps whatever the drawable last had.
        if (model.getStatus() == 0 || model.getStatus() == 4)
            background.setColor(Color.parseColor("#F74245"));
        else if (model.getStatus() == 1 || model.getStatus() == 2)
            background.setColor(Color.parseColor("#FFA234"));
        else if (model.getStatus() == 3 || model.getStatus() == 5)
            background.setColor(Color.parseColor("#EEEEEE"));

        // Only status 1 gets the take-down label; every other status shows the delete label.
        if (model.getStatus() == 1) {
            holder.btn.setText("下架");
        } else {
            holder.btn.setText("删除");
        }
        // Status 2 hides the button with INVISIBLE rather than GONE, so the row keeps its space
        // and its layout does not shift.
        if (model.getStatus() == 2)
            holder.btn.setVisibility(View.INVISIBLE);
        else
            holder.btn.setVisibility(View.VISIBLE);

        // Goods type 1 hides the zone and type 2 shows it; any other type id leaves the visibility
        // and text from the row's previous binding.
        if (model.getGoods_big_type_id() == 1) {
            holder.areaTv.setVisibility(View.GONE);
        } else if (model.getGoods_big_type_id() == 2) {
            holder.areaTv.setVisibility(View.VISIBLE);
            //区
            holder.areaTv.setText(model.getZone());
        }

        GlideUtil.loadTribePic(context, model.getGoods_img_url(), holder.img);

        // The listener captures the bind-time position and reads data at that index when clicked,
        // so the list must still hold that position when the tap arrives.
        holder.itemView.setOnClickListener(v -> {
            if (getRecItemClick() != null)
                getRecItemClick().onItemClick(position, data.get(position), "item", holder);
        });

        // The "btn" tag is what lets the shared listener tell a button tap from the "item" tap on
        // the whole row.
        holder.btn.setOnClickListener(v -> {
            if (getRecItemClick() != null)
                getRecItemClick().onItemClick(position, data.get(position), "btn", holder);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_transaction;
    }

    public static class MyTransactionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.pay_statue)
        TextView payStatueBtn;
        @BindView(R.id.area_tv)
        TextView areaTv;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.order_time)
        TextView time;
        @BindView(R.id.btn)
        TextView btn;


        MyTransactionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
