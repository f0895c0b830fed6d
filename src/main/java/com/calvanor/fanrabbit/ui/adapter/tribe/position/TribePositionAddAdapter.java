/*
 * Lists the authorities that can be granted to a tribe position, one AuthorityBean per row, each
 * with a square icon that shows whether the authority is on. Taps on the row or on the icon both
 * reach the item-click callback with type 0. updateItem toggles the bean's permission flag and
 * refreshes every row so the icon follows the data.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.position;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.TribePositionInfoBean;

public class TribePositionAddAdapter
        extends SimpleRecAdapter<TribePositionInfoBean.PositionInfoBean.AuthorityBean, TribePositionAddAdapter.TribePositionAddHolder> {


    public TribePositionAddAdapter(Context context) {
        super(context);
    }

    @Override
    public TribePositionAddHolder newViewHolder(View view) {
        return new TribePositionAddHolder(view);
    }

    @Override
    public void onBindViewHolder(TribePositionAddHolder holder, int position) {
        TribePositionInfoBean.PositionInfoBean.AuthorityBean bean = data.get(position);
        if (bean != null) {
            // The name label shows the introduction and the permissions label shows the
            // description. The remark line is hidden when the remark is null or empty.
            holder.mTvJobName.setText(bean.getIntroduction());
            holder.mTvJobPermissions.setText(bean.getDescription());
            if(TextUtils.isEmpty(bean.getRemark())){
                holder.mTvJobHeightPermissions.setVisibility(View.GONE);
            }else {
                holder.mTvJobHeightPermissions.setVisibility(View.VISIBLE);
                holder.mTvJobHeightPermissions.setText(bean.getRemark());
            }
            // Only "1" draws the checked icon; null, empty and any other value draw the unchecked
            // one.
            if (!TextUtils.isEmpty(bean.getIsPermission())) {
                if (TextUtils.equals(bean.getIsPermission(),"1")) {
                    holder.mCbJobStatus.setImageResource(R.drawable.ic_check_box_rect_p);
                } else {
                    holder.mCbJobStatus.setImageResource(R.drawable.ic_check_box_rect);
                }
            } else {
                holder.mCbJobStatus.setImageResource(R.drawable.ic_check_box_rect);
            }

            // Only "1" marks the row as settable, which shows the icon and colours the name
            // main_black. Any other value hides the icon and greys the name with hint_color.
            if (bean.getIsSet().equals("1")) {
                holder.mCbJobStatus.setVisibility(View.VISIBLE);
                holder.mTvJobName.setTextColor(getColor(R.color.main_black));
            } else {
                holder.mCbJobStatus.setVisibility(View.GONE);
                holder.mTvJobName.setTextColor(getColor(R.color.hint_color));
            }
            holder.itemView.setOnClickListener(v -> {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, 0, holder);
                }
            });
            // Forwarding to the row's performClick makes an icon tap report the same position,
            // bean and type 0 as a row tap.
            holder.mCbJobStatus.setOnClickListener(v -> {
                holder.itemView.performClick();
            });
        }
    }

    /**
     * Toggles the permission flag: "1" becomes "0", and empty, null or any other value becomes
     * "1". For example, a null flag goes to "1" and then to "0" over two calls. Every row is
     * refreshed afterwards.
     */
    public void updateItem(int position) {
        TribePositionInfoBean.PositionInfoBean.AuthorityBean bean = data.get(position);
        if (!TextUtils.isEmpty(bean.getIsPermission())) {
            if (bean.getIsPermission().equals("1")) {
                bean.setIsPermission("0");
            } else {
                bean.setIsPermission("1");
            }
        } else {
            bean.setIsPermission("1");
        }
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_position_add_manager;
    }


    public static class TribePositionAddHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_job_name)
        TextView mTvJobName;
        @BindView(R.id.tv_job_permissions)
        TextView mTvJobPermissions;
        @BindView(R.id.tv_job_height_permissions)
        TextView mTvJobHeightPermissions;
        @BindView(R.id.cb_job_status)
        ImageView mCbJobStatus;

        TribePositionAddHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
