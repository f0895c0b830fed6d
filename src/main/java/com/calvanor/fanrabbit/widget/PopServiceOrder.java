/*
 * Shows a full-screen popup offering two service choices and passes the chosen one to an
 * OnSelectListener as onLine or onOrder. showMenu inflates new content each time and wires its
 * three clickable views to one shared handler. It reuses a single PopupWindow created on the first
 * call. The listener is kept in a field, so the latest showMenu call decides who receives the
 * choice.
 */
package com.calvanor.fanrabbit.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.calvanor.fanrabbit.R;

public class PopServiceOrder {
    private Context context;
    /**
     * Non-null once showMenu has run; the click handler depends on that.
     */
    PopupWindow mpopupWindow;
    private OnSelectListener onSelectListener;

    public PopServiceOrder(Context context) {
        this.context = context;
    }

    public void showMenu(View v, OnSelectListener onTopicSubmitListener) {
        this.onSelectListener = onTopicSubmitListener;
        View contentView = View.inflate(context, R.layout.pop_service_order, null);

        contentView.findViewById(R.id.tvOnline).setOnClickListener(onMenuClick);
        contentView.findViewById(R.id.tvOrder).setOnClickListener(onMenuClick);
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
            // Dispatches on the clicked view's id. A null listener drops the choice, but the popup
            // still closes at the end.
            int i = v.getId();
            if (i == R.id.tvOnline) {
                if (onSelectListener != null) {
                    onSelectListener.onLine();
                }

            } else if (i == R.id.tvOrder) {
                if (onSelectListener != null) {
                    onSelectListener.onOrder();
                }

            } else if (i == R.id.ivCancel) {
                mpopupWindow.dismiss();
            }
            mpopupWindow.dismiss();
        }
    };

    public interface OnSelectListener {
        public void onLine();

        public void onOrder();
    }
}
