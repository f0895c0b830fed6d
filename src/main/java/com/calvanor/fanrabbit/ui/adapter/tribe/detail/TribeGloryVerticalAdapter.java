/*
 * Binds GlobalGloryBean entries as cells with a picture and a title, and forwards a cell tap to
 * the adapter's RecyclerItemCallback with tag 0. The cells inflate item_glory_horizontal, so this
 * grid shares its cell design with anything else using that layout.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.GlobalGloryBean;
import com.calvanor.fanrabbit.utils.GlideUtil;

/**
 * The glory wall's grid of entries that are not pinned: picture and title, as in
 * TribeGloryHorizontalAdapter's pinned row.
 */
public class TribeGloryVerticalAdapter extends SimpleRecAdapter<GlobalGloryBean, TribeGloryVerticalAdapter.TribeGloryVerticalHolder> {

    public TribeGloryVerticalAdapter(Context context) {
        super(context);
    }

    @Override
    public TribeGloryVerticalHolder newViewHolder(View itemView) {
        return new TribeGloryVerticalHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TribeGloryVerticalHolder holder, final int position) {
        GlobalGloryBean bean = data.get(position);
        holder.mTvGloryDesc.setText(bean.getTitle());
        // The picture URL is passed straight to GlideUtil.loadNormalImage, which handles the
        // loading.
        GlideUtil.loadNormalImage(context, bean.getImage(), holder.mIvGloryPic);
        // When tapped, the listener looks the entry up again by the captured position. It
        // therefore reports whatever sits at that index at tap time, not necessarily the bean
        // bound here. If no callback is set, the tap is dropped.
        holder.itemView.setOnClickListener(v -> {
            if (getRecItemClick() != null)
                getRecItemClick().onItemClick(position, data.get(position), 0, holder);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_glory_horizontal;
    }

    public static class TribeGloryVerticalHolder extends RecyclerView.ViewHolder {
        ImageView mIvGloryPic;
        TextView mTvGloryDesc;

        TribeGloryVerticalHolder(View itemView) {
            super(itemView);
            mIvGloryPic = (ImageView) itemView.findViewById(R.id.iv_glory_pic);
            mTvGloryDesc = (TextView) itemView.findViewById(R.id.tv_glory_desc);
        }
    }
}
