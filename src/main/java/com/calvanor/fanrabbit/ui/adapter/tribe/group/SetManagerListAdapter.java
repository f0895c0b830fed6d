/*
 * Lists group members whose role can be revoked, either managers or muted members depending on
 * isSetBan. It fills avatar, name, level, sex and introduction from each ManagerListBean. The flag
 * is fixed at construction and passed to every new holder, which labels the one action button as
 * revoke manager or lift mute. A tap on that button reaches the item-click listener with type 0 in
 * both modes.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.group;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.hyphenate.util.DensityUtil;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.GroupSetMemberBean;
import com.calvanor.fanrabbit.utils.GlideUtil;

/**
 * Describe:设置/取消 管理员/禁言 adapter
 */
public class SetManagerListAdapter extends SimpleRecAdapter<GroupSetMemberBean.ManagerListBean, SetManagerListAdapter.ViewHolder> {
    /**
     * False by default, so the one-argument constructor gives manager mode.
     */
    boolean isSetBan = false;

    public SetManagerListAdapter(Context ctx) {
        super(ctx);
    }

    public SetManagerListAdapter(Context ctx, boolean isSetBan) {
        super(ctx);
        this.isSetBan = isSetBan;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        // The holder reads the flag only here, so it must be set before any rows are created.
        return new ViewHolder(itemView, isSetBan);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The padding is applied again on each bind: 15dp on the sides, 10dp on top and none
        // below, each turned into pixels for the screen density.
        holder.mRlRoot.setPadding(DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 15), 0);
        holder.mTvManagerName.setText(data.get(position).getUsername());
        holder.mTvManagerLevel.setText(String.format("LV%s", data.get(position).getLevel()));
        holder.mTvManagerIntroduction.setText(data.get(position).getIntroduction());
        // Gender "3" hides the sex icon; every other value shows it.
        holder.mIvManagerSex.setVisibility(data.get(position).getGender().equals("3") ? View.GONE : View.VISIBLE);
        // "1" picks the boy icon and any other value the girl icon; for "3" the image is still set
        // but stays hidden.
        holder.mIvManagerSex.setImageResource(data.get(position).getGender().equals("1") ? R.drawable.ic_is_boy : R.drawable.ic_is_girl);
        GlideUtil.loadUserAvatar(context, data.get(position).getAvatar(), holder.mIvManagerAvatar);
        holder.mTvManagerCancel.setOnClickListener(v -> {
            if (getRecItemClick() != null) {
                getRecItemClick().onItemClick(position, data.get(position), 0, holder);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_tribe_position_manager;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_manager_avatar)
        ImageView mIvManagerAvatar;
        @BindView(R.id.tv_manager_name)
        TextView mTvManagerName;
        @BindView(R.id.tv_manager_level)
        TextView mTvManagerLevel;
        @BindView(R.id.tv_manager_position)
        TextView mTvManagerPosition;
        @BindView(R.id.iv_manager_sex)
        ImageView mIvManagerSex;
        @BindView(R.id.ll_manager_user_info)
        LinearLayout mLlManagerUserInfo;
        @BindView(R.id.tv_manager_cancel)
        TextView mTvManagerCancel;
        @BindView(R.id.tv_manager_introduction)
        TextView mTvManagerIntroduction;
        @BindView(R.id.rl_root)
        RelativeLayout mRlRoot;

        /**
         * The position label is always hidden. In mute mode the button also gets the main-colour
         * background and black text; manager mode changes only the text and keeps the layout's own
         * styling.
         */
        public ViewHolder(View itemView, boolean isSetBan) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mTvManagerPosition.setVisibility(View.GONE);
            if (isSetBan) {
                mTvManagerCancel.setText("解除禁言");
                mTvManagerCancel.setBackgroundResource(R.drawable.bg_btn_main_color_radius);
                mTvManagerCancel.setTextColor(Color.BLACK);
            } else {
                mTvManagerCancel.setText("撤销管理");
            }
        }
    }
}
