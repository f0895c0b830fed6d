/*
 * Lists a tribe's legions, filling an item_legion_list row from each DataBean in the inherited
 * data list. Each row shows an icon loaded through GlideUtil.loadTribePic, the army title and a
 * member count. newViewHolder wraps each inflated row in a TribeLegionHolder bound by ButterKnife,
 * and onBindViewHolder fills it per position. A tap on the row passes the position, bean and tag 0
 * to the item-click listener when one is set.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.TribeArmyListBean;
import com.calvanor.fanrabbit.utils.GlideUtil;

/**
 * 部落军团列表
 */
public class TribeLegionAdapter extends SimpleRecAdapter<TribeArmyListBean.ArmyListBean.DataBean, TribeLegionAdapter.TribeLegionHolder> {

    public TribeLegionAdapter(Context context) {
        super(context);
    }

    @Override
    public TribeLegionHolder newViewHolder(View itemView) {
        return new TribeLegionHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TribeLegionHolder holder, final int position) {
        final TribeArmyListBean.ArmyListBean.DataBean bean = data.get(position);
        if (bean != null) {
            GlideUtil.loadTribePic(context, bean.getIcon(), holder.mIvLegionPic);
            holder.mTvLegionName.setText(bean.getArmyTitle());
            // The limit gets a leading slash and the current count goes into its own view. With
            // getHasMember giving "12" and getStintMember 50, the two texts are "12" and "/50".
            holder.mTvLegionAll.setText("/" + bean.getStintMember());
            holder.mTvLegionOnline.setText(bean.getHasMember());
            holder.itemView.setOnClickListener(v -> {
                if (getRecItemClick() != null) {
                    // The listener is fetched at click time, so one set after the rows are bound
                    // still receives clicks.
                    getRecItemClick().onItemClick(position, bean, 0, holder);
                }
            });
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_legion_list;
    }


    public static class TribeLegionHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_legion_pic)
        ImageView mIvLegionPic;
        @BindView(R.id.tv_legion_name)
        TextView mTvLegionName;
        @BindView(R.id.ll_legion_more)
        LinearLayout mLlLegionMore;
        @BindView(R.id.tv_legion_online)
        TextView mTvLegionOnline;
        @BindView(R.id.tv_legion_offline)
        TextView mTvLegionAll;

        TribeLegionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
