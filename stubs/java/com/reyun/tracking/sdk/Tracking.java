// Stand-in for the Reyun Tracking analytics SDK (not served; an analytics service is not rebuilt):
// a plain stand-in that records and sends nothing.
package com.reyun.tracking.sdk;

public class Tracking {
    /** Ends the analytics session; nothing to do here. */
    public static void exitSdk() {
    }
}
