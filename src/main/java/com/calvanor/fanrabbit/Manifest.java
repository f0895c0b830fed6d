/*
 * Constant names of the app's custom JPush and MiPush permission strings.
 */
package com.calvanor.fanrabbit;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.calvanor.fanrabbit.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.calvanor.fanrabbit.permission.MIPUSH_RECEIVE";
    }
}
