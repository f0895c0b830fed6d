/*
 * Makes one backend server per test JVM reachable from every Robolectric sandbox. configure keeps
 * this class, the server's classes, Gson and the chat client's classes out of sandbox loading, so
 * the static server field is one for the whole JVM. server() starts that server lazily under the
 * class lock. awaitQuiet reads the field under the same lock and then waits on the server outside
 * it.
 */
package com.calvanor.fanrabbit;

import org.robolectric.config.AndroidConfigurer;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptors;
import org.robolectric.internal.bytecode.ShadowProviders;

import java.io.IOException;

import backend.BackendServer;

/**
 * Robolectric loads test classes anew in a sandbox for each configuration, so a static field in
 * them is one per sandbox. This configurer (a Robolectric plug-in, named in
 * META-INF/services/org.robolectric.config.AndroidConfigurer) keeps itself, the backend stand-in,
 * Gson (the stand-in's data type) and the chat client it commands out of every sandbox, so that all
 * test classes share the one server that {@link #server()} starts in this JVM.
 */
public class SharedBackendConfigurer extends AndroidConfigurer {
    /**
     * Shared across sandboxes only because configure excludes this class. It is null until the
     * first server() call and is only read or written while holding the class lock.
     */
    private static BackendServer server;

    public SharedBackendConfigurer(ShadowProviders shadowProviders) {
        super(shadowProviders);
    }

    @Override
    public void configure(InstrumentationConfiguration.Builder builder, Interceptors interceptors) {
        super.configure(builder, interceptors);
        // Each excluded class or package is loaded by the JVM's own loader, not by a sandbox's.
        // Objects passed between the backend and the app's chat client therefore keep one class
        // identity. The parent's configuration is applied first, so these exclusions add to it.
        builder.doNotAcquireClass(SharedBackendConfigurer.class.getName())
                .doNotAcquirePackage("backend.")
                .doNotAcquirePackage("com.google.gson.")
                // the chat cloud's client, which the backend commands as the app uses it
                .doNotAcquirePackage("com.hyphenate.chat.")
                .doNotAcquirePackage("com.hyphenate.exceptions.")
                .doNotAcquireClass("com.hyphenate.EMCallBack")
                .doNotAcquireClass("com.hyphenate.EMMessageListener");
    }

    /** The backend stand-in of this JVM, started on the first call. */
    public static synchronized BackendServer server() {
        // The null check runs inside the synchronized method, so two sandboxes calling at once
        // still start only one server.
        if (server == null) {
            try {
                server = BackendServer.start();
            } catch (IOException e) {
                // A failed start becomes an unchecked error in the test that asked first. The
                // field stays null, so a later call tries again.
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /**
     * Waits until the backend of this JVM, if started, has answered every request in flight and been
     * idle for 30 ms (5 s at most), so that the app has taken in its replies (see LateReplyGuard).
     */
    public static void awaitQuiet() throws InterruptedException {
        BackendServer running;
        // Only the read is locked. The wait itself runs unlocked, so a slow wait never blocks
        // another caller of server().
        synchronized (SharedBackendConfigurer.class) {
            running = server;
        }
        if (running != null) running.awaitQuiet(30, 5000);
    }
}
