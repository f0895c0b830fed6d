/*
 * Lists users who asked to join a group, reusing the transfer-member row layout. The holder hides
 * the pick box, level and title views and relabels the two buttons as reject and approve. Binding
 * fills name, level, sex icon, introduction and avatar from a GlobalUserBean. Taps reach the
 * adapter's item-click listener with type 0 for the row, 1 for approve and 2 for reject, each
 * carrying the position captured at bind time.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.group;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.hyphenate.util.DensityUtil;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.GlobalUserBean;
import com.calvanor.fanrabbit.utils.GlideUtil;

/**
 * Describe: 申请入群
 */
public class ApplyJoinListAdapter extends SimpleRecAdapter<GlobalUserBean, ApplyJoinListAdapter.ViewHolder> {

    public ApplyJoinListAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTvUserName.setText(data.get(position).getUsername());
        // The level is put after "LV", so level 5 shows "LV5".
        holder.mTvUserLevel.setText(String.format("LV%s", data.get(position).getLevel()));
        // Only gender "1" gets the boy icon; every other string gets the girl icon.
        holder.mIvUserSex.setImageResource(data.get(position).getGender().equals("1") ? R.drawable.ic_is_boy : R.drawable.ic_is_girl);
        holder.mTvIntroduction.setText(data.get(position).getIntroduction());
        GlideUtil.loadUserAvatar(context, data.get(position).getAvatar(), holder.mIvAvatar);

        // Posted so it runs after layout, when the measured widths are known; before layout both
        // read 0. The name is capped at the name row's width minus the tag area, e.g. 300 - 120 =
        // 180 px, so a long name cannot push the tags out of the row.
        holder.mLlName.post(() -> {
            int measuredWidth = holder.mLlName.getMeasuredWidth();
            int measuredWidth1 = holder.mLlTag.getMeasuredWidth();
            holder.mTvUserName.setMaxWidth(measuredWidth - measuredWidth1);
        });

        holder.itemView.setOnClickListener(v -> {
            if (getRecItemClick() != null) {
                // The bean is read from data when the tap happens, at the index captured when the
                // row was bound.
                getRecItemClick().onItemClick(position, data.get(position), 0, holder);
            }
        });
        //通过
        holder.mTvAddFriend.setOnClickListener(v -> {
            if (getRecItemClick() != null) {
                getRecItemClick().onItemClick(position, data.get(position), 1, holder);
            }
        });
        //拒绝
        holder.mTvToChat.setOnClickListener(v -> {
            if (getRecItemClick() != null) {
                getRecItemClick().onItemClick(position, data.get(position), 2, holder);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_transfer_tribe_member_list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_right)
        RelativeLayout mRlRight;
        @BindView(R.id.cb_pick)
        CheckBox mCbPick;
        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.iv_level)
        ImageView mIvLevel;
        @BindView(R.id.fl_avatar)
        FrameLayout mFlAvatar;
        @BindView(R.id.tv_user_name)
        TextView mTvUserName;
        @BindView(R.id.tv_user_level)
        TextView mTvUserLevel;
        @BindView(R.id.tv_level)
        TextView mTvLevel;
        @BindView(R.id.iv_user_sex)
        ImageView mIvUserSex;
        @BindView(R.id.tv_user_title)
        TextView mTvUserTitle;
        @BindView(R.id.ll_tag)
        LinearLayout mLlTag;
        @BindView(R.id.ll_name)
        ConstraintLayout mLlName;
        @BindView(R.id.tv_introduction)
        TextView mTvIntroduction;
        @BindView(R.id.tv_to_chat)
        TextView mTvToChat;
        @BindView(R.id.tv_add_friend)
        TextView mTvAddFriend;
        @BindView(R.id.ll_add_friend)
        LinearLayout mLlAddFriend;

        /**
         * This setup runs once per holder rather than on each bind, because these labels, colours
         * and visibilities are the same for every row.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mIvLevel.setVisibility(View.GONE);
            mTvLevel.setVisibility(View.GONE);
            mCbPick.setVisibility(View.GONE);
            mLlAddFriend.setVisibility(View.VISIBLE);
            mTvUserTitle.setVisibility(View.GONE);
            mTvToChat.setText("拒绝");
            mTvToChat.setBackgroundResource(R.drawable.bg_btn_edit_color_radius_12);
            mTvToChat.setTextColor(Color.parseColor("#999999"));
            mTvAddFriend.setText("通过");

            // 10dp of top padding is turned into pixels for the screen density, e.g. 20 px at
            // density 2.
            itemView.setPadding(0, DensityUtil.dip2px(itemView.getContext(), 10), 0, 0);
        }
    }
}
