/*
 * Fills auction list rows from AuctionChannelBean items and runs a live countdown in each row.
 * onBindViewHolder parses the item's start and end times and picks labels and prices by the
 * adapter's type. It then starts a one-second CountDownTimer, which is stored both on the holder
 * and in countDownMap. Each tick rewrites the row's clock, and on finish the row shows a final
 * label and refreshData is called on the list. The owner must call cancelAllTimers when tearing
 * the adapter down, because the timers keep running otherwise.
 */
package com.calvanor.fanrabbit.ui.adapter.auction;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.AuctionChannelBean;
import com.calvanor.fanrabbit.utils.GlideUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AuctionChannelAdapter extends SimpleRecAdapter<AuctionChannelBean, AuctionChannelAdapter.MyTransactionHolder> {
    /**
     * Type 2 counts down to the auction end and shows the bid count and the current price. Any
     * other value counts down to the start and shows the opening price.
     */
    private int mType;
    /**
     * Held only so that a finished countdown can reach its recycler view and call refreshData.
     */
    private final XRecyclerContentLayout mXlvAuction;

    public AuctionChannelAdapter(Context context, int type, XRecyclerContentLayout xlvAuction) {
        super(context);
        mType = type;
        mXlvAuction = xlvAuction;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_auction_channal;
    }

    @Override
    public MyTransactionHolder newViewHolder(View view) {
        return new MyTransactionHolder(view);
    }

    // 使用SparseArray<CountDownTimer>来管理多个CountDownTimer

    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    /**
     * adapter销毁的时候，必须把所有的CountDownTimer进行cancel
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        // Timers are cancelled but stay in the map; cancelling a timer that has already finished
        // or been cancelled has no effect.
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    /**
     * Accepts only text in the form yyyy-MM-dd HH:mm:ss, read in the device's default time zone,
     * and returns epoch milliseconds. Text in any other form throws ParseException.
     */
    private long dateToStamp(String s) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        return ts;
    }

    @Override
    public void onBindViewHolder(MyTransactionHolder holder, final int position) {
        holder.itemView.setOnClickListener(v -> {
            if (getRecItemClick() != null) {
                getRecItemClick().onItemClick(position, data.get(position), "item", holder);
            }

        });
        long end = 0;
        long start = 0;
        AuctionChannelBean bean = data.get(position);
        // Any failure leaves that time at 0, which makes countTime negative below, so the row
        // shows its final label and no timer starts.
        try {
            start = dateToStamp(bean.getAuction_start_at());
            end = dateToStamp(bean.getAuction_end_at());
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.areaTv.setText(bean.getZone());
        holder.title.setText(bean.getName());
        long countTime = 0;
        if (mType == 2) {
            holder.timeTv.setText("距结束");
            holder.priceNumber.setVisibility(View.VISIBLE);
            holder.priceNumber.setText(String.format("出价%d次", bean.getBids()));
            holder.currentPrice.setText("当前价");
            holder.price.setText(bean.getTotal_amount());
            countTime = end - System.currentTimeMillis();
        } else {
            holder.timeTv.setText("距开始");
            holder.priceNumber.setVisibility(View.INVISIBLE);
            holder.currentPrice.setText("起拍价");
            holder.price.setText(bean.getFirst_amount());
            countTime = start - System.currentTimeMillis();
        }
        GlideUtil.loadTribePic(context, bean.getImg_cover_url(), holder.img);
        // A recycled holder may still own the timer of the item it showed before. Cancelling it
        // stops that timer from writing into this row's clock.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        // For example, an end time 5000 ms away gives countTime 5000, so onTick runs about once a
        // second and onFinish follows after five seconds. A value of zero or less skips the timer.
        if (countTime > 0) {
            holder.countDownTimer = new CountDownTimer(countTime, 1000) {
                /**
                 * 倒计时中的回调，可用于改变按钮样式，以及TextView的显示
                 * @param millisUntilFinished 距离倒计时结束的总时间，每1s回调一次
                 */
                @Override
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining time into whole units: 90061000 ms gives 1 day, 1 hour,
                    // 1 minute and 1 second, shown as 01天01时01分01秒.
                    long days = millisUntilFinished / (1000 * 60 * 60 * 24);
                    long hours = (millisUntilFinished - days * (1000 * 60 * 60 * 24))
                            / (1000 * 60 * 60);
                    long minutes = (millisUntilFinished - days * (1000 * 60 * 60 * 24) - hours
                            * (1000 * 60 * 60))
                            / (1000 * 60);
                    long seconds = ((millisUntilFinished - days * (1000 * 60 * 60 * 24) - hours
                            * (1000 * 60 * 60))
                            - minutes * (1000 * 60)) / 1000;
                    String dStr = formatTime(days);
                    String hStr = formatTime(hours);
                    String mStr = formatTime(minutes);
                    String sStr = formatTime(seconds);
                    // Leading units that are zero are dropped from the text. Below one second no
                    // branch matches, and the clock keeps its previous text.
                    if (days > 0) {
                        holder.timeClock.setText(dStr + "天" + hStr + "时"
                                + mStr + "分" + sStr + "秒");
                    } else if (hours > 0 && days == 0) {
                        holder.timeClock.setText(hStr + "时"
                                + mStr + "分" + sStr + "秒");
                    } else if (minutes > 0 && days == 0 && hours == 0) {
                        holder.timeClock.setText(mStr + "分" + sStr + "秒");
                    } else if (seconds > 0 && days == 0 && hours == 0 && minutes == 0) {
                        holder.timeClock.setText(sStr + "秒");
                    }
                }

                /**
                 * 结束后的回调
                 */
                @Override
                public void onFinish() {
                    if (mType == 2) {
                        holder.timeClock.setText("已结束");
                    } else {
                        holder.timeClock.setText("已开始");
                    }
                    mXlvAuction.getRecyclerView().refreshData();
                }
            }.start();
            // Registers the timer so that cancelAllTimers can still reach it after the holder has
            // moved on to another item.
            countDownMap.put(holder.timeClock.hashCode(), holder.countDownTimer);
        } else {
            if (mType == 2) {
                holder.timeClock.setText("已结束");
            } else {
                holder.timeClock.setText("已开始");
            }
        }
    }

    /**
     * 不足两位时补零
     */
    private String formatTime(long s) {
        // Pads values under 10 with a leading zero, so 7 becomes 07 while 12 stays 12.
        String buff;
        if (s < 10)
            buff = "0" + s;
        else
            buff = "" + s;
        return buff;
    }


    public static class MyTransactionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView timeClock;
        @BindView(R.id.area_tv)
        TextView areaTv;
        @BindView(R.id.price_number)
        TextView priceNumber;
        @BindView(R.id.current_price)
        TextView currentPrice;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.time_tv)
        TextView timeTv;
        /**
         * The previous timer is cancelled before a new one is assigned, so at most one timer from
         * this adapter writes to a holder at a time.
         */
        CountDownTimer countDownTimer;

        MyTransactionHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }
}
