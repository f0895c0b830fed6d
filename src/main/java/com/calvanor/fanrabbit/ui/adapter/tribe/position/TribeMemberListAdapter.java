/*
 * Shows tribe members as pickable rows in a RecyclerView. Each TribeUserInfoBean in the base
 * adapter's data list fills one row with avatar, name, level, gender icon, introduction, position
 * and honor, plus a check box that mirrors the bean's check flag. Taps on the row or the avatar go
 * to the item-click callback with type 0 or 1. updateItem flips a member's flag and rebinds every
 * row so the box follows the data, since the box itself takes no taps.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.position;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.TribeUserInfoBean;
import com.calvanor.fanrabbit.utils.GlideUtil;

public class TribeMemberListAdapter extends SimpleRecAdapter<TribeUserInfoBean, TribeMemberListAdapter.TribeMemberListHolder> {

    public TribeMemberListAdapter(Context context) {
        super(context);
    }

    @Override
    public TribeMemberListHolder newViewHolder(View view) {
        return new TribeMemberListHolder(view);
    }

    /**
     * Flips the check flag of the bean at position: "1" becomes "0", and any other value becomes
     * "1". The whole list is refreshed rather than the single row.
     */
    public void updateItem(int position) {
        if(data.get(position).getCheckFlag().equals("1")){
            data.get(position).setCheckFlag("0");
        }else{
            data.get(position).setCheckFlag("1");
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TribeMemberListHolder holder, int position) {
        // The add-friend area is hidden on every row of this list, while the pick box is always
        // shown.
        holder.mLlAddFriends.setVisibility(View.GONE);
        TribeUserInfoBean bean = data.get(position);
        if (bean != null) {
            holder.mCbPick.setVisibility(View.VISIBLE);
            GlideUtil.loadUserAvatar(context, bean.getAvatar(), holder.mIvAvatar);
            holder.mTvUserName.setText(bean.getUsername());
            // The level value is inserted into the format_user_lv string resource.
            holder.mTvUserLevel.setText(String.format(
                    getString(R.string.format_user_lv), bean.getLevel()));
            // A gender of "3" hides the icon. "1" shows ic_is_boy, and every other value shows
            // ic_is_girl.
            if (!bean.getGender().equals("3")) {
                holder.mIvUserSex.setVisibility(View.VISIBLE);
                holder.mIvUserSex.setImageResource(bean.getGender().equals("1") ? R.drawable.ic_is_boy : R.drawable.ic_is_girl);
            } else {
                holder.mIvUserSex.setVisibility(View.GONE);
            }
            holder.mTvIntroduction.setText(bean.getIntroduction());
            // Position type and honor each hide their view when null or empty, so a recycled row
            // never shows text left over from an earlier member.
            if (!TextUtils.isEmpty(bean.getPositionType())) {
                holder.mTvLevel.setVisibility(View.VISIBLE);
                holder.mTvLevel.setText(bean.getPositionType());
            } else {
                holder.mTvLevel.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.getHonor())) {
                holder.mTvUserTitle.setVisibility(View.VISIBLE);
                holder.mTvUserTitle.setText(bean.getHonor());
            } else {
                holder.mTvUserTitle.setVisibility(View.GONE);
            }
            // The checked state is set on both branches, so a reused holder never keeps the
            // previous member's state.
            if(bean.getCheckFlag().equals("1")) {
                holder.mCbPick.setChecked(true);
            }else{
                holder.mCbPick.setChecked(false);
            }

            // The lambdas capture position and bean at bind time. A row tap reports type 0 and an
            // avatar tap reports type 1, and nothing happens while no callback is set.
            holder.itemView.setOnClickListener(v -> {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, 0, holder);
                }
            });
            holder.mIvAvatar.setOnClickListener(v -> {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, 1, holder);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_transfer_tribe_member_list;
    }

    public static class TribeMemberListHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.ll_name)
        ConstraintLayout mLlName;
        @BindView(R.id.tv_introduction)
        TextView mTvIntroduction;
        @BindView(R.id.cb_pick)
        CheckBox mCbPick;
        @BindView(R.id.ll_add_friend)
        LinearLayout mLlAddFriends;

        TribeMemberListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The check box is made non-clickable, disabled and non-focusable so it does not
            // handle taps itself. Its state changes only when onBindViewHolder reads the check
            // flag.
            mCbPick.setClickable(false);
            mCbPick.setEnabled(false);
            mCbPick.setFocusable(false);
            mCbPick.setFocusableInTouchMode(false);
        }
    }
}
