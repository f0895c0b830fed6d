/*
 * Gives tests the shared backend and sets the app's server address property to it. It also offers
 * a polling wait that drives the main looper until a condition holds.
 */
package com.calvanor.fanrabbit;

import android.os.Looper;

import com.calvanor.fanrabbit.context.ApiUrl;

import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in, started once per test JVM, with the app pointed at it; and a wait that
 * runs the main looper until a reply has been delivered.
 */
public final class TestBackend {
    /** The one server of this JVM (see SharedBackendConfigurer), with the app pointed at it. */
    public static BackendServer start() {
        BackendServer server = SharedBackendConfigurer.server();
        // Set on each call. The server is the same for the whole JVM, so the value never changes
        // after the first call.
        System.setProperty(ApiUrl.SERVER_PROPERTY, server.baseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds (15 s at most, for a loaded machine). */
    public static void await(Callable<Boolean> condition) {
        // A wall-clock deadline, since the loop itself never advances time.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                assertTrue("timed out waiting", System.currentTimeMillis() < end);
                // Runs the main-looper tasks that replies have posted so far. It then sleeps 10 ms
                // so work off the main thread can progress.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // Exceptions thrown by the condition or the sleep fail the test as an AssertionError.
            // The timeout's own AssertionError is not an Exception, so it passes through
            // unwrapped.
            throw new AssertionError(e);
        }
    }
}
