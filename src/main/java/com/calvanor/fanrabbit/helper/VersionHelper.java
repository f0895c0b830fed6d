/*
 * A lazily built singleton whose constructor both compares and stores the version code, so the
 * answer is fixed when an instance is made and held in that instance only. Each new instance reads
 * what the last one wrote.
 */
package com.calvanor.fanrabbit.helper;

import com.calvanor.fanrabbit.application.FanRabbitApplication;
import com.calvanor.fanrabbit.domain.constant.CacheKeys;

import cn.droidlover.xdroidmvp.kit.Kits;

/**
 * Tells whether this is the first launch of the installed version: the version code of the last
 * launch is kept in the cache, and each launch (noteLaunch) stores the current one.
 */
public class VersionHelper {
    /**
     * Built on the first getsInstance call or replaced by noteLaunch; both are synchronized.
     */
    private static VersionHelper sInstance;
    private final boolean firstLaunch;

    private VersionHelper() {
        int current = Kits.Package.getVersionCode(FanRabbitApplication.getInstance());
        // The default -1 makes a fresh install count as first launch: stored -1 against a current
        // code of 5 gives true, and stored 5 against 5 gives false.
        firstLaunch = CacheHelper.getInt(CacheKeys.KEY_VERSION_CODE, -1) != current;
        // Written straight away, so any instance built later under the same version code reads the
        // code already stored.
        CacheHelper.putInt(CacheKeys.KEY_VERSION_CODE, current);
    }

    public static synchronized VersionHelper getsInstance() {
        if (sInstance == null) sInstance = new VersionHelper();
        return sInstance;
    }

    /** A new launch of the app: from now on isFirstLaunch tells about this one. */
    public static synchronized void noteLaunch() {
        // The new instance reads the code the previous one stored, so its answer depends on what
        // was written before it.
        sInstance = new VersionHelper();
    }

    public boolean isFirstLaunch() {
        return firstLaunch;
    }
}
