/*
 * Checks the ActivityStack singleton with real Robolectric activities: the last one added becomes
 * the top, and finishAllExcept keeps only instances whose class name matches exactly. The stack's
 * static list outlives each test, so it is emptied after every test.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The activity stack that the language switch and the drawer use: the last added activity is on
 * top, and finishing all but one class keeps only that class's instances.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActivityStackTest {

    @After
    public void clear() {
        // The singleton keeps its list across tests in the same JVM, so without this the
        // activities of one test would still be on the stack in the next.
        ActivityStack.activities.clear();
    }

    @Test
    public void lastAddedIsTopAndFinishAllExceptKeepsTheNamedClass() {
        ActivityStack stack = ActivityStack.getInstance();
        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        Activity second = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        stack.addActivity(first);
        stack.addActivity(second);
        assertSame(second, stack.getTopActivity());

        // The second activity is an AppCompatActivity, which is a subclass of Activity, yet it is
        // finished. The match is by exact class name, not by instanceof.
        stack.finishAllExcept(Activity.class.getName());
        // A finished activity is also removed from the list, so only the first one stays.
        assertEquals(1, stack.getActivities().size());
        assertTrue(second.isFinishing());
        assertFalse(first.isFinishing());
        assertTrue(stack.hasActivity(Activity.class));
        assertFalse(stack.hasActivity(AppCompatActivity.class));
    }
}
