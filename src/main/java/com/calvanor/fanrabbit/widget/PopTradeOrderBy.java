/*
 * Shows a list of choices in a popup dropped down under a TextView and reports which one the user
 * picked. showMenu switches the view's right-hand arrow to the up image, builds a new list over
 * the given items and shows it. Picking an item writes its toString text into the view, passes its
 * index to the listener and closes the popup, and the arrow goes back to the down image. The
 * PopupWindow is created on the first call and reused by later calls, with its content and dismiss
 * handler replaced each time.
 */
package com.calvanor.fanrabbit.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;

import java.util.List;

public class PopTradeOrderBy<T> {
    private Context context;
    TextView textView;
    List<T> menu;
    PopupWindow popupWindow;
    ListView listView;
    private OnSelectListener onSelectListener;

    /**
     * Each call overwrites the stored listener, view and items, so one instance drives only one
     * menu at a time.
     */
    public void showMenu(TextView tv, List<T> menu, OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
        textView = tv;
        this.menu = menu;
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_by_up, 0);
        View view = View.inflate(context, R.layout.pop_trade_order_by, null);
        listView = (ListView) view.findViewById(R.id.listView);
        listView.setAdapter(new BaseAdapter() {

            @Override
            public int getCount() {
                return PopTradeOrderBy.this.menu.size();
            }

            @Override
            public Object getItem(int position) {
                return PopTradeOrderBy.this.menu.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows scrolled out of sight come back as convertView, so a row layout is inflated
                // only when there is none to reuse.
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.item_trade_text, null);
                }
                TextView tvTextName = (TextView) convertView.findViewById(R.id.tvTextName);
                tvTextName.setText(PopTradeOrderBy.this.menu.get(position).toString());
                return convertView;
            }
        });
        // The position passed to the listener is also the index into the menu list, because the
        // adapter maps rows to items one to one.
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            if (textView != null)
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_by_down, 0);
            if (this.onSelectListener != null) {
                this.onSelectListener.indexOf(position);
            }
            tv.setText(this.menu.get(position).toString());
            popupWindow.dismiss();
        });
        // A tap on the root view of the popup layout also closes it and resets the arrow.
        view.findViewById(R.id.root).setOnClickListener(v -> {
            if (popupWindow != null)
                popupWindow.dismiss();
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_by_down, 0);
        });
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
        // The setup runs only on the first call; focusable plus outside-touchable lets a tap
        // elsewhere close the popup.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(context);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
        }

        // Set again on each call so that this call's TextView gets its arrow reset however the
        // popup closes.
        popupWindow.setOnDismissListener(
                () -> tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_by_down, 0));
        popupWindow.setContentView(view);
        popupWindow.showAsDropDown(tv);
        popupWindow.update();
    }

    public PopTradeOrderBy(Context context) {
        this.context = context;
    }

    public interface OnSelectListener {
        void indexOf(int position);
    }
}
