/*
 * Fills the rows for a tribe's past honours, turning each GlobalGloryBean into an
 * item_glory_horizontal row with its title and an image loaded via GlideUtil.loadNormalImage.
 * newViewHolder wraps each row in a TribeGloryHorizontalHolder whose views ButterKnife binds.
 * onBindViewHolder fills them and sends row taps to the inherited item-click listener with tag 0.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.GlobalGloryBean;
import com.calvanor.fanrabbit.utils.GlideUtil;

/**
 * 部落往日荣耀
 */
public class TribeGloryHorizontalAdapter extends SimpleRecAdapter<GlobalGloryBean, TribeGloryHorizontalAdapter.TribeGloryHorizontalHolder> {


    public TribeGloryHorizontalAdapter(Context context) {
        super(context);
    }

    @Override
    public TribeGloryHorizontalHolder newViewHolder(View itemView) {
        return new TribeGloryHorizontalHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TribeGloryHorizontalHolder holder, final int position) {
        final GlobalGloryBean bean = data.get(position);
        if (bean != null) {
            holder.mTvGloryDesc.setText(bean.getTitle());
            GlideUtil.loadNormalImage(context, bean.getImage(), holder.mIvGloryPic);
            holder.itemView.setOnClickListener(v -> {
                if (getRecItemClick() != null)
                    getRecItemClick().onItemClick(position, data.get(position), 0, holder);
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_glory_horizontal;
    }


    public static class TribeGloryHorizontalHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_glory_pic)
        ImageView mIvGloryPic;
        @BindView(R.id.tv_glory_desc)
        TextView mTvGloryDesc;

        TribeGloryHorizontalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
