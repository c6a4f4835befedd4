/*
 * Orders AnchorTask objects so that each one comes after every task named in its
 * getDependsTaskList(), using a queue-driven count of unmet dependencies. As side effects it fills
 * the caller's taskMap with name-to-task entries and taskChildMap with
 * dependency-name-to-dependents lists. A duplicate name, or any task left unsorted, raises
 * AnchorTaskException.
 */
package app.anchor

import com.xj.anchortask.library.AnchorTask
import com.xj.anchortask.library.AnchorTaskException
import com.xj.anchortask.library.log.LogUtils
import java.util.ArrayDeque

/**
 * 根据依赖关系对anchor任务进行拓扑排序
 */
object TaskSorter {

    /**
     * 根据任务依赖关系拓扑排序
     *
     * @param list 所有任务关系
     * @return List<AnchorTask> 拓扑排序完成后的有序任务列表
    */
    @JvmStatic
    fun sortTasks(
        list: List<AnchorTask>,
        taskMap: MutableMap<String, AnchorTask>,
        taskChildMap: MutableMap<String, ArrayList<AnchorTask>>
    ): List<AnchorTask> {
        val result: MutableList<AnchorTask> = ArrayList()
        val queue = ArrayDeque<AnchorTask>()

        // 记录每个任务尚未完成的依赖数（入度）
        val taskEdgeMap: MutableMap<String, Int> = HashMap()
        list.forEach {
            val anchorTaskName = it.getTaskName()
            // A repeated name throws before any reverse edges are built, though taskMap may
            // already hold earlier entries.
            if (taskEdgeMap.containsKey(anchorTaskName)) {
                throw AnchorTaskException("anchorTask is repeat, anchorTask is $it, list is $list")
            }
            val parentClazz = it.getDependsTaskList()
            // A null getDependsTaskList() counts as zero dependencies, so such a task is ready from the start.
            val edge: Int = parentClazz?.size ?: 0
            taskEdgeMap[anchorTaskName] = edge
            taskMap[anchorTaskName] = it

            if (edge == 0) {
                queue.offer(it)
            }
        }

        // This builds the reverse edges: each name listed in getDependsTaskList() maps to the tasks that list it.
        list.forEach { parent ->
            val dependList = parent.getDependsTaskList() ?: return@forEach
            dependList.forEach { parentName ->
                val children = taskChildMap[parentName] ?: ArrayList()
                children.add(parent)
                taskChildMap[parentName] = children
            }
        }

        taskChildMap.forEach { (key: String, value: kotlin.collections.ArrayList<AnchorTask>) ->
            LogUtils.d("TAG", "key is $key, value is $value")
        }

        // Example: A has no dependencies, B depends on A, and C depends on A and B. The counts
        // start at A0 B1 C2. Popping A drops B to 0 and C to 1, and popping B drops C to 0, giving
        // the order A, B, C.
        while (queue.isNotEmpty()) {
            val anchorTask = queue.pop()
            result.add(anchorTask)
            val children = taskChildMap[anchorTask.getTaskName()] ?: continue
            children.forEach {
                val childName = it.getTaskName()
                // 此时要进行-1
                val edge = taskEdgeMap[childName] ?: 0
                val sub = edge - 1
                if (sub == 0) {
                    queue.offer(it)
                }
                taskEdgeMap[childName] = sub
            }
        }

        // A cycle, or a dependency name absent from the list, keeps some count above zero, so
        // those tasks never enter the result and this check throws.
        if (list.size != result.size) {
            throw AnchorTaskException("Ring appeared，Please check.list is $list, result is $result")
        }
        return result
    }
}
