/*
 * The tests build a task project whose factory turns each task name into a Recording task run on a
 * three-thread pool, then check the order the tasks ran in, the keys of the callback's result map
 * and the listener's finish calls. The first test adds each task before the task it depends on and
 * waits on a latch that the result callback releases. The second expects a two-task cycle to throw
 * AnchorTaskException by the time the project is prepared.
 */
package app.anchor

import callback.TaskCallback
import com.xj.anchortask.library.AnchorTask
import com.xj.anchortask.library.AnchorTaskException
import com.xj.anchortask.library.log.LogUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The start-up runner: a task waits for the tasks it depends on, even when it is added before
 * them, and the project reports once every task has finished; a cycle is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TaskProjectTest {

    /**
     * Tasks add their names from the pool's threads, so the list is synchronized.
     */
    private val ran: MutableList<String> = Collections.synchronizedList(ArrayList())

    private inner class Recording(name: String) : AnchorTask(name) {
        override fun run() {
            // The 50 ms sleep makes mmkv slow: if app_init or push started without waiting for it,
            // the three threads would let them finish first and the order assertion would fail.
            Thread.sleep(if (getTaskName() == "mmkv") 50 else 0)
            ran.add(getTaskName())
        }
    }

    private fun builder() = TaskProject.Builder()
        .setLogLevel(LogUtils.LogLevel.DEBUG)
        .setTaskFactory(object : TaskFactory {
            override fun getTask(taskName: String): AnchorTask = Recording(taskName)
        })
        .setExecutor(Executors.newFixedThreadPool(3))

    @Test
    fun dependentTasksRunAfterTheirDependenciesAndTheProjectReports() {
        val done = CountDownLatch(1)
        var costs: Map<*, *>? = null
        val finished = ArrayList<String>()
        val project = builder()
            .addTask("push").addTaskDependency("app_init")
            .addTask("app_init").addTaskDependency("mmkv")
            .addTask("mmkv")
            .build()
        project.addListener(object : TaskListener {
            override fun onProjectStart() {}
            // Finish calls can come from several pool threads, so each add locks the list.
            override fun onTaskFinish(taskName: String) { synchronized(finished) { finished.add(taskName) } }
            override fun onProjectFinish() {}
        })
        project.setCallback(object : TaskCallback {
            override fun onProgress(progress: Long) {}
            override fun onResult(result: Map<*, *>?) { costs = result; done.countDown() }
        })
        project.prepare().start()

        // await gives false after five seconds, so a project that never reports fails here instead
        // of hanging.
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals(listOf("mmkv", "app_init", "push"), ran)
        assertEquals(setOf("mmkv", "app_init", "push"), costs!!.keys)
        assertEquals(3, finished.size)
    }

    @Test(expected = AnchorTaskException::class)
    fun aCycleIsRefused() {
        builder().addTask("a").addTaskDependency("b").addTask("b").addTaskDependency("a").build().prepare()
    }
}
