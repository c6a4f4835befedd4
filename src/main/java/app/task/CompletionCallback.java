/*
 * A single-method callback that is handed a Task when it completes.
 */
package app.task;

import com.google.android.gms.tasks.Task;

public interface CompletionCallback {
    void onComplete(Task result);
}
