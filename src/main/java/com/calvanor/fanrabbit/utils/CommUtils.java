/*
 * Holds two unrelated helpers. One respaces a TabLayout's tabs by reaching its private tab strip
 * through reflection. The other reads the channel id stored in the APK's channel info.
 */
package com.calvanor.fanrabbit.utils;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;

import java.lang.reflect.Field;

public class CommUtils {

    /**
     * Uses 40dp of spacing on each side.
     */
    public static void setIndicator(TabLayout tabs) {
        setIndicator(tabs, 40, 40);
    }


    /**
     * 通过反射设置 TabLayout 各标签的左右间距
     *
     * @param tabs
     * @param leftDip
     * @param rightDip
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // Relies on the TabLayout class declaring a field named mTabStrip. If it doesn't, the
            // error is printed and the method later returns without changing anything.
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        if (tabStrip != null) tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            if (tabStrip != null) llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Dip values are converted with the system display metrics and truncated, e.g. 40dp at
        // density 2.75 gives 110 px and at density 1.5 gives 60 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        if (llTab == null) return;

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // A width of 0 with weight 1 gives every tab an equal share of the strip. Padding is
            // cleared first, so only these margins space the tabs.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    public static String getChannelId(Context context) {
        ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(context);
        if (channelInfo != null) {
            String channelId = channelInfo.getExtraInfo().get("channelid");
            // A missing channel info, an empty channelid or "0" all yield "404".
            if (TextUtils.isEmpty(channelId) || channelId.equals("0")) {
                channelId = "404";
            }
            return channelId;
        } else {
            return "404";
        }
    }
}
