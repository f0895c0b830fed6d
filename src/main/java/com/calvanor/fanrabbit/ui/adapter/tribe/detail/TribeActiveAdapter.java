/*
 * Shows a ranking of users, one row per user, with avatar, name, level text, gender icon and a
 * sign-in-days line. onBindViewHolder takes the user at the row's position from the inherited data
 * list and fills the holder. It leaves the choice of gender icon to the holder's setSexImg. When
 * the item is null, the row's views are not touched.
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
import com.calvanor.fanrabbit.domain.impl.UserInfoBean;
import com.calvanor.fanrabbit.utils.GlideUtil;

/**
 * 活跃榜
 */

public class TribeActiveAdapter extends SimpleRecAdapter<UserInfoBean, TribeActiveAdapter.TribeActiveHolder> {

    public TribeActiveAdapter(Context context) {
        super(context);
    }

    @Override
    public TribeActiveHolder newViewHolder(View view) {
        return new TribeActiveHolder(view);
    }

    /**
     * For a non-null item every filled view is set again, so a reused holder does not keep the
     * previous user's avatar or texts. The level and sign-in lines use string resources as
     * String.format patterns, filled with getLevel() and continuous_sign.
     */
    @Override
    public void onBindViewHolder(TribeActiveHolder holder, int position) {
        UserInfoBean item = data.get(position);
        if (item != null) {
            //头像
            GlideUtil.loadUserAvatar(context, item.getAvatar(), holder
                    .mIvActivePic);
            //用户昵称
            holder.mTvActiveName.setText(item.getUsername());
            //用户等级
            holder.mTvActiveLevel.setText(String.format(getString(R.string.format_user_lv), item.getLevel()));
            //用户性别
            holder.setSexImg(item.getGender());
            //签到天数
            holder.mIvActiveDesc.setText(String.format(getString(R.string.text_active_desc), item.continuous_sign));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_active_list;
    }

    public static class TribeActiveHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_active_pic)
        ImageView mIvActivePic;
        @BindView(R.id.iv_active_level)
        ImageView mIvActiveLevel;
        @BindView(R.id.tv_active_name)
        TextView mTvActiveName;
        @BindView(R.id.tv_active_level)
        TextView mTvActiveLevel;
        @BindView(R.id.iv_active_sex)
        ImageView mIvActiveSex;
        @BindView(R.id.iv_active_desc)
        TextView mIvActiveDesc;

        /**
         * Only "1" and "2" show an icon. Any other value, an empty string or null hides it. The
         * isEmpty check comes first because TextUtils.isEmpty treats null as empty, and a switch
         * on a null String throws.
         */
        void setSexImg(String gender) {
            if (!TextUtils.isEmpty(gender)) {
                switch (gender) {
                    case "1":
                        mIvActiveSex.setVisibility(View.VISIBLE);
                        mIvActiveSex.setImageResource(R.drawable.ic_is_boy);
                        break;
                    case "2":
                        mIvActiveSex.setVisibility(View.VISIBLE);
                        mIvActiveSex.setImageResource(R.drawable.ic_is_girl);
                        break;
                    default:
                        mIvActiveSex.setVisibility(View.GONE);
                        break;
                }
            } else {
                mIvActiveSex.setVisibility(View.GONE);
            }
        }

        TribeActiveHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
