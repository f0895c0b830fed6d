/*
 * Shows tribe users as rows with an avatar, a position badge, name, level, gender icon, an
 * optional job line, an introduction and a checkbox, and records which users are checked.
 * SimpleRecAdapter supplies data, context and getString, while this class gives the row layout,
 * the holder and the binding. Each bind restores the checkbox state from selectList and installs a
 * listener that adds or removes that row's user as it is toggled. setSelectList swaps in a
 * caller's list and redraws every row, so users already in it show as checked.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.create;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.TribeUserInfoBean;
import com.calvanor.fanrabbit.utils.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class InviteListAdapter extends SimpleRecAdapter<TribeUserInfoBean, InviteListAdapter.InviteListHolder> {


    /**
     * Users currently checked; contains and remove go through TribeUserInfoBean equality. The
     * getter returns this same list, so callers see toggles made later.
     */
    private List<TribeUserInfoBean> selectList = new ArrayList<>();

    public InviteListAdapter(Context context) {
        super(context);
    }

    public List<TribeUserInfoBean> getSelectList() {
        return selectList;
    }

    /**
     * The list is kept as given, not copied, and notifyDataSetChanged rebinds each visible row so
     * its checkbox matches the new list.
     */
    public void setSelectList(List<TribeUserInfoBean> selectList) {
        this.selectList = selectList;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_invite_member_list;
    }

    @Override
    public InviteListHolder newViewHolder(View itemView) {
        return new InviteListHolder(itemView);
    }

    @Override
    public void onBindViewHolder(InviteListHolder holder, int position) {
        TribeUserInfoBean tribeUserInfoBean = data.get(position);
        // A null entry skips all binding and leaves the row's views as they already are.
        if (tribeUserInfoBean == null)
            return;
        GlideUtil.loadUserAvatar(
                context,
                tribeUserInfoBean.getAvatar(),
                holder.mIvMemberListPic
        );
        // Only position type "2" gets the level-2 badge; any other value gets level 1.
        holder.mIvMemberListPost.setImageResource(
                tribeUserInfoBean.getPositionType().equals("2") ?
                        R.drawable.ic_tribe_lv_2 : R.drawable.ic_tribe_lv_1
        );
        holder.mTvMemberListName.setText(tribeUserInfoBean.getUsername());
        // The level is inserted into the format_user_lv string resource.
        holder.mTvMemberListLv.setText(String.format(getString(R.string.format_user_lv), tribeUserInfoBean.getLevel()));
        // Gender "1" shows the boy icon; every other value shows the girl icon.
        holder.mIvMemberListSex.setImageResource(
                tribeUserInfoBean.getGender().equals("1") ?
                        R.drawable.ic_is_boy : R.drawable.ic_is_girl
        );
        // An empty or null viewed position hides the job line. The else branch sets it visible
        // again because a recycled row may have been hidden by an earlier item.
        if (TextUtils.isEmpty(tribeUserInfoBean.getViewedPosition())) {
            holder.mTvMemberListJob.setVisibility(View.GONE);
        } else {
            holder.mTvMemberListJob.setVisibility(View.VISIBLE);
            holder.mTvMemberListJob.setText(tribeUserInfoBean.getViewedPosition());
        }
        holder.mTvMemberListDesc.setText(tribeUserInfoBean.getIntroduction());
        // Drop the recycled holder's listener so restoring the check state doesn't alter another item's selection
        holder.mCbMemberListCheckStatus.setOnCheckedChangeListener(null);
        holder.mCbMemberListCheckStatus.setChecked(selectList.contains(data.get(position)));
        // The listener keeps the position from this bind. Checking an absent user adds it once,
        // and unchecking a present user removes it, so the list never holds duplicates. For
        // example, one tap on an unchecked row adds one entry, and a second tap removes it.
        holder.mCbMemberListCheckStatus.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!selectList.contains(data.get(position)) && isChecked) {
                selectList.add(data.get(position));
            } else if (selectList.contains(data.get(position)) && !isChecked) {
                selectList.remove(data.get(position));
            }
        });
    }

    /**
     * Row views for one user, filled by ButterKnife when the holder is created.
     */
    static class InviteListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_member_list_pic)
        CircleImageView mIvMemberListPic;
        @BindView(R.id.iv_member_list_post)
        ImageView mIvMemberListPost;
        @BindView(R.id.tv_member_list_name)
        TextView mTvMemberListName;
        @BindView(R.id.tv_member_list_lv)
        TextView mTvMemberListLv;
        @BindView(R.id.tv_member_list_job)
        TextView mTvMemberListJob;
        @BindView(R.id.iv_member_list_sex)
        ImageView mIvMemberListSex;
        @BindView(R.id.tv_member_list_desc)
        TextView mTvMemberListDesc;

        @BindView(R.id.cb_member_list_check_status)
        CheckBox mCbMemberListCheckStatus;

        InviteListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
