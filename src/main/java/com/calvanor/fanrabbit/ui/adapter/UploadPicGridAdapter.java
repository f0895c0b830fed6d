/*
 * Shows the images picked for upload in a grid. An entry flagged isAdd is drawn as the add-picture
 * placeholder with no delete icon, and every other entry shows its image URI with a delete icon.
 * Taps on the cell and on the delete icon both go to the item click listener with a tag that names
 * the action. Nothing in this class changes the list.
 */
package com.calvanor.fanrabbit.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.UploadImgBean;
import com.calvanor.fanrabbit.utils.GlideUtil;

/**
 * 功能描述: 上传图片网格列表
 */

public class UploadPicGridAdapter extends SimpleRecAdapter<UploadImgBean, UploadPicGridAdapter.ViewHolder> {


    public UploadPicGridAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Both the icon's visibility and the image follow isAdd: add entries show the add_pic
        // drawable, and the others load getImgUri through GlideUtil.
        holder.mIvDelete.setVisibility(data.get(position).isAdd() ? View.GONE : View.VISIBLE);
        if (!data.get(position).isAdd()) {
            GlideUtil.loadNormalImage(context, data.get(position).getImgUri(), holder.mIvPic);
        } else {
            holder.mIvPic.setImageResource(R.drawable.add_pic);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    // Tag 0 marks a tap on the add placeholder and 1 a tap on a picture; with no
                    // listener set, nothing happens.
                    getRecItemClick().onItemClick(position, data.get(position), data.get(position).isAdd() ? 0 : 1, holder);
                }
            }
        });
        holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    // Tag 2 marks a delete request for the entry at the bound position.
                    getRecItemClick().onItemClick(position, data.get(position), 2, holder);
                }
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
