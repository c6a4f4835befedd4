/*
 * Keeps one shared set of executors, created eagerly in the instance field. The service
 * ExecutorService and the background Executor come from ExecutorProvider, and a direct executor
 * runs commands inline. The static getters read from that one instance.
 */
package app.task;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import app.task.internal.ExecutorProvider;

public final class TaskExecutors {

    public static final TaskExecutors instance = new TaskExecutors();

    public final ExecutorService serviceExecutor;
    public final Executor directExecutor;
    public final Executor backgroundExecutor;

    public TaskExecutors() {
        // Every TaskExecutors built calls ExecutorProvider again, while the static getters only
        // ever use the one held in instance.
        serviceExecutor = ExecutorProvider.createServiceExecutor();
        directExecutor = new DirectExecutor();
        backgroundExecutor = ExecutorProvider.createBackgroundExecutor();
    }

    // Runs each task on the calling thread.
    public static final class DirectExecutor implements Executor {
        @Override
        public final void execute(Runnable command) {
            // The command runs on the caller's stack, so any exception it throws reaches whoever
            // called execute.
            command.run();
        }
    }

    public static ExecutorService getServiceExecutor() {
        return instance.serviceExecutor;
    }

    public static Executor getBackgroundExecutor() {
        return instance.backgroundExecutor;
    }
}
