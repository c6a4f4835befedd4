/*
 * Wraps a TaskCompletionSource, hands it out as the Task, and forwards a result or an exception to
 * it.
 */
package app.task;

import app.task.internal.TaskCompletionSource;

public class TaskSource {
    public final TaskCompletionSource source = new TaskCompletionSource();

    public Task getTask() {
        return source;
    }

    public void setResult(Object result) {
        source.setResult(result);
    }

    public void setException(Exception error) {
        source.setException(error);
    }
}
