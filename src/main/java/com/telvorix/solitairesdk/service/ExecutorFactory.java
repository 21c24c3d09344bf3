/*
 * Hands out one serial executor for each integer key. Each executor is created the first time its
 * key is asked for and is kept in a static map for every later call. A serial executor queues its
 * tasks and runs them strictly one after another. It starts each task on a new thread through
 * DirectExecutor and only moves on once the previous task has finished. As a result, all work
 * submitted under the same key, such as a game id, runs in order.
 */
package com.telvorix.solitairesdk.service;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Queue;
import java.util.concurrent.Executor;

public class ExecutorFactory {
    private static final HashMap<Integer, Executor> executors = new HashMap<>();

    /**
     * Repeated calls with one key return the same instance, so every task for that key shares one
     * queue.
     */
    public static Executor getExecutor(int type){
        if(executors.containsKey(type))
            return executors.get(type);

        Executor executor = newSerialExecutor();
        executors.put(type, executor);
        return executor;
    }

    public static Executor newSerialExecutor(){
        return new SerialExecutor(new DirectExecutor());
    }

    // Default implementation of an Executor that runs a Runnable in a background thread.
    public static class DirectExecutor implements Executor {
        private DirectExecutor() {}

        @Override
        public void execute(Runnable r) {
            new Thread(r).start();
        }
    }

    // Serial executor that wraps another Executor instance.
    public static class SerialExecutor implements Executor {
        final Queue<Runnable> tasks = new ArrayDeque<>();
        final Executor executor;
        Runnable active;

        public SerialExecutor(Executor executor) {
            this.executor = executor;
        }

        @Override
        public synchronized void execute(final Runnable r) {
            // Each task is wrapped so that its finally block calls scheduleNext. The next queued
            // task therefore starts even when this one throws.
            tasks.add(new Runnable() {
                @Override
                public void run() {
                    try {
                        r.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });

            // A null active means no task is running, so the queue is started now. Otherwise the
            // running task's finally block will pick this one up.
            if (active == null) {
                scheduleNext();
            }
        }

        public synchronized void scheduleNext() {
            // When the queue is empty, poll returns null and active stays null, so the next
            // execute call restarts the chain.
            if ((active = tasks.poll()) != null) {
                executor.execute(active);
            }
        }
    }
}
