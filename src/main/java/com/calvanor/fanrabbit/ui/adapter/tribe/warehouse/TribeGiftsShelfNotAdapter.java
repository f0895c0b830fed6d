/*
 * Shows a tribe's gifts that are not yet on the shelf as RecyclerView rows, each filled from one
 * DataBean of the inherited data list. newViewHolder wraps a row view in a ViewHolder, which binds
 * its fields, and onBindViewHolder copies the bean into those views. A flag fixed at construction
 * picks one of two looks for every row. Overdue rows get a grey card and no buttons. The other
 * rows show two buttons whose taps go to the item click listener with the row position, bean,
 * button id and holder.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.warehouse;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.TribeGiftsShelfNotBean;
import com.calvanor.fanrabbit.utils.GlideUtil;

/**
 * 部落未上架礼包
 */
public class TribeGiftsShelfNotAdapter extends SimpleRecAdapter<TribeGiftsShelfNotBean.DataBean,
        TribeGiftsShelfNotAdapter.ViewHolder> {

    /**
     * Set only in the constructor, so all rows of one adapter share the same look.
     */
    private boolean isOverDueStatus;

    public TribeGiftsShelfNotAdapter(Context context, boolean isOverDueStatus) {
        super(context);
        this.isOverDueStatus = isOverDueStatus;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Binds one gift row: every row fills the icon, quantity, name and platform icons. Overdue rows
     * then get the greyed card and hide the buttons.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final TribeGiftsShelfNotBean.DataBean dataBean = data.get(position);

        // A bean without a game skips the image load.
        if (dataBean.game != null)
            GlideUtil.loadNormalImage(context, dataBean.game.icon_token, holder.mIvGameIcon);
        holder.mTvLastQuantity.setText(dataBean.total_quantity);
        holder.mTvGiftName.setText(dataBean.name);

        // os picks the platform icons: "1" shows both, "2" only Android and "3" only iOS. Any
        // other value matches no case and leaves both icons as they were. A null os throws
        // NullPointerException, because a switch on a String calls hashCode.
        switch (dataBean.os) {
            case "1":
                holder.mIvIos.setVisibility(View.VISIBLE);
                holder.mIvAndroid.setVisibility(View.VISIBLE);
                break;
            case "2":
                holder.mIvIos.setVisibility(View.GONE);
                holder.mIvAndroid.setVisibility(View.VISIBLE);
                break;
            case "3":
                holder.mIvIos.setVisibility(View.VISIBLE);
                holder.mIvAndroid.setVisibility(View.GONE);
                break;
        }

        // Because the flag is fixed, an overdue adapter never sets button listeners; it only hides
        // the group that holds them.
        if (isOverDueStatus) {
            holder.mLlLastContainer.setBackground(getDrawable(R.drawable.bg_d9d9d9_radius_10));
            holder.mLlLastBtnGroup.setVisibility(View.GONE);
        } else {
            holder.mLlLastContainer.setBackground(getDrawable(R.drawable.bg_search_edit));
            holder.mLlLastBtnGroup.setVisibility(View.VISIBLE);

            // Both buttons report through the same callback and are told apart by v.getId().
            // position and dataBean are the values captured at bind time. When no listener is set,
            // the tap is ignored.
            holder.mBtnDistribution.setOnClickListener(v -> {
                if (getRecItemClick() != null)
                    getRecItemClick().onItemClick(position, dataBean, v.getId(), holder);
            });
            holder.btShelfOn.setOnClickListener(v -> {
                if (getRecItemClick() != null)
                    getRecItemClick().onItemClick(position, dataBean, v.getId(), holder);
            });


        }
    }

    @Override
    public int getLayoutId() {
        // Row layout; every id the ViewHolder binds must exist in the view it is given, or binding
        // throws IllegalStateException.
        return R.layout.item_tribe_gifts_shelf_not;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_game_icon)
        ImageView mIvGameIcon;
        @BindView(R.id.tv_game_name)
        TextView mTvGameName;
        @BindView(R.id.tv_gift_name)
        TextView mTvGiftName;
        @BindView(R.id.tv_gift_source)
        TextView mTvGiftSource;
        @BindView(R.id.iv_android)
        ImageView mIvAndroid;
        @BindView(R.id.iv_ios)
        ImageView mIvIos;
        @BindView(R.id.tv_receive_condition)
        TextView mTvReceiveCondition;
        @BindView(R.id.tv_contribution_value)
        TextView mTvContributionValue;
        @BindView(R.id.tv_last_quantity)
        TextView mTvLastQuantity;
        @BindView(R.id.btDistribution)
        Button mBtnDistribution;
        @BindView(R.id.btShelfOn)
        Button btShelfOn;
        @BindView(R.id.ll_last_btn_group)
        LinearLayout mLlLastBtnGroup;
        @BindView(R.id.ll_last_container)
        LinearLayout mLlLastContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds the matching _ViewBinding class and fills the annotated
            // fields from itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
