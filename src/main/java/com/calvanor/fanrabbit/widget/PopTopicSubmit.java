/*
 * Shows a full-screen menu of topic kinds to submit and reports the picked kind to an
 * OnSelectListener, with one callback per option. Which options appear depends on the app-wide
 * audit status, read from AppContext each time showMenu runs: guide and trade are shown and
 * clickable only when it equals 1. The PopupWindow is created on the first call and reused, while
 * its content is re-inflated and the listener field replaced on every call.
 */
package com.calvanor.fanrabbit.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.context.AppContext;

public class PopTopicSubmit {
    private Context context;
    PopupWindow mpopupWindow;
    private OnSelectListener onSelectListener;

    public PopTopicSubmit(Context context) {
        this.context = context;
    }

    public void showMenu(View v, OnSelectListener onTopicSubmitListener) {
        this.onSelectListener = onTopicSubmitListener;
        View contentView = View.inflate(context, R.layout.view_topic_submit, null);
        contentView.findViewById(R.id.tvWater).setOnClickListener(onMenuClick);
        View tvGuide = contentView.findViewById(R.id.tvGuide);
        View tvTrade = contentView.findViewById(R.id.tvTrade);
        contentView.findViewById(R.id.tvAuction).setOnClickListener(onMenuClick);
        contentView.findViewById(R.id.ivCancel).setOnClickListener(onMenuClick);

        if (AppContext.getsInstance().getAuditStatus() == 1) {
            contentView.findViewById(R.id.tvTrade).setOnClickListener(onMenuClick);
        }
        // With any status other than 1, guide and trade are removed from the layout and get no
        // click listener, so only water, auction and cancel stay active.
        if (AppContext.getsInstance().getAuditStatus() == 1) {
            tvGuide.setOnClickListener(onMenuClick);
            tvGuide.setVisibility(View.VISIBLE);
            tvTrade.setOnClickListener(onMenuClick);
            tvTrade.setVisibility(View.VISIBLE);

        } else {
            tvGuide.setVisibility(View.GONE);
            tvTrade.setVisibility(View.GONE);
        }
        // These settings apply only at creation. Later calls keep the first window and only swap
        // its content, so the size and focus rules hold for every showing.
        if (mpopupWindow == null) {
            mpopupWindow = new PopupWindow(context);
            mpopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            mpopupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mpopupWindow.setFocusable(true);
            mpopupWindow.setOutsideTouchable(true);
        }

        mpopupWindow.setContentView(contentView);
        // The anchor view only supplies the window; Gravity.TOP with zero offsets and MATCH_PARENT
        // size makes the popup cover that window.
        mpopupWindow.showAtLocation(v, Gravity.TOP, 0, 0);
        mpopupWindow.update();

    }

    private View.OnClickListener onMenuClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.tvWater) {
                if (onSelectListener != null) {
                    onSelectListener.onWater();
                }

            } else if (i == R.id.tvGuide) {
                if (onSelectListener != null) {
                    onSelectListener.onGuide();
                }

            } else if (i == R.id.tvTrade) {
                if (onSelectListener != null) {
                    onSelectListener.onTrade();
                }

            } else if (i == R.id.tvAuction) {
                if (onSelectListener != null) {
                    onSelectListener.onAuction();
                }

            } else if (i == R.id.ivCancel) {
                mpopupWindow.dismiss();
            }
            // Every handled id, cancel included, ends here, so each choice closes the menu after
            // its callback.
            mpopupWindow.dismiss();
        }
    };

    public interface OnSelectListener {
        public void onWater();

        public void onGuide();

        public void onTrade();

        public void onAuction();
    }
}
