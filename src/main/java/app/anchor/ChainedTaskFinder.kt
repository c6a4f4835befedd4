/*
 * Resolves task names to AnchorTask objects by looking in its own map first and then handing the
 * lookup to an optional parent TaskFactory, so finders can be chained.
 */
package app.anchor

import com.xj.anchortask.library.AnchorTask

/**
 * 描述: 自定义顺序的任务工厂，如果没有找到自定义的任务，就从父级提供者里边进行寻找
 */
open class ChainedTaskFinder(parentProvider: TaskFactory?) : TaskFactory {

    private val tasks: MutableMap<String, AnchorTask> = HashMap()
    private var parentProvider: TaskFactory? = parentProvider

    override fun getTask(taskName: String): AnchorTask? {
        val task = this.tasks[taskName]
        if (task == null) {
            // With no parent set, a name missing from the local map yields null.
            return this.parentProvider?.getTask(taskName)
        }
        return task
    }

    fun setParentProvider(parentProvider: TaskFactory?) {
        this.parentProvider = parentProvider
    }
}
