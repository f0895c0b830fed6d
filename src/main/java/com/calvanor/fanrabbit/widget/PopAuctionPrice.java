/*
 * Shows a full-screen popup that confirms an auction bid. It displays the current price and the
 * price after adding the bid increment, and hands the increment back through OnSelectListener when
 * the user submits. showMenu keeps the increment and the listener in fields that the shared click
 * handler reads later, so each call replaces the previous ones. The PopupWindow is built once and
 * reused, with new content inflated on each call.
 */
package com.calvanor.fanrabbit.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;

/**
 * 弹出拍卖出价
 */
public class PopAuctionPrice {
    private Context context;
    /**
     * Created on the first showMenu call; onMenuClick dereferences it, so it must exist before any
     * click can arrive.
     */
    PopupWindow mpopupWindow;
    private OnSelectListener onSelectListener;
    private String bid;

    public PopAuctionPrice(Context context) {
        this.context = context;
    }

    public void showMenu(View v, String current,String bid, OnSelectListener onTopicSubmitListener) {
        this.bid = bid;
        this.onSelectListener = onTopicSubmitListener;
        View contentView = View.inflate(context, R.layout.pop_auction_price, null);
        TextView tvPriceCurrent = (TextView) contentView.findViewById(R.id.tvPriceCurrent);
        TextView tvPrice = (TextView) contentView.findViewById(R.id.tvPrice);
        tvPriceCurrent.setText("\uFFE5"+current);
        // Both strings must parse as floats, or NumberFormatException is thrown before the popup
        // shows. For example, current "100" and bid "5" display ￥105.0, because a float is
        // concatenated with one decimal.
        tvPrice.setText("\uFFE5"+(Float.parseFloat(current)+Float.parseFloat(bid)));
        contentView.findViewById(R.id.tvSubmit).setOnClickListener(onMenuClick);
        contentView.findViewById(R.id.ivCancel).setOnClickListener(onMenuClick);
        if (mpopupWindow == null) {
            mpopupWindow = new PopupWindow(context);
            mpopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            mpopupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mpopupWindow.setFocusable(true);
            mpopupWindow.setOutsideTouchable(true);
        }

        mpopupWindow.setContentView(contentView);
        mpopupWindow.showAtLocation(v, Gravity.TOP, 0, 0);
        mpopupWindow.update();

    }

    private View.OnClickListener onMenuClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.tvSubmit) {
                if (onSelectListener != null) {
                    onSelectListener.onSubmit(bid);
                }

            } else if (i == R.id.ivCancel) {
                mpopupWindow.dismiss();
            }
            // Each click on submit or cancel ends here, so the popup closes after any listener
            // call.
            mpopupWindow.dismiss();
        }
    };

    public interface OnSelectListener {
        public void onSubmit(String bid);

    }
}
