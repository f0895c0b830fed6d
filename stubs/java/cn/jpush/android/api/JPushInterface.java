// Stand-in for the JPush push SDK (a push service that can't be had here): keeps the alias the app
// sets, so the app's log-in and log-out paths run; no messages are ever pushed.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static String alias;

    /**
     * An empty body here; JPush's init starts the SDK's push service.
     */
    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static String getAlias() {
        return alias;
    }
}
