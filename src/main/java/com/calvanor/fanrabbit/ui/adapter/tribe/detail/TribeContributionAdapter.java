/*
 * Renders a contribution ranking, one row per member. Each row shows a 1-based rank number
 * coloured by place, the avatar, a position badge, the name, the level, a gender icon, the
 * contribution total, and an optional position name and honor text. onBindViewHolder reads the
 * item at the row position from the inherited data list and leaves the value-to-icon choices to
 * the holder's setLevelImg, setSexImg and setNumberColor. For a non-null item each optional view
 * is set to VISIBLE or GONE on every bind, so a reused row does not keep a badge or label from the
 * item it showed before.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.detail;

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
import com.calvanor.fanrabbit.domain.impl.TribeHonorListBean;
import com.calvanor.fanrabbit.utils.GlideUtil;

/**
 * 贡献榜
 */

public class TribeContributionAdapter extends SimpleRecAdapter<TribeHonorListBean.DataBean, TribeContributionAdapter.TribeContributionHolder> {

    public TribeContributionAdapter(Context context) {
        super(context);
    }

    @Override
    public TribeContributionHolder newViewHolder(View view) {
        return new TribeContributionHolder(view);
    }

    @Override
    public void onBindViewHolder(TribeContributionHolder holder, int position) {
        // The rank text is position + 1, taken from list order and not from the item: position 0
        // shows "1" and position 9 shows "10". The same position also picks the colour.
        TribeHonorListBean.DataBean item = data.get(position);

        if (item != null) {
            //排名
            holder.mTvContributionNumber.setText(String.valueOf(position + 1));
            holder.setNumberColor(context, position);
            //头像
            GlideUtil.loadUserAvatar(context, item.getAvatar(), holder
                    .mIvContributionPic);
            //职位图标
            holder.setLevelImg(item.getPositionType());
            //用户名
            holder.mTvContributionName.setText(item.getUsername());
            //用户等级
            holder.mTvContributionLevel.setText(String.format(getString(R.string.format_user_lv), item.getLevel()));
            //用户性别
            holder.setSexImg(item.getGender());
            //贡献值
            holder.mTvContributionContribution.setText(item.getContributionTotal());
            //职位信息
            if (!TextUtils.isEmpty(item.getPositionName())) {
                // A null or empty position name hides the label with GONE, so it takes no space.
                // The honor text below follows the same rule.
                holder.mTvContributionJob.setVisibility(View.VISIBLE);
                holder.mTvContributionJob.setText(item.getPositionName());
            } else {
                holder.mTvContributionJob.setVisibility(View.GONE);
            }
            //荣誉
            if (!TextUtils.isEmpty(item.getHonor())) {
                holder.mTvContributionHonor.setVisibility(View.VISIBLE);
                holder.mTvContributionHonor.setText(item.getHonor());
            } else {
                holder.mTvContributionHonor.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_contribution_list;
    }

    /**
     * These fields are package-private so that the binding class in this package can assign them,
     * and their names must match the names it uses.
     */
    public static class TribeContributionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_contribution_number)
        TextView mTvContributionNumber;
        @BindView(R.id.iv_contribution_pic)
        ImageView mIvContributionPic;
        @BindView(R.id.iv_contribution_level)
        ImageView mIvContributionLevel;
        @BindView(R.id.tv_contribution_name)
        TextView mTvContributionName;
        @BindView(R.id.tv_contribution_level)
        TextView mTvContributionLevel;
        @BindView(R.id.tv_contribution_job)
        TextView mTvContributionJob;
        @BindView(R.id.iv_contribution_sex)
        ImageView mIvContributionSex;
        @BindView(R.id.tv_contribution_contribution)
        TextView mTvContributionContribution;
        @BindView(R.id.tv_contribution_honor)
        TextView mTvContributionHonor;

        /**
         * A null positionType is treated as empty and hides the badge. "1" and "2" show the two
         * badge images, and any other value hides the badge.
         */
        void setLevelImg(String positionType) {
            // Mapping null to an empty string keeps the switch from throwing NullPointerException,
            // as a switch on a null String would.
            switch (positionType == null ? "" : positionType) {
                case "1":
                    mIvContributionLevel.setVisibility(View.VISIBLE);
                    mIvContributionLevel.setImageResource(R.drawable.ic_tribe_lv_1);
                    break;
                case "2":
                    mIvContributionLevel.setVisibility(View.VISIBLE);
                    mIvContributionLevel.setImageResource(R.drawable.ic_tribe_lv_2);
                    break;
                default:
                    mIvContributionLevel.setVisibility(View.GONE);
                    break;
            }
        }

        /**
         * "1" shows the boy icon and "2" the girl icon. Any other value, including null or empty,
         * hides the icon, and the isEmpty guard keeps a null from reaching the switch.
         */
        void setSexImg(String gender) {
            if (!TextUtils.isEmpty(gender)) {
                switch (gender) {
                    case "1":
                        mIvContributionSex.setVisibility(View.VISIBLE);
                        mIvContributionSex.setImageResource(R.drawable.ic_is_boy);
                        break;
                    case "2":
                        mIvContributionSex.setVisibility(View.VISIBLE);
                        mIvContributionSex.setImageResource(R.drawable.ic_is_girl);
                        break;
                    default:
                        mIvContributionSex.setVisibility(View.GONE);
                        break;
                }
            } else {
                mIvContributionSex.setVisibility(View.GONE);
            }
        }

        /**
         * Positions 0, 1 and 2 get the first, second and third place colours, and every later
         * position gets the shared colour. Because the colour is set on each bind, a reused row
         * that held rank 1 and now shows rank 4 loses its highlight.
         */
        void setNumberColor(Context context, int position) {
            switch (position) {
                case 0:
                    mTvContributionNumber.setTextColor(context.getResources().getColor(R.color.tribe_rank_first));
                    break;
                case 1:
                    mTvContributionNumber.setTextColor(context.getResources().getColor(R.color.tribe_rank_second));
                    break;
                case 2:
                    mTvContributionNumber.setTextColor(context.getResources().getColor(R.color.tribe_rank_third));
                    break;
                default:
                    mTvContributionNumber.setTextColor(context.getResources().getColor(R.color.tribe_rank_other));
                    break;
            }
        }

        TribeContributionHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
