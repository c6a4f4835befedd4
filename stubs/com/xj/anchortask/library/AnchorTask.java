// Stand-in for the AnchorTask library: AnchorTask, one start-up task.
package com.xj.anchortask.library;

import android.os.Process;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * One named start-up task. A runner calls c() (waits until every task named in f() has
 * finished), onStart(), run() and onFinish(), at the thread priority j(). h() says whether it runs
 * on the main thread; g() is its name. dependOn adds a task it waits for; dependFinished tells it
 * one of them is done.
 */
public abstract class AnchorTask implements Runnable {
    private final String name;
    private final List<String> dependencies = new ArrayList<>();
    private CountDownLatch latch;

    public AnchorTask(String name) {
        this.name = name;
    }

    /** The name. */
    public String g() {
        return name;
    }

    /** The names of the tasks this one waits for. */
    public List<String> f() {
        return dependencies;
    }

    /** Whether the task runs on the main thread. */
    public boolean h() {
        return false;
    }

    /** The thread priority to run at. */
    public int j() {
        return Process.THREAD_PRIORITY_FOREGROUND;
    }

    public void dependOn(String taskName) {
        dependencies.add(taskName);
    }

    private synchronized CountDownLatch latch() {
        if (latch == null) {
            latch = new CountDownLatch(dependencies.size());
        }
        return latch;
    }

    public void dependFinished() {
        latch().countDown();
    }

    /** Waits for the tasks in f(). */
    public void c() {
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
