/*
 * Watches for one push broadcast and sets a process-wide flag before starting MainActivity.
 */
package com.calvanor.fanrabbit.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calvanor.fanrabbit.MainActivity;

/**
 * Receives the push service's "notification opened" broadcast: remembers it, so the main screen
 * opens the message center on its next resume, and brings the main screen up.
 */
public class AppPushReceiver extends BroadcastReceiver {
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /**
     * Public and static so other screens can read it; nothing here sets it back to false.
     */
    public static boolean isAppPushReceiver;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action returns with nothing done.
        if (!ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) return;
        isAppPushReceiver = true;
        Intent main = new Intent(context, MainActivity.class);
        // NEW_TASK is required to start an activity from a receiver's context. CLEAR_TOP reuses a
        // MainActivity already in the task and drops the activities above it.
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(main);
    }
}
