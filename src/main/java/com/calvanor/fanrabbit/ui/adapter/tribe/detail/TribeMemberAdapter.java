/*
 * Shows a tribe's manager list as rows of avatar, name and position text, and forwards row taps to
 * the click listener held by the SimpleRecAdapter base. The base inflates item_tribe_member_list
 * through getLayoutId and wraps each row in a TribeMemberHolder from newViewHolder.
 * onBindViewHolder then fills that holder from the element at the same index of data.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.TribeDetailBean;
import com.calvanor.fanrabbit.utils.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class TribeMemberAdapter extends SimpleRecAdapter<TribeDetailBean.DetailBean.ManagerListBean, TribeMemberAdapter.TribeMemberHolder> {

    public TribeMemberAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_tribe_member_list;
    }

    @Override
    public TribeMemberHolder newViewHolder(View view) {
        return new TribeMemberHolder(view);
    }

    @Override
    public void onBindViewHolder(TribeMemberHolder holder, final int position) {
        TribeDetailBean.DetailBean.ManagerListBean item = data.get(position);
        // A null element leaves the recycled holder untouched, so it keeps the text, image and
        // click listener of the row it showed last.
        if (item != null) {
            holder.tvMemberJob.setText(item.getPosition());
            holder.tvMemberName.setText(item.getUserName());
            GlideUtil.loadUserAvatar(context, item.getAvatar(), holder.ivMemberPic);
            holder.itemView.setOnClickListener(v -> {
                if (getRecItemClick() != null) {
                    // The tag passed as the third argument is always 0 here; the listener gets the
                    // position and the element to tell rows apart.
                    getRecItemClick().onItemClick(position, item, 0, holder);
                }
            });
        }
    }


    public static class TribeMemberHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_member_pic)
        CircleImageView ivMemberPic;
        @BindView(R.id.tv_member_name)
        TextView tvMemberName;
        @BindView(R.id.tv_member_job)
        TextView tvMemberJob;

        TribeMemberHolder(View view) {
            super(view);
            // Binding once in the constructor fills the three fields for the holder's whole life,
            // so each later bind only sets their content.
            ButterKnife.bind(this, view);
        }
    }
}
