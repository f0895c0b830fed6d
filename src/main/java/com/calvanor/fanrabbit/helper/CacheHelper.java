/*
 * Static facade over XDroidMvp's SharedPref, bound to the application instance, so any class can
 * read and write cached values without holding a Context.
 */
package com.calvanor.fanrabbit.helper;

import com.calvanor.fanrabbit.application.FanRabbitApplication;

import cn.droidlover.xdroidmvp.cache.SharedPref;

/**
 * Small persistent key-value cache of the app (splash data, audit status, drafts, game accounts).
 */
public class CacheHelper {
    /**
     * Fetched anew on every call instead of being kept in a field.
     */
    private static SharedPref pref() {
        return SharedPref.getInstance(FanRabbitApplication.getInstance());
    }

    public static String getString(String key) {
        // Null when the key is absent, while the int and long getters return the default the
        // caller passes.
        return pref().getString(key, null);
    }

    public static void putString(String key, String value) {
        pref().putString(key, value);
    }

    public static int getInt(String key, int defValue) {
        return pref().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        pref().putInt(key, value);
    }

    public static long getLong(String key, long defValue) {
        return pref().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        pref().putLong(key, value);
    }

    public static void removeKey(String key) {
        pref().remove(key);
    }
}
