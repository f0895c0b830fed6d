/*
 * Reports whether the installed app is a debuggable build, read from the flags in its
 * ApplicationInfo.
 */
package com.calvanor.fanrabbit.context;

import android.content.pm.ApplicationInfo;

import com.calvanor.fanrabbit.application.FanRabbitApplication;

/**
 * Build facts the screens ask for: a debuggable build runs against a test environment.
 */
public class CatBuildConfig {
    public static boolean isDebugEnv() {
        return (FanRabbitApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
