/*
 * Robolectric lifecycle plug-in: onSetupApplicationState swaps RxJava's io scheduler for a
 * counting one, then blocks until the test backend and the counted io tasks have both gone quiet.
 */
package com.calvanor.fanrabbit;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * A test can end with requests of its screens still in flight. Robolectric clears the main looper
 * early in the next test's set-up and then runs it before the application exists; a reply posted
 * in between would lay out a window of the last test there and fail that set-up. This plug-in
 * (named in META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin) runs first
 * in each set-up and waits until the backend has answered and the app's io work, which posts each
 * reply to the main looper, is done, so that those posts are cleared.
 */
public class LateReplyGuard implements TestEnvironmentLifecyclePlugin {
    /** The app's io tasks (Schedulers.io(), one sandbox's) submitted and not yet done. */
    private static final AtomicInteger IO_TASKS = new AtomicInteger();
    private static final ExecutorService IO_THREADS = Executors.newCachedThreadPool();
    private static final Scheduler COUNTED_IO = Schedulers.from(task -> {
        // The count goes up before submission and down in finally, so a task that throws still
        // lowers it and the wait never stalls on it.
        IO_TASKS.incrementAndGet();
        IO_THREADS.execute(() -> {
            try {
                task.run();
            } finally {
                IO_TASKS.decrementAndGet();
            }
        });
    });

    @Override
    public void onSetupApplicationState() {
        // The handler is installed again at each set-up, so the io work of the test about to run
        // is counted for the wait at the next set-up.
        RxJavaPlugins.setIoSchedulerHandler(io -> COUNTED_IO);
        try {
            SharedBackendConfigurer.awaitQuiet();
            // Polls in 1 ms sleeps for at most 5000 rounds, so a task still running after about
            // five seconds no longer holds the set-up back.
            for (int waited = 0; IO_TASKS.get() > 0 && waited < 5000; waited++) {
                Thread.sleep(1);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
