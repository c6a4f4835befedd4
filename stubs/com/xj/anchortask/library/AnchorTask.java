// Stand-in for the AnchorTask library: AnchorTask, one start-up task.
package com.xj.anchortask.library;

import android.os.Process;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * One named start-up task. A runner calls await() (waits until every task named in
 * getDependsTaskList() has finished), onStart(), run() and onFinish(), at the thread priority
 * priority(). isRunOnMainThread() says whether it runs on the main thread; getTaskName() is its
 * name. afterTask adds a task it waits for; countdown tells it one of them is done.
 */
public abstract class AnchorTask implements Runnable {
    private final String name;
    private final List<String> dependencies = new ArrayList<>();
    private CountDownLatch latch;

    public AnchorTask(String name) {
        this.name = name;
    }

    /** The name. */
    public String getTaskName() {
        return name;
    }

    /** The names of the tasks this one waits for. */
    public List<String> getDependsTaskList() {
        return dependencies;
    }

    /** Whether the task runs on the main thread. */
    public boolean isRunOnMainThread() {
        return false;
    }

    /** The thread priority to run at. */
    public int priority() {
        return Process.THREAD_PRIORITY_FOREGROUND;
    }

    public void afterTask(String taskName) {
        dependencies.add(taskName);
    }

    private synchronized CountDownLatch latch() {
        if (latch == null) {
            latch = new CountDownLatch(dependencies.size());
        }
        return latch;
    }

    public void countdown() {
        latch().countDown();
    }

    /** Waits for the tasks in getDependsTaskList(). */
    public void await() {
        try {
            latch().await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void onStart() {
    }

    public void onFinish() {
    }

    @Override
    public String toString() {
        return name;
    }
}
