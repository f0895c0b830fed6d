/*
 * Binds GroupMemberBean entries into cells with a name and an avatar, both set on every bind. The
 * cells carry no listener, so the strip only shows members and reports no taps.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.group;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.GroupMemberBean;
import com.calvanor.fanrabbit.utils.GlideUtil;

/**
 * The group data screen's strip of members: avatar and name, in the tribe member row's layout.
 */
public class GroupDataMemberListAdapter extends SimpleRecAdapter<GroupMemberBean, GroupDataMemberListAdapter.ViewHolder> {

    public GroupDataMemberListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_tribe_member_list;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GroupMemberBean member = data.get(position);
        holder.mTvMemberName.setText(member.getUsername());
        // Avatars load through the user-avatar helper, unlike the game-icon and plain-image
        // loaders the other adapters use.
        GlideUtil.loadUserAvatar(context, member.getAvatar(), holder.mIvMemberPic);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvMemberPic;
        TextView mTvMemberName;

        ViewHolder(View view) {
            super(view);
            // No casts are needed here, because findViewById's generic return type is inferred
            // from the field's type.
            mIvMemberPic = view.findViewById(R.id.iv_member_pic);
            mTvMemberName = view.findViewById(R.id.tv_member_name);
        }
    }
}
