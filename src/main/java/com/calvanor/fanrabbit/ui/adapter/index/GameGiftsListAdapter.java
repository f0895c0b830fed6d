/*
 * RecyclerView adapter that turns each GameGoods item into a gift row with its name, content,
 * category label and an action button. What the button, count and progress bar show depends on the
 * item's state. Button and row clicks go to the shared item-click listener with an action code: 0
 * for the row, 1 to reserve, 5 to claim and 6 to take a number. Each bind also places the icon
 * chosen by giftsType next to tv_gifts_name. Row views reach the holder through ButterKnife in the
 * holder's constructor.
 */
package com.calvanor.fanrabbit.ui.adapter.index;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.hyphenate.util.DensityUtil;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.GameGoods;
import com.calvanor.fanrabbit.utils.GiftsConfig;
import com.calvanor.fanrabbit.widget.FilletProgressBarView;

/**
 * des : 游戏礼包适配器
 */

public class GameGiftsListAdapter extends SimpleRecAdapter<GameGoods,GameGiftsListAdapter.TribeShopHolder>{

    /**
     * Set once per adapter and passed to GiftsConfig for the row icon, so every row shows the same
     * icon.
     */
    private int       giftsType;

    public GameGiftsListAdapter(int giftsType, Context context) {
        super(context);
        this.giftsType = giftsType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_goods;
    }

    @Override
    public TribeShopHolder newViewHolder(View view) {
        return new TribeShopHolder(view);
    }

    @Override
    public void onBindViewHolder(TribeShopHolder holder, int position) {
        // data comes from SimpleRecAdapter, and item.gift must be non-null because its fields are
        // read directly.
        GameGoods item = data.get(position);
        holder.tvGoodsName.setText(item.gift.name);

        holder.tvContent.setText(item.gift.content);
        // Any category_id other than "1" to "4" keeps this default label, but a null id fails,
        // because a string switch calls hashCode on it.
        String category="礼包";
        switch (item.gift.category_id){
            case "1":
                category = "礼包";
                break;
            case "2":
                category = "激活码";
                break;
            case "3":
                category = "充值卡";
                break;
            case "4":
                category = "周边";
                break;
                default:
                    break;
        }
        holder.tvCategory.setText(category);
        // Maps state "1" to "6" onto 0 to 5. Any other state stays -1, no branch below runs, and
        // the button, count and progress views are left as they were.
        int stateFlag = -1;
        switch (item.state){
            case "1":
                stateFlag=0;
                break;
            case "2":
                stateFlag=1;
                break;
            case "3":
                stateFlag=2;
                break;
            case "4":
                stateFlag=3;
                break;
            case "5":
                stateFlag=4;
                break;
            case "6":
                stateFlag=5;
                break;
            default:
                break;
        }
        switch (stateFlag){
            // Reservable: the button is enabled and shows the reservation count.
            case 0:
                holder.tvOperation.setEnabled(true);
                holder.tvOperation.setText("预约");
                holder.progressView.setVisibility(View.GONE);
                holder.tvCount.setVisibility(View.VISIBLE);
                holder.tvCount.setText("已预约"+item.preordain_quantity+"次");
                // The lambda keeps the position and item from bind time, so a click reports the
                // values this row was last bound with.
                holder.tvOperation.setOnClickListener(v -> {
                    if(getRecItemClick()!=null){
                        getRecItemClick().onItemClick(position,item,1,holder);
                    }
                });
                break;
            // Already reserved: the button is disabled, and this branch sets no listener.
            case 1:
                holder.tvOperation.setEnabled(false);
                holder.tvOperation.setText("已预约");
                holder.progressView.setVisibility(View.GONE);
                holder.tvCount.setVisibility(View.VISIBLE);
                holder.tvCount.setText("已预约"+item.preordain_quantity+"次");
                break;
            case 2:
                holder.tvOperation.setEnabled(false);
                holder.tvOperation.setText("已领取");
                holder.progressView.setVisibility(View.VISIBLE);
                holder.tvCount.setVisibility(View.GONE);
                // Example: used "30" and total "120" give 30*100/120 = 25. Skipping either "0"
                // avoids dividing by zero, while a non-numeric string makes parseInt throw.
                int percent = 0;
                if(!"0".equals(item.used_quantity)&&!"0".equals(item.total_quantity)){
                    percent=Integer.parseInt(item.used_quantity)*100/Integer.parseInt(item.total_quantity);
                }
                holder.progressView.setProgress(percent);
                break;
            // Fully claimed: a disabled button and the take-number count take the place of the
            // progress bar.
            case 3:
                holder.tvOperation.setEnabled(false);
                holder.tvOperation.setText("已领完");
                holder.progressView.setVisibility(View.GONE);
                holder.tvCount.setVisibility(View.VISIBLE);
                holder.tvCount.setText("已淘"+item.naughty_quantity+"次");
                break;
            // Claimable: the progress bar shows the share already used, computed the same way as
            // above, and a click sends code 5.
            case 4:
                holder.tvOperation.setEnabled(true);
                holder.tvOperation.setText("领取");
                holder.tvCount.setVisibility(View.GONE);
                int finalPercent = 0;
                if(!"0".equals(item.used_quantity)&&!"0".equals(item.total_quantity)){
                    finalPercent=Integer.parseInt(item.used_quantity)*100/Integer.parseInt(item.total_quantity);
                }
                holder.progressView.setVisibility(View.VISIBLE);
                holder.progressView.setProgress(finalPercent);
                holder.tvOperation.setOnClickListener(v -> {
                    if(getRecItemClick()!=null){
                        getRecItemClick().onItemClick(position,item,5,holder);
                    }
                });
                break;
            // Take-number state: the button is enabled, shows the take-number count and sends code
            // 6.
            case 5:
                holder.tvOperation.setEnabled(true);
                holder.tvOperation.setText("淘号");
                holder.progressView.setVisibility(View.GONE);
                holder.tvCount.setVisibility(View.VISIBLE);
                holder.tvCount.setText("已淘"+item.naughty_quantity+"次");
                holder.tvOperation.setOnClickListener(v -> {
                    if(getRecItemClick()!=null){
                        getRecItemClick().onItemClick(position,item,6,holder);
                    }
                });
                break;
            default:
                break;
        }
        // Set on every bind whatever the state, so a tap on the row always reports code 0.
        holder.clickHolder.setOnClickListener(v -> {
            if(getRecItemClick()!=null){
                getRecItemClick().onItemClick(position,item,0,holder);
            }
        });
        setGiftsType(holder);
    }

    /**
     * Looks up tv_gifts_name through findViewById because the holder has no field for it, then
     * sets an 8dp gap, converted to pixels, before the right-side icon.
     */
    private void setGiftsType(RecyclerView.ViewHolder holder){
        TextView tvGiftsType = holder.itemView.findViewById(R.id.tv_gifts_name);
        tvGiftsType.setCompoundDrawablePadding(DensityUtil.dip2px(context.getApplicationContext(),8));
        tvGiftsType.setCompoundDrawables(null,null,GiftsConfig.getGiftsDrawableFlag(context.getApplicationContext(),giftsType),null);
    }

    /**
     * Fields are package-private so the binding class in the same package can assign them.
     */
    public static class TribeShopHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tribe_gifts_name)
        TextView tvGoodsName;
        @BindView(R.id.pb_tribe_gifts_progress)
        FilletProgressBarView progressView;
        @BindView(R.id.tv_tribe_gifts_tips)
        TextView mTvTribeGiftsTips;
        @BindView(R.id.btn_tribe_gifts_get_number)
        TextView tvOperation;
        @BindView(R.id.clickHolder)
        View clickHolder;
        @BindView(R.id.tv_rush_count)
        TextView tvCount;
        @BindView(R.id.tvCategory)
        TextView tvCategory;
        @BindView(R.id.tvContent)
        TextView tvContent;

        /**
         * Binding fills every annotated field at once, so all of them are set before
         * onBindViewHolder runs.
         */
        TribeShopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
