/*
 * Keeps one process-wide, insertion-ordered list of activities in a static singleton and treats
 * the last one added as the top. push() and remove() also update UiState's active flag, so the
 * flag follows whether the list is non-empty. pushIfAbsent() adds without touching that flag. The
 * list is copy-on-write, so the loop in finishAll() iterates over a snapshot and is not disturbed
 * if the list changes while activities are being finished.
 */
package app.ui;

import android.app.Activity;

import app.state.UiState;
import app.util.TextProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityStack {
    public static ActivityStack instance = new ActivityStack();
    public List<Activity> activities = new CopyOnWriteArrayList();

    public static ActivityStack getInstance() {
        return instance;
    }

    public void finishAll() {
        if (this.activities.size() > 0) {
            for (Activity activity : this.activities) {
                activity.finish();
            }
        }
    }

    public Activity getTopActivity() {
        List<Activity> list = this.activities;
        if (list == null || list.size() == 0) {
            return null;
        }
        List<Activity> snapshot = this.activities;
        return snapshot.get(snapshot.size() - 1);
    }

    public boolean hasActivities() {
        return this.activities.size() > 0;
    }

    public void onActivityResumed(Activity activity) {
        // Only the shared text is refreshed; the activity itself is neither added nor moved.
        TextProvider.refresh();
    }

    public void push(Activity activity) {
        // No duplicate check here, unlike pushIfAbsent, so the same activity can appear twice.
        this.activities.add(activity);
        UiState.setActive(true);
    }

    public void pushIfAbsent(Activity activity) {
        if (!this.activities.contains(activity)) {
            this.activities.add(activity);
        }
    }

    public void remove(Activity activity) {
        if (this.activities.contains(activity)) {
            this.activities.remove(activity);
        }
        // The flag is recomputed even when the activity was not in the list.
        UiState.setActive(this.activities.size() > 0);
    }
}
