/*
 * A listener interface with one method that receives the completed Task.
 */
package app.task;

import com.google.android.gms.tasks.Task;

public interface CompletionListener {
    void onComplete(Task task);
}
