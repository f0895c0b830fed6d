/*
 * Lists tribe managers with avatar, name, level, position title, introduction and a gender icon.
 * It reports two kinds of tap through the adapter's item callback: the whole row with DETAIL_FLAG
 * and the cancel label with CANCEL_FLAG. Both taps pass the bean captured at bind time and the
 * holder.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.position;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.TribeManagerList;
import com.calvanor.fanrabbit.utils.GlideUtil;

public class TribePositionManagerAdapter extends SimpleRecAdapter<TribeManagerList.ManagerListBean.ListBean, TribePositionManagerAdapter.TribePositionManagerHolder> {

    /**
     * Tag values passed as onItemClick's third argument: 0 for detail taps, 1 for cancel taps.
     */
    private static final int DETAIL_FLAG = 0;
    private static final int CANCEL_FLAG = 1;

    public TribePositionManagerAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public TribePositionManagerHolder newViewHolder(View view) {
        return new TribePositionManagerHolder(view);
    }

    @Override
    public void onBindViewHolder(TribePositionManagerHolder holder, int position) {
        TribeManagerList.ManagerListBean.ListBean listBean = data.get(position);
        if (null != listBean) {
            GlideUtil.loadUserAvatar(context, listBean.getAvatar(), holder.mIvManagerAvatar);
            holder.mTvManagerName.setText(listBean.getUsername());
            // The level is formatted into the format_user_lv string resource, so that resource
            // needs a placeholder that accepts the level's type.
            holder.mTvManagerLevel.setText(String.format(getString(R.string.format_user_lv), listBean.getLevel()));
            holder.mTvManagerPosition.setText(listBean.getPosition());
            holder.mTvManagerIntroduction.setText(listBean.getIntroduction());
            holder.setSexImg(listBean.getGender());
            holder.itemView.setOnClickListener(v -> {
                if (getRecItemClick() != null) {
                    // Passes the bean captured when the row was bound, not one looked up at tap
                    // time.
                    getRecItemClick().onItemClick(position, listBean, DETAIL_FLAG, holder);
                }
            });
            holder.mTvManagerCancel.setOnClickListener(v -> {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, listBean, CANCEL_FLAG, holder);
                }
            });
        }
    }

    static class TribePositionManagerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_manager_avatar)
        ImageView mIvManagerAvatar;
        @BindView(R.id.tv_manager_name)
        TextView mTvManagerName;
        @BindView(R.id.tv_manager_level)
        TextView mTvManagerLevel;
        @BindView(R.id.tv_manager_position)
        TextView mTvManagerPosition;
        @BindView(R.id.iv_manager_sex)
        ImageView mIvManagerSex;
        @BindView(R.id.ll_manager_user_info)
        LinearLayout mLlManagerUserInfo;
        @BindView(R.id.tv_manager_cancel)
        TextView mTvManagerCancel;
        @BindView(R.id.tv_manager_introduction)
        TextView mTvManagerIntroduction;


        TribePositionManagerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Chooses the icon from a string code. Null, empty and "3" hide the icon, "1" shows
         * is_man, and any other non-empty value shows ic_is_girl; for example, "2" shows
         * ic_is_girl.
         */
        void setSexImg(String sex) {
            if (TextUtils.isEmpty(sex)) {
                mIvManagerSex.setVisibility(View.GONE);
            } else {
                // Visibility is reset before choosing, because a recycled holder may have been
                // hidden by an earlier row.
                mIvManagerSex.setVisibility(View.VISIBLE);
                if (!sex.equals("3"))
                    mIvManagerSex.setImageResource(sex.equals("1") ? R.drawable.is_man : R.drawable.ic_is_girl);
                else
                    mIvManagerSex.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_tribe_position_manager;
    }
}
