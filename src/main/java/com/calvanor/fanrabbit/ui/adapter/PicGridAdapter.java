/*
 * Shows a view-only grid of images given as strings, loading each cell through GlideUtil and
 * hiding its delete icon. Tapping a cell posts a ViewImageEvent on the shared bus, carrying the
 * whole list and the tapped position, so the full-size viewer can open at that image. The row
 * layout is the upload grid's, so the delete view is present but hidden here.
 */
package com.calvanor.fanrabbit.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;

import com.hyphenate.util.DensityUtil;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.event.ViewImageEvent;
import com.calvanor.fanrabbit.utils.GlideUtil;

/**
 * 功能描述: 图片网格列表
 */

public class PicGridAdapter extends SimpleRecAdapter<String, PicGridAdapter.ViewHolder> {


    public PicGridAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mIvDelete.setVisibility(View.GONE);
        // The cast needs a GridLayoutManager. The 5dp right and bottom margins are converted to
        // pixels for the screen density and space each cell from its neighbours.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        params.setMargins(0, 0, DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 5));
        GlideUtil.loadNormalImage(context, data.get(position), holder.mIvPic);
        // The listener keeps the position from bind time together with the full data list, so the
        // event names the tapped image within the list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //启动浏览大图
                BusProvider.getBus().post(new ViewImageEvent(data, position));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_upload_pic_grid;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_delete)
        ImageView mIvDelete;
        @BindView(R.id.iv_pic)
        ImageView mIvPic;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
