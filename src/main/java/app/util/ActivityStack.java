package app.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Tracks activities in the order they were added, so the last entry is treated as the top of the
 * stack.
 */
public class ActivityStack
{
    /**
     * Static and shared by every ActivityStack, so all callers see one list.
     */
    public static List activities = new ArrayList();
    public static ActivityStack instance;

    public static ActivityStack getInstance()
    {
        if (instance == null)
            synchronized (ActivityStack.class)
            {
                if (instance == null)
                    instance = new ActivityStack();
            }
        return instance;
    }

    public void addActivity(Activity activity)
    {
        activities.add(activity);
    }

    public void finishActivity(Activity activity)
    {
        if (activity != null)
        {
            // An activity that is already finishing is not finished again, but it is still removed
            // from the list.
            if (!activity.isFinishing())
                activity.finish();
            activities.remove(activity);
        }
    }

    public void finishAllExcept(String className)
    {
        Iterator iter = activities.iterator();
        while (iter.hasNext())
        {
            Activity activity = (Activity) iter.next();
            // This compares fully qualified class names, so every instance of the named class is
            // kept.
            if (!activity.getClass().getName().equals(className))
            {
                activity.finish();
                // Removing through the iterator avoids ConcurrentModificationException while
                // looping.
                iter.remove();
            }
        }
    }

    public List getActivities()
    {
        // Returns the live list, so callers' changes affect the stack.
        return activities;
    }

    public boolean hasActivity(Class cls)
    {
        Iterator iter = activities.iterator();
        while (iter.hasNext())
        {
            Activity activity = (Activity) iter.next();
            // This is an exact class match, so subclasses of cls do not count.
            if (activity.getClass().equals(cls))
                return true;
        }
        return false;
    }

    public Activity getTopActivity()
    {
        int size = activities.size();
        // Returns null when the stack is empty.
        return !activities.isEmpty() ? (Activity) activities.get(size - 1) : null;
    }

    /** The Activity on top, as the web bridge and dialogs call it. */
    public Activity currentActivity()
    {
        return getTopActivity();
    }
}
