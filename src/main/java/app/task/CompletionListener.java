package app.task;

/**
 * Callback that receives the finished task once it has completed.
 */
public interface CompletionListener {
    void onComplete(Task task);
}
