package app.task;

/**
 * Callback that receives the completed task as its only argument.
 */
public interface CompletionCallback {
    void onComplete(Task result);
}
