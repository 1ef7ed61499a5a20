/*
 * Defines how upload tasks, keyed by file id, and the current listener wrapper are stored and
 * queried.
 */
package app.upload

import com.oplus.olc.uploader.model.TaskForm

interface UploadTaskRepository<T> {
    fun addListener(taskWrapper: TaskWrapper<T>)
    fun getTaskForms(): List<TaskWrapper<TaskForm>>
    fun getCurrentListener(): TaskWrapper<T>
    fun removeTask(fileId: String?)
    fun hasTask(fileId: String): Boolean
}
