/*
 * Shows a tribe warehouse's goods as RecyclerView rows in one of three modes chosen by a tag given
 * to the constructor: on the shelf, not on the shelf, or overdue. onBindViewHolder first fills the
 * parts every mode shares from one DataBean: game icon and name, contribution, claim condition,
 * name, source label and platform icons. The tag then picks which counts to show, which button
 * group to reveal and, for overdue rows, a grey card. Button taps reach the item click listener
 * through onHolderBtnClick, and getText formats each count.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.warehouse;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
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

public class TribeGoodsAdapter extends SimpleRecAdapter<TribeGoods.DataBean, TribeGoodsAdapter.ViewHolder> {
    public static final String TAG_ONLINE = "TAG_ONLINE";//上架
    public static final String TAG_OFFLINE = "TAG_OFFLINE";//未上架
    public static final String TAG_OVERDUE = "TAG_OVERDUE";//逾期
    /**
     * Replaced by the constructor argument, so every row of one adapter takes the same branch in
     * onBindViewHolder. It must be one of the three TAG constants: a null tag throws in the
     * switch, and any other string leaves the count views and button groups untouched.
     */
    private String tagGoods = TAG_ONLINE;

    public TribeGoodsAdapter(Context context, String tagGoods) {
        super(context);
        this.tagGoods = tagGoods;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final TribeGoods.DataBean dataBean = data.get(position);
        if (dataBean.game != null)
            GlideUtil.loadNormalImage(context, dataBean.game.icon_token, holder.ivGameIcon);
        holder.tvGameName.setText(dataBean.game != null ? dataBean.game.name : null);
        holder.tvContributionValue.setText(dataBean.contribution);
        // The day count is placed inside a fixed sentence. A null condition clears the text so a
        // recycled row does not keep the previous row's value.
        if (dataBean.condition != null) {
            holder.mTvReceiveCondition.setText("需要加入部落" + dataBean.condition + "天以上可领取");
        } else {
            holder.mTvReceiveCondition.setText(null);
        }
        holder.tvGoodsName.setText(dataBean.getName());
        // Comparing from the literal "0" handles a null source_package_id without throwing. Null
        // and every id other than "0" take the second label.
        if ("0".equals(dataBean.getSource_package_id())) {
            holder.tvGoodsFrom.setText("管理员上传");
        } else {
            holder.tvGoodsFrom.setText("平台领取");
        }

        // "1" shows both platform icons, "2" Android only and "3" iOS only. Other values change
        // nothing, and a null os throws NullPointerException.
        switch (dataBean.getOs()) {
            case "1":
                holder.mIvIos.setVisibility(View.VISIBLE);
                holder.mIvAndroid.setVisibility(View.VISIBLE);
                break;
            case "2":
                holder.mIvIos.setVisibility(View.GONE);
                holder.mIvAndroid.setVisibility(View.VISIBLE);
                break;
            case "3":
                holder.mIvIos.setVisibility(View.VISIBLE);
                holder.mIvAndroid.setVisibility(View.GONE);
                break;
        }

        switch (tagGoods) {
            case TAG_ONLINE:
                holder.tvGoodsOnlineNum.setText(getText(dataBean.total_quantity, "上架"));
                holder.tvGoodsUsedNum.setText(getText(dataBean.used_quantity, "已被领取"));
                // Remaining stock is total minus used. For example, total "20" and used "7" give
                // 13, shown as "13". Both quantities must parse as int, or Integer.parseInt throws
                // NumberFormatException and the bind fails.
                int parseInt = Integer.parseInt(dataBean.total_quantity) - Integer.parseInt(dataBean.used_quantity);
                holder.tvGoodsRemainNum.setText(getText(parseInt + "", "仓库剩余"));

                holder.llGoodsOnline.setVisibility(View.VISIBLE);
                holder.btGoodsOnlineAdjust.setOnClickListener(v -> {
                    onHolderBtnClick(position, dataBean, holder.btGoodsOnlineAdjust.getId(), holder);
                });
                holder.btGoodsOnlineDistribution.setOnClickListener(v -> {
                    onHolderBtnClick(position, dataBean, holder.btGoodsOnlineDistribution.getId(), holder);
                });
                holder.btGoodsOnlineDrop.setOnClickListener(v -> {
                    onHolderBtnClick(position, dataBean, holder.btGoodsOnlineDrop.getId(), holder);
                });
                break;
            case TAG_OFFLINE:
                // Rows not on the shelf have no shelved or claimed counts, so those lines are
                // cleared and the full total is shown as the warehouse remainder.
                holder.tvGoodsOnlineNum.setText(null);
                holder.tvGoodsUsedNum.setText(null);
                holder.tvGoodsRemainNum.setText(getText(dataBean.total_quantity, "仓库剩余"));

                holder.llGoodsOffline.setVisibility(View.VISIBLE);
                holder.btnGoodsOffineDistribution.setOnClickListener(v -> {
                    onHolderBtnClick(position, dataBean, holder.btnGoodsOffineDistribution.getId(), holder);
                });
                holder.btnGoodsOffineOnline.setOnClickListener(v -> {
                    onHolderBtnClick(position, dataBean, holder.btnGoodsOffineOnline.getId(), holder);
                });
                break;
            case TAG_OVERDUE:
                // The shelved count here comes from shelf_quantity, yet the remainder below still
                // subtracts used_quantity from total_quantity.
                holder.tvGoodsOnlineNum.setText(getText(dataBean.shelf_quantity, "上架"));
                holder.tvGoodsUsedNum.setText(getText(dataBean.used_quantity, "已被领取"));
                int _parseInt = Integer.parseInt(dataBean.total_quantity) - Integer.parseInt(dataBean.used_quantity);

                holder.tvGoodsRemainNum.setText(getText(_parseInt + "", "仓库剩余"));
                // Overdue rows get no listeners or button group change; only the card background
                // marks them.
                holder.rlCardLayout.setBackground(getDrawable(R.drawable.bg_d9d9d9_radius_10));
                break;
        }
    }

    private Spanned getText(String s, String s1) {
        // Puts the count inside big within a font element, so the number renders larger than the
        // label after it. For example, getText("13", label) yields
        // <font><big>13</big>label</font>. Both strings are inserted as they are, so any markup in
        // them is interpreted.
        return Html.fromHtml("<font><big>" + s + "</big>" + s1 + "</font>");
    }

    /**
     * One route for every button in a row: the id tells which button was tapped, and with no
     * listener registered the tap is dropped.
     */
    private void onHolderBtnClick(int position, TribeGoods.DataBean dataBean, int id, ViewHolder holder) {
        if (getRecItemClick() != null)
            getRecItemClick().onItemClick(position, dataBean, id, holder);
    }

    @Override
    public int getLayoutId() {
        // Row layout; it must contain every id the ViewHolder binds, or holder creation throws
        // IllegalStateException.
        return R.layout.item_warehouse_added_list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvGameName)
        TextView tvGameName;
        @BindView(R.id.tvGoodsName)
        TextView tvGoodsName;
        @BindView(R.id.tvGoodsFrom)
        TextView tvGoodsFrom;
        @BindView(R.id.iv_android)
        ImageView mIvAndroid;
        @BindView(R.id.iv_ios)
        ImageView mIvIos;
        @BindView(R.id.tv_receive_condition)
        TextView mTvReceiveCondition;
        @BindView(R.id.tvContributionValue)
        TextView tvContributionValue;
        @BindView(R.id.tvGoodsOnlineNum)
        TextView tvGoodsOnlineNum;
        @BindView(R.id.tvGoodsUsedNum)
        TextView tvGoodsUsedNum;
        @BindView(R.id.tvGoodsRemainNum)
        TextView tvGoodsRemainNum;
        @BindView(R.id.llGoodsOnline)
        LinearLayout llGoodsOnline;
        @BindView(R.id.btGoodsOnlineAdjust)
        Button btGoodsOnlineAdjust;
        @BindView(R.id.btGoodsOnlineDistribution)
        Button btGoodsOnlineDistribution;
        @BindView(R.id.btGoodsOnlineDrop)
        Button btGoodsOnlineDrop;
        @BindView(R.id.llGoodsOffline)
        LinearLayout llGoodsOffline;
        @BindView(R.id.btnGoodsOffineDistribution)
        Button btnGoodsOffineDistribution;
        @BindView(R.id.btnGoodsOffineOnline)
        Button btnGoodsOffineOnline;
        @BindView(R.id.rlCardLayout)
        View rlCardLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
