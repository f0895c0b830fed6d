/*
 * Renders a tribe's development timeline, turning each GlobalCourseListBean in the inherited data
 * list into a row with a dot-formatted date and a description. newViewHolder wraps each inflated
 * item_tribe_develoipment_list row in a TribeDevelopmentHolder whose views ButterKnife fills, and
 * onBindViewHolder sets them per position. The edit flag is fixed at construction; when true,
 * every row gets hint-coloured text and shows the edit button, whose clicks reach the shared
 * item-click listener with tag 1.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.Kits;

import com.hyphenate.util.DensityUtil;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.GlobalCourseListBean;

/**
 * 部落发展列表
 */
public class TribeDevelopmentAdapter extends SimpleRecAdapter<GlobalCourseListBean, TribeDevelopmentAdapter.TribeDevelopmentHolder> {

    /**
     * Only the two-argument constructor sets this, and every bind reads it.
     */
    boolean isEdit = false;

    public TribeDevelopmentAdapter(Context context) {
        super(context);
    }

    public TribeDevelopmentAdapter(Context context, boolean isEdit) {
        super(context);
        this.isEdit = isEdit;
    }

    @Override
    public TribeDevelopmentHolder newViewHolder(View itemView) {
        return new TribeDevelopmentHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TribeDevelopmentHolder holder, final int position) {
        final GlobalCourseListBean bean = data.get(position);
        if (bean != null) {
            // getPathDate is treated as seconds and multiplied by 1000 to give the milliseconds
            // getYmdDot takes, so 1500000000 becomes 1500000000000.
            holder.tvDevelopmentDate.setText(Kits.Date.getYmdDot(Long.valueOf(bean.getPathDate()) * 1000));
            holder.tvDevelopmentDesc.setText(bean.getContent());
            // Padding and the top line are set in every branch because holders are recycled across
            // positions. The first row gets 20dp top padding and no top line, and the last row
            // gets 20dp bottom padding. In a one-item list the first branch wins, so that row has
            // no bottom padding.
            if (position == 0) {
                holder.itemView.setPadding(0, DensityUtil.dip2px(context, 20),
                        0, 0);
                holder.viewDevelopmentTop.setVisibility(View.GONE);
            } else if (position == data.size() - 1) {
                holder.itemView.setPadding(0, 0,
                        0, DensityUtil.dip2px(context, 20));
                holder.viewDevelopmentTop.setVisibility(View.VISIBLE);
            }else {
                holder.itemView.setPadding(0, 0,
                        0, 0);
                holder.viewDevelopmentTop.setVisibility(View.VISIBLE);
            }
            // Tag 1 marks an edit-button click. The listener is looked up at click time, so one
            // set after binding still receives it.
            holder.ibEdit.setOnClickListener(v -> {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, 1, holder);
                }
            });
        }
        if (isEdit) {
            holder.tvDevelopmentDate.setTextColor(getColor(R.color.hint_color));
            holder.tvDevelopmentDate.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
            holder.tvDevelopmentDesc.setTextColor(getColor(R.color.hint_color));
            holder.ibEdit.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_tribe_develoipment_list;
    }

    public static class TribeDevelopmentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_development_top)
        View viewDevelopmentTop;
        @BindView(R.id.tv_development_date)
        TextView tvDevelopmentDate;
        @BindView(R.id.view_development_bottom)
        View viewDevelopmentBottom;
        @BindView(R.id.tv_development_desc)
        TextView tvDevelopmentDesc;
        @BindView(R.id.ib_edit)
        ImageButton ibEdit;

        TribeDevelopmentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
