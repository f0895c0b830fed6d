/*
 * Lists appeal orders, binding each MyAppealOrderBean.AppealOrderList to a row that shows its work
 * number, type name and time. The row also has a status badge whose fill and text color follow the
 * status id. SimpleRecAdapter supplies the data list and the item-click callback. Each row's
 * holder gets its fields from ButterKnife before binding.
 */
package com.calvanor.fanrabbit.ui.adapter.mine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.MyAppealOrderBean;

public class MyAppealOrderAdapter extends SimpleRecAdapter<MyAppealOrderBean.AppealOrderList, MyAppealOrderAdapter.MyAppealOrderHolder> {


    public MyAppealOrderAdapter(Context cxt) {
        super(cxt);
    }

    @Override
    public MyAppealOrderHolder newViewHolder(View view) {
        return new MyAppealOrderHolder(view);
    }

    @Override
    public void onBindViewHolder(MyAppealOrderHolder holder, int position) {
        final MyAppealOrderBean.AppealOrderList bean = data.get(position);
        holder.tvOrderId.setText(bean.getWork_no());
        holder.tvProblem.setText(bean.getType_name());
        holder.tvTime.setText(bean.getTime());
        holder.btnType.setText(bean.getStatus_name());
        // mutate() gives this badge its own drawable state, so setColor here does not recolor
        // other views sharing the same background. The cast requires btn_type's background to be a
        // GradientDrawable.
        GradientDrawable btnDrawable = (GradientDrawable) holder.btnType.getBackground().mutate();
        // Only ids 1, 2 and 3 set a fill; any other id leaves the fill as it already is.
        if (bean.getStatus_id() == 1) {
            btnDrawable.setColor(Color.parseColor("#7ED321"));
        } else if (bean.getStatus_id() == 2) {
            btnDrawable.setColor(Color.parseColor("#FFA234"));
        } else if (bean.getStatus_id() == 3) {
            btnDrawable.setColor(Color.parseColor("#EEEEEE"));
        }

        // Status 3 pairs the light grey fill with grey text; every other id gets white text.
        if (bean.getStatus_id() == 3) {
            holder.btnType.setTextColor(Color.parseColor("#999999"));
        } else {
            holder.btnType.setTextColor(Color.parseColor("#ffffff"));
        }

        // The position is captured at bind time and read again on click. With no callback set, the
        // tap does nothing. The "item" tag tells the callback the whole row was tapped.
        holder.itemView.setOnClickListener(v -> {
            if (getRecItemClick() != null) {
                getRecItemClick().onItemClick(position, data.get(position), "item", holder);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_my_appeal_order;
    }


    public class MyAppealOrderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_order_id)
        TextView tvOrderId;
        @BindView(R.id.tv_problem)
        TextView tvProblem;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.btn_type)
        TextView btnType;

        MyAppealOrderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
