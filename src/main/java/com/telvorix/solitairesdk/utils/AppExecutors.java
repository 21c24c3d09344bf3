/*
 * Keeps one lazily created set of executors: two fixed pools of 30 threads for disk and network
 * work, and one that hands tasks to the main thread. Callers reach them through getINSTANCE, while
 * getThreads builds a separate pool per call.
 */
package com.telvorix.solitairesdk.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppExecutors {

    private static AppExecutors INSTANCE;

    private final Executor diskIO;

    private final Executor networkIO;

    private final Executor mainThread;

    private AppExecutors() {
        diskIO = Executors.newFixedThreadPool(30);
        networkIO = Executors.newFixedThreadPool(30);
        mainThread = new MainThreadExecutor();
    }

    public interface IExecutorFinished {
        void executorFinished();
    }

    public static AppExecutors getINSTANCE() {
        if (INSTANCE == null) {
            INSTANCE = new AppExecutors();
        }
        return INSTANCE;
    }

    public Executor getDiskIO() {
        return diskIO;
    }

    public Executor getMainThread() {
        return mainThread;
    }

    public Executor getNetworkIO() {
        return networkIO;
    }

    /**
     * Builds a new pool on each call and keeps no reference to it, so only the caller can shut it
     * down.
     */
    public ExecutorService getThreads(int numberOfThreads){
        return Executors.newFixedThreadPool(numberOfThreads);
    }

    public static class MainThreadExecutor implements Executor {

        private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        private MainThreadExecutor() {

        }

        @Override
        public void execute(@NonNull Runnable command) {
            // Queues the task on the main looper, so it runs later on the main thread rather than
            // inside execute.
            mainThreadHandler.post(command);
        }
    }

}
