/*
 * Lists users returned by a data query. Each row shows an avatar, name, introduction, level, a
 * gender icon and a tips line. SimpleRecAdapter holds the data and context, and this class
 * provides the layout, the holder and how one user fills a row. The tips line shows a sign-in
 * count when continuous_sign is present; otherwise it shows the account's creation time through
 * Kits.Date.getYmd. The holder's setSexImg decides whether the gender icon is shown and which
 * image it uses.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.dataquery;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.Kits;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.UserInfoBean;
import com.calvanor.fanrabbit.utils.GlideUtil;

public class DataQueryListAdapter extends SimpleRecAdapter<UserInfoBean, DataQueryListAdapter.DataQueryListHolder> {
    public DataQueryListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_data_query_list;
    }

    @Override
    public DataQueryListHolder newViewHolder(View itemView) {
        return new DataQueryListHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DataQueryListHolder holder, int position) {
        UserInfoBean userInfoBean = data.get(position);
        GlideUtil.loadUserAvatar(context, userInfoBean.getAvatar(), holder.mIvQueryPic);
        holder.mTvQueryName.setText(userInfoBean.getUsername());
        // The games line is filled from the public introduction field.
        holder.mTvQueryGames.setText(userInfoBean.introduction);
        holder.mTvQueryLevel.setText(String.format(getString(R.string.format_user_lv), userInfoBean.getLevel()));
        holder.setSexImg(userInfoBean.getGender());
        // Only the presence of continuous_sign picks this branch, but the number printed is
        // total_sign. For example, a total_sign of "12" gives "已签到12次".
        if (userInfoBean.continuous_sign != null) {
            holder.mTvQueryTips.setText(String.format("已签到%s次", userInfoBean.total_sign));
        } else {
            // Without sign-in data, the creation time is passed through Kits.Date.getYmd.
            holder.mTvQueryTips.setText(Kits.Date.getYmd(userInfoBean.getCreated_at()));
        }
    }

    static class DataQueryListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_query_pic)
        ImageView mIvQueryPic;
        @BindView(R.id.tv_query_name)
        TextView mTvQueryName;
        @BindView(R.id.tv_query_level)
        TextView mTvQueryLevel;
        @BindView(R.id.iv_query_sex)
        ImageView mIvQuerySex;
        @BindView(R.id.linearLayout)
        LinearLayout mLinearLayout;
        @BindView(R.id.cl_query_user_info)
        ConstraintLayout mClQueryUserInfo;
        @BindView(R.id.tv_query_tips)
        TextView mTvQueryTips;
        @BindView(R.id.tv_query_games)
        TextView mTvQueryGames;

        /**
         * Maps a gender code to the icon. "1" shows the boy image and "2" the girl image. Any
         * other value hides the icon, and so do empty or null input. Both shown cases set VISIBLE
         * again because a recycled row may have hidden it.
         */
        void setSexImg(String sexStr) {
            // The check has to come first, since a switch on a null String throws
            // NullPointerException.
            if (!TextUtils.isEmpty(sexStr)) {
                switch (sexStr) {
                    case "1":
                        mIvQuerySex.setVisibility(View.VISIBLE);
                        mIvQuerySex.setImageResource(R.drawable.ic_is_boy);
                        break;
                    case "2":
                        mIvQuerySex.setVisibility(View.VISIBLE);
                        mIvQuerySex.setImageResource(R.drawable.ic_is_girl);
                        break;
                    default:
                        mIvQuerySex.setVisibility(View.GONE);
                        break;
                }
            } else {
                mIvQuerySex.setVisibility(View.GONE);
            }
        }

        DataQueryListHolder(View view) {
            super(view);
            // Fills the @BindView fields above from the inflated row view.
            ButterKnife.bind(this, view);
        }
    }
}
