/*
 * Shows tribe gift packs with a game icon, name, content text, a bar for the share of stock left
 * and platform icons. Taps on the apply button are reported through the item callback with tag 1.
 * The apply button is the only view given a listener here.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.warehouse;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.TribeGoods;
import com.calvanor.fanrabbit.utils.GlideUtil;
import com.calvanor.fanrabbit.widget.FilletProgressBarView;

public class GiftsCenterListAdapter extends SimpleRecAdapter<TribeGoods.DataBean, GiftsCenterListAdapter.ViewHolder> {

    public GiftsCenterListAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_gifts_center_list;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TribeGoods.DataBean bean=data.get(position);
        // The icon and content text are set only when game and gift are present.
        if(bean.game!=null)
            GlideUtil.loadNormalImage(context,bean.game.icon_token,holder.mIvGiftPic);
        holder.mTvGiftName.setText(bean.getName());
        if (bean.gift!=null){
            holder.mTvContent.setText(bean.gift.content);
        }
        // total_quantity and used_quantity must be numeric strings, or Integer.parseInt throws. A
        // zero total leaves the bar at 0 instead of dividing by zero.
        int total = Integer.parseInt(bean.total_quantity);
        int used=0;
        if(total !=0){
            // Despite its name, used holds the percentage left. For a total of 200 with
            // used_quantity 50, (200-50)*100/200 gives 75.
            used=(Integer.parseInt(bean.total_quantity)-Integer.parseInt(bean.used_quantity))*100/total;
        }

        holder.mPbGiftsLast.setProgress(used);
        // OS code "1" shows both platform icons, "2" only Android and "3" only iOS. Any other
        // value leaves both icons as an earlier bind set them.
        switch (bean.getOs()){
            case "1":
                //安卓iOS
                holder.mIvIos.setVisibility(View.VISIBLE);
                holder.mIvAndroid.setVisibility(View.VISIBLE);
                break;
            case "2":
                //安卓
                holder.mIvIos.setVisibility(View.GONE);
                holder.mIvAndroid.setVisibility(View.VISIBLE);
                break;
            case "3":
                //iOS
                holder.mIvIos.setVisibility(View.VISIBLE);
                holder.mIvAndroid.setVisibility(View.GONE);
                break;
        }
        holder.mBtnApply.setOnClickListener(v->{
            if (getRecItemClick() != null) {
                getRecItemClick().onItemClick(position, bean, 1, holder);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_list_title)
        TextView mTvListTitle;
        @BindView(R.id.iv_gift_pic)
        ImageView mIvGiftPic;
        @BindView(R.id.tv_gift_name)
        TextView mTvGiftName;
        @BindView(R.id.iv_android)
        ImageView mIvAndroid;
        @BindView(R.id.iv_ios)
        ImageView mIvIos;
        @BindView(R.id.ll_platform)
        LinearLayout mLlPlatform;
        @BindView(R.id.ll_name)
        LinearLayout mLlName;
        @BindView(R.id.pb_gifts_last)
        FilletProgressBarView mPbGiftsLast;
        @BindView(R.id.btn_apply)
        Button mBtnApply;
        @BindView(R.id.tv_content)
        TextView mTvContent;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
