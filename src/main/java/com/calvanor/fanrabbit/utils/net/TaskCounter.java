/*
 * One instance posts a report runnable on the main looper every 60 seconds while a MainActivity is
 * attached. Each run reports 60 seconds through the activity's presenter when a user is logged in.
 * start replaces any earlier schedule, and stop cancels it and drops the activity.
 */
package com.calvanor.fanrabbit.utils.net;

import android.os.Handler;
import android.os.Looper;

import com.calvanor.fanrabbit.MainActivity;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

/**
 * Counts the time the main screen is open and reports it to the backend's online-time task once a
 * minute (MainPresenter.online), for a logged-in user, until stopped.
 */
public class TaskCounter {
    static final int REPORT_SECONDS = 60;
    private static final TaskCounter INSTANCE = new TaskCounter();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MainActivity activity;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (activity == null) return;
            // Runs while logged out skip the report but still reschedule, so reporting resumes
            // after login without another start.
            if (UserInfoManager.isLogin()) activity.getPresenter().online(REPORT_SECONDS);
            handler.postDelayed(this, REPORT_SECONDS * 1000L);
        }
    };

    public static TaskCounter getInstance() {
        return INSTANCE;
    }

    public void start(MainActivity mainActivity) {
        // Stopping first removes any pending run, so calling start twice never doubles the
        // reports; the first report comes a full minute after start.
        stop();
        activity = mainActivity;
        handler.postDelayed(report, REPORT_SECONDS * 1000L);
    }

    public void stop() {
        handler.removeCallbacks(report);
        activity = null;
    }
}
