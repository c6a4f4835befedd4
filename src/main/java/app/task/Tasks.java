/*
 * Static helpers over TaskRunner. callTask runs a Callable on the shared service executor. await
 * blocks a non-UI thread until a Task finishes and then returns its result.
 */
package app.task;

import java.util.concurrent.Callable;

import app.task.internal.TaskRunner;

public abstract class Tasks {

    public static TaskRunner taskRunner = new TaskRunner();

    public Tasks() {

    }

    public static Task callTask(Callable callable) {
        return taskRunner.call(TaskExecutors.getServiceExecutor(), callable);
    }

    public static Object await(Task task) {
        try {
            TaskRunner.checkNotMainThread("await must not be called on the UI thread");
            // A task that is already complete is answered at once, without a listener or a latch.
            if (task.isComplete()) {
                return TaskRunner.getResult(task);
            }
            TaskRunner.AwaitListener listener = new TaskRunner.AwaitListener();
            task.addOnSuccessListener(listener).addOnFailureListener(listener);
            // The listener is attached for both success and failure, so either outcome releases
            // the latch; an interrupt while waiting is rethrown unchecked like any other failure.
            listener.latch.await();
            return TaskRunner.getResult(task);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so this cast never fails and checked exceptions pass through
        // unwrapped; the return type only lets callers write throw.
        throw (T) thrown;
    }
}
