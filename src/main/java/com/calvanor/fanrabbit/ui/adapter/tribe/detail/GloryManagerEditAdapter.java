/*
 * Binds a list of glory items into rows that have a checkbox, an image, a title, a date and two
 * buttons. Whether the list holds pinned or unpinned glories is fixed at construction, and a
 * delete mode shows the checkboxes. A tap on the row or on either button is forwarded to the
 * inherited item-click listener with an integer flag, so the caller can tell which action was
 * chosen. The checkbox writes its state straight into the item's selected field, and the add and
 * remove methods change the shared data list and then redraw every row.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.log.XLog;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.GlobalGloryBean;
import com.calvanor.fanrabbit.utils.GlideUtil;

import java.util.List;

/**
 * 荣耀管理
 */

public class GloryManagerEditAdapter extends SimpleRecAdapter<GlobalGloryBean, GloryManagerEditAdapter.GloryManagerEditHolder> {
    /**
     * Third argument of onItemClick, telling the listener which action fired: the row sends 3 and
     * the right button sends 1. The left button sends 0 when isTopGlory is true and 2 when it is
     * false.
     */
    private static final int CANCEL_TOP_FLAG = 0;
    private static final int DELETE_FLAG = 1;
    private static final int SUBMIT_TOP_FLAG = 2;
    private static final int DETAIL_FLAG = 3;
    //是不是置顶荣耀
    private boolean isTopGlory = true;
    //是不是删除模式
    private boolean isDeleteModel = false;

    public GloryManagerEditAdapter(Context context, boolean isTopGlory) {
        super(context);
        this.isTopGlory = isTopGlory;
    }

    /**
     * Binding reads isDeleteModel for every row, so the full refresh shows or hides all the
     * checkboxes at once.
     */
    public void switchModel(boolean isDeleteModel) {
        this.isDeleteModel = isDeleteModel;
        notifyDataSetChanged();
    }

    /**
     * 删除多项
     *
     * @param datas
     */
    public void removeSomeItem(List<GlobalGloryBean> datas) {
        // removeAll drops every list element that equals any element of datas, so repeated entries
        // are all removed. Every row is then redrawn, not only the ones that were removed.
        data.removeAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 删除一个
     *
     * @param position
     */
    public void removeOneItem(int position) {
        XLog.e("要删除的position 是" + position);
        // remove(int) throws IndexOutOfBoundsException when position is not within 0 to size - 1,
        // and in that case nothing is redrawn.
        data.remove(position);
        XLog.e("the data is" + data);
        notifyDataSetChanged();
    }

    public void removeOneItem(GlobalGloryBean datas) {
        data.remove(datas);
        notifyDataSetChanged();
    }

    /**
     * 添加一个
     *
     * @param datas
     */
    public void addOneItem(GlobalGloryBean datas) {
        data.add(datas);
        notifyDataSetChanged();
    }

    @Override
    public GloryManagerEditHolder newViewHolder(View view) {
        return new GloryManagerEditHolder(view);
    }

    @Override
    public void onBindViewHolder(GloryManagerEditHolder holder, int position) {
        // These two calls run before the null check, so even a row with a null item gets the
        // current button label and checkbox visibility.
        holder.setBtnMsg(isTopGlory);
        holder.setDeleteModel(isDeleteModel);
        GlobalGloryBean item = data.get(position);
        if (item != null) {
            GlideUtil.loadNormalImage(context, item.getImage(), holder
                    .mIvGloryPic);
            holder.mTvGloryName.setText(String.valueOf(item.getId()));
            holder.mTvGloryName.setText(item.getTitle());
            // createdDate is parsed as a whole number of seconds and multiplied by 1000 before
            // getYmd formats it. For example, "1500000000" becomes 1500000000000. A non-numeric
            // string makes Long.valueOf throw NumberFormatException.
            holder.mTvGloryDate.setText(Kits.Date.getYmd(Long.valueOf(item.getCreatedDate()) * 1000));
            holder.itemView.setOnClickListener(v -> {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, data.get(position), DETAIL_FLAG, holder);
                }
            });
            //删除荣耀
            holder.mTvGloryRightBtn.setOnClickListener(v -> {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, data.get(position), DELETE_FLAG, holder);
                }
            });
            //置顶荣耀 取消置顶
            holder.mTvGloryLeftBtn.setOnClickListener(v -> {
                if (getRecItemClick() != null) {
                    // The flag matches the label that setBtnMsg gave this same button, because
                    // both read isTopGlory.
                    getRecItemClick().onItemClick(position, data.get(position), isTopGlory ? CANCEL_TOP_FLAG : SUBMIT_TOP_FLAG, holder);
                }
            });
            //多选删除，先移除复用视图上的旧监听
            holder.mCbGloryCheckStatus.setOnCheckedChangeListener(null);
            // Restoring the box from the item's selected flag keeps a reused row from showing the
            // previous item's tick.
            holder.mCbGloryCheckStatus.setChecked(item.isSelected());
            holder.mCbGloryCheckStatus.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // A tick is stored on the item itself, so the selection survives scrolling and can
                // be collected from the data list for removeSomeItem.
                data.get(position).setSelected(isChecked);
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_glory_manager;
    }

    public static class GloryManagerEditHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_glory_check)
        CheckBox mCbGloryCheckStatus;
        @BindView(R.id.iv_glory_pic)
        ImageView mIvGloryPic;
        @BindView(R.id.tv_glory_name)
        TextView mTvGloryName;
        @BindView(R.id.tv_glory_date)
        TextView mTvGloryDate;
        @BindView(R.id.tv_glory_left_btn)
        TextView mTvGloryLeftBtn;
        @BindView(R.id.tv_glory_right_btn)
        TextView mTvGloryRightBtn;

        GloryManagerEditHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void setDeleteModel(boolean deleteModel) {
            if (deleteModel) {
                mCbGloryCheckStatus.setVisibility(View.VISIBLE);
            } else {
                mCbGloryCheckStatus.setVisibility(View.GONE);
            }
        }

        //设置左侧按钮文字
        void setBtnMsg(boolean isTop) {
            if (isTop) {
                mTvGloryLeftBtn.setText(R.string.text_cancel_to_top);
            } else {
                mTvGloryLeftBtn.setText(R.string.text_submit_top);
            }

        }

    }

}
