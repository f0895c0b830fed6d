/*
 * Lists users, each with avatar, keyword-highlighted name and a date, and optionally lets the user
 * tick several of them. onBindViewHolder restores each row's check from selectList, then attaches
 * a listener that adds or removes that row's bean and reports the whole list through
 * OnSelectChangeListener. Row taps are passed to the base adapter's item-click listener.
 * setKeyword redraws at once so highlights follow the search term.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.GlobalUserBean;
import com.calvanor.fanrabbit.utils.GlideUtil;
import com.calvanor.fanrabbit.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TribeAddedRecordsListAdapter extends SimpleRecAdapter<GlobalUserBean, TribeAddedRecordsListAdapter.ViewHolder> {
    private OnSelectChangeListener onSelectChangeListener;
    private boolean isShowCheckBox = false;
    /**
     * Holds the ticked users. Membership is decided by GlobalUserBean's equals through contains
     * and remove, and the list survives data changes because nothing here clears it.
     */
    List<GlobalUserBean> selectList = new ArrayList<>();
    private String keyword;

    public TribeAddedRecordsListAdapter(Context context) {
        super(context);
    }
    public TribeAddedRecordsListAdapter(Context context, boolean isShowCheckBox) {
        super(context);
        this.isShowCheckBox = isShowCheckBox;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_tribe_blacklist_list;
    }
    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener){
        this.onSelectChangeListener = onSelectChangeListener;
    }
    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mCbPick.setVisibility(isShowCheckBox?View.VISIBLE:View.GONE);
        holder.mTvUserName.setText(StringUtil.getSearchSpanString(data.get(position).getUsername(),keyword));
        // getCreated is read as a string of seconds and scaled to milliseconds, e.g. "1700000000"
        // becomes 1700000000000. A non-numeric or null value throws NumberFormatException during
        // bind.
        holder.mTvDate.setText(Kits.Date.getYmd(Long.parseLong(data.get(position).getCreated())*1000));
        GlideUtil.loadUserAvatar(context,data.get(position).getAvatar(),holder.mIvAvatar);
        // detach the recycled row's listener so restoring the state doesn't touch another item
        holder.mCbPick.setOnCheckedChangeListener(null);
        holder.mCbPick.setChecked(selectList.contains(data.get(position)));
        // Both branches are guarded, so a repeated check or uncheck does not duplicate or fail.
        // The listener receives the live list, not a copy.
        holder.mCbPick.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!selectList.contains(data.get(position))&&isChecked) {
                selectList.add(data.get(position));
                if(onSelectChangeListener!=null)onSelectChangeListener.onSelectChange(selectList);
            }else if(selectList.contains(data.get(position))&&!isChecked){
                selectList.remove(data.get(position));
                if(onSelectChangeListener!=null)onSelectChangeListener.onSelectChange(selectList);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getRecItemClick()!=null){
                    // The listener receives the row position, the bean, 0 and the holder.
                    getRecItemClick().onItemClick(position,data.get(position),0,holder);
                }
            }
        });

    }

    /**
     * Unlike the member list adapter, this setter redraws every row so that the new highlight
     * appears at once.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_pick)
        CheckBox mCbPick;
        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.tv_user_name)
        TextView mTvUserName;
        @BindView(R.id.tv_date)
        TextView mTvDate;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
    public interface OnSelectChangeListener {
        void onSelectChange(List<GlobalUserBean> selectList);
    }
}
