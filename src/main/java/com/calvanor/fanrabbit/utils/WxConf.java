/*
 * Exposes the fixed WX_APP_KEY string through one static getter.
 */
package com.calvanor.fanrabbit.utils;

public class WxConf {
    private static final String WX_APP_KEY = "YOUR_WX_APP_ID";

    public static String getWxAppKey() {
        return WX_APP_KEY;
    }
}
