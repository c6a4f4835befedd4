// Stand-in for the AnchorTask library: TaskExecutorManager.
package com.xj.anchortask.library;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The thread pools tasks run on: TaskExecutorManager.Companion.getInstance() is the instance,
 * getCpuThreadPoolExecutor() its CPU pool.
 */
public final class TaskExecutorManager {
    public static final Holder Companion = new Holder();
    private static final TaskExecutorManager INSTANCE = new TaskExecutorManager();
    private final ExecutorService cpuExecutor =
            Executors.newFixedThreadPool(Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)));

    private TaskExecutorManager() {
    }

    /** The pool for CPU-bound tasks. */
    public ExecutorService getCpuThreadPoolExecutor() {
        return cpuExecutor;
    }

    /** Gives the instance. */
    public static final class Holder {
        public TaskExecutorManager getInstance() {
            return INSTANCE;
        }
    }
}
