// Stand-in for the mitoo library's ThreadManager (not served): a small working replacement written from
// the app's callers. Runs work on a shared pool of background threads.
package com.mitoo.mitoolibrary.context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadManager {
    private static final ThreadManager INSTANCE = new ThreadManager();
    private final ExecutorService workers = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ThreadManager-worker");
        thread.setDaemon(true);
        return thread;
    });

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    public void workerThread(Runnable task) {
        workers.execute(task);
    }
}
