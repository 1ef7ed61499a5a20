/*
 * Keeps pending upload tasks in an unbounded blocking FIFO queue that producers fill with
 * addListener and a consumer empties with the blocking getCurrentListener. Lookups and removals
 * match on the task's UUID, and getTaskForms drains the whole queue into a reused snapshot list. A
 * lazily created shared instance sits in the companion object, though callers may also build their
 * own.
 */
package app.upload

import app.log3.LogKit
import com.oplus.olc.uploader.model.TaskForm
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue

class DefUploadQueue : UploadTaskRepository<TaskForm> {

    /**
     * Unbounded, so offer never rejects a task and take blocks the consumer thread while it is
     * empty.
     */
    private val uploadQueue = LinkedBlockingQueue<TaskWrapper<TaskForm>>()

    /**
     * Reused on every getTaskForms call, so a list returned earlier is cleared and refilled by the
     * next call.
     */
    private val snapshotList = CopyOnWriteArrayList<TaskWrapper<TaskForm>>()

    private val lock = Any()

    override fun addListener(taskWrapper: TaskWrapper<TaskForm>) {
        uploadQueue.offer(taskWrapper)
    }

    override fun getCurrentListener(): TaskWrapper<TaskForm> {
        // Blocks the calling thread until a task is queued, then removes and returns the oldest
        // one.
        return uploadQueue.take()
    }

    /**
     * Linear scan of the live queue, so the answer can change as soon as another thread offers or
     * takes a task.
     */
    override fun hasTask(taskUUID: String): Boolean {
        if (uploadQueue.isNotEmpty()) {
            for (taskWrapper in uploadQueue) {
                if (taskWrapper.getTask().mTaskUUID == taskUUID) {
                    return true
                }
            }
        }
        return false
    }

    override fun getTaskForms(): List<TaskWrapper<TaskForm>> {
        // The lock keeps clear and drain together, so two concurrent callers cannot drain into the
        // shared list while the other is clearing it. The call empties the queue: every drained
        // task leaves uploadQueue.
        synchronized(lock) {// 需要枷锁保证原子性
            snapshotList.clear()
            uploadQueue.drainTo(snapshotList)
        }
        return snapshotList
    }

    override fun removeTask(taskUUID: String?) {
        LogKit.debugWithTag(TAG, "remove, taskUUID = $taskUUID")
        if (uploadQueue.isNotEmpty() && taskUUID != null) {
            for (taskWrapper in uploadQueue) {
                // Does not stop at the first match, so every queued wrapper with this UUID is
                // removed. A null UUID removes nothing.
                if (taskWrapper.getTask().mTaskUUID == taskUUID) {
                    uploadQueue.remove(taskWrapper)
                }
            }
        }
    }

    companion object {
        private const val TAG = "DefUploadQueue"

        val instance: DefUploadQueue by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DefUploadQueue() }
    }

}
