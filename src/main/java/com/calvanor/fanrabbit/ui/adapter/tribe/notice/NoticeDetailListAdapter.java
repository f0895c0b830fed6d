/*
 * Lists notices with a title, author, date, text and zero, one or several pictures, on top of
 * SimpleRecAdapter, which supplies data, context and the item click callback. Each bind fills a
 * row from its bean. setEdit turns every row's delete icon on or off by redrawing the whole list.
 * Tapping the single picture posts a ViewImageEvent on the bus, and tapping delete hands the row
 * to the item click callback if one is set.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.notice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.easeui.widget.GlideRoundTransform;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.event.ViewImageEvent;
import com.calvanor.fanrabbit.domain.impl.NoticeListBean;
import com.calvanor.fanrabbit.ui.adapter.PicGridAdapter;

import java.util.List;

public class NoticeDetailListAdapter extends SimpleRecAdapter<NoticeListBean.BullentInListBean.DataBean, NoticeDetailListAdapter.ViewHolder> {
    private boolean isEdit;

    public NoticeDetailListAdapter(Context context) {
        super(context);
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mTvNoticeTitle.setText(data.get(position).getTitle());
        holder.mTvAuthor.setText(data.get(position).getUsername());
        holder.mTvContent.setText(data.get(position).getContent());
        // created is read as seconds and scaled to milliseconds before getYmdDot formats it; for
        // example, 90 becomes 90000.
        holder.mTvDate.setText(Kits.Date.getYmdDot(Long.valueOf(data.get(position).getCreated()) * 1000));

        List<String> imgGirds = data.get(position).getImages();

        // Both picture views start hidden on every bind because holders are reused; a null or
        // empty list leaves them hidden.
        holder.mIvNoticePic.setVisibility(View.GONE);
        holder.mXlvNoticePicGrid.setVisibility(View.GONE);

        if (imgGirds != null && imgGirds.size() > 1) {
            holder.mXlvNoticePicGrid.setVisibility(View.VISIBLE);

            // Several pictures get a fresh PicGridAdapter on each bind, filled after it is
            // attached to the grid.
            PicGridAdapter mPicGirdItemAdapter = new PicGridAdapter(context);
            holder.mXlvNoticePicGrid.setAdapter(mPicGirdItemAdapter);

            mPicGirdItemAdapter.setData(imgGirds);
        } else if (imgGirds != null && imgGirds.size() == 1) {
            holder.mIvNoticePic.setVisibility(View.VISIBLE);
            // Exactly one picture is shown alone, loaded by Glide with a rounded-corner transform.
            Glide.with(context).load(imgGirds.get(0)).apply(new RequestOptions().transform(new GlideRoundTransform(context, 8, true))).into(holder.mIvNoticePic);
        }

        // 查看图片
        holder.mIvNoticePic.setOnClickListener(view -> {
            // Opens the viewer at index 0 with the bean's whole picture list; the listener is set
            // even when the view is hidden.
            BusProvider.getBus().post(new ViewImageEvent(data.get(position).getImages(), 0));
        });

        holder.mIvDelete.setVisibility(isEdit ? View.VISIBLE : View.GONE);

        // 删除
        holder.mIvDelete.setOnClickListener(view -> {
            // Action code 1 marks this as the delete tap; position is the one captured at this
            // bind.
            if (getRecItemClick() != null)
                getRecItemClick().onItemClick(position, data.get(position), 1, holder);
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_notice_detali_list;
    }



    /**
     * Fields stay package-private because the ButterKnife binding class assigns them directly when
     * ButterKnife.bind runs.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_notice_title)
        TextView mTvNoticeTitle;
        @BindView(R.id.iv_delete)
        ImageView mIvDelete;
        @BindView(R.id.tv_author)
        TextView mTvAuthor;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.xlv_notice_pic_grid)
        RecyclerView mXlvNoticePicGrid;
        @BindView(R.id.iv_notice_pic)
        ImageView mIvNoticePic;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
