/*
 * Shows the user's groups, filling icon, title, owner name and a member count from each
 * ArmyListBean.DataBean. Taps on the content area and on the top button go to the item-click
 * listener with types 0 and 1, along with the position and bean.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.group;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.GroupListBean;
import com.calvanor.fanrabbit.utils.GlideUtil;

/**
 * Describe: 我的群组
 */
public class GroupManageListAdapter extends SimpleRecAdapter<GroupListBean.ArmyListBean.DataBean, GroupManageListAdapter.ViewHolder> {
    public GroupManageListAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GlideUtil.loadTribePic(context, data.get(position).getIcon(), holder.mIvGroupPic);
        holder.mTvGroupName.setText(data.get(position).getArmyTitle());
        // The owner's username is shown after the fixed label prefix.
        holder.mTvGroupLord.setText("群主：" + data.get(position).getUsername());
        // The count reads current over limit, so 12 members of 50 shows "12/50".
        holder.mTvCount.setText(data.get(position).getHasMember() + "/" + data.get(position).getStintMember());
        holder.mLlContent.setOnClickListener(v -> {
            if (getRecItemClick() != null) {
                getRecItemClick().onItemClick(position, data.get(position), 0, holder);
            }
        });
        // The top button has its own listener and reports type 1, so the receiver can tell it
        // apart from a tap on the content.
        holder.mTvTop.setOnClickListener(v -> {
            if (getRecItemClick() != null) {
                getRecItemClick().onItemClick(position, data.get(position), 1, holder);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_group_manage_list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_group_pic)
        ImageView mIvGroupPic;
        @BindView(R.id.tv_group_name)
        TextView mTvGroupName;
        @BindView(R.id.tv_count)
        TextView mTvCount;
        @BindView(R.id.tv_group_lord)
        TextView mTvGroupLord;
        @BindView(R.id.tv_top)
        TextView mTvTop;
        @BindView(R.id.ll_content)
        LinearLayout mLlContent;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

}
