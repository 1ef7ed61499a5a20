/*
 * Keeps an in-memory mirror of the upload tasks stored through UploadTaskDao and publishes it to
 * observers. At construction it observes the DAO's all-tasks stream forever. Each emission refills
 * taskInfoList and runs every task that has a UUID through taskInfoMap to decide whether to
 * republish the list. Writes go straight to the DAO, so the published list only changes once the
 * DAO stream emits again. UUIDs passed to deleteTask are remembered, and later saveTask and
 * updateTask calls for them are dropped.
 */
package app.taskform

import app.base.BaseRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.l_2
import app.log3.LogKit
import app.upload.WaitPackingHelper
import app.utils.GsonUtils
import com.oplus.olc.uploader.database.TaskInfo
import com.oplus.olc.uploader.database.UploadTaskDatabase
import com.oplus.olc.uploader.model.TaskForm
import com.oplus.olc.uploader.model.UploadingTaskInfo
import task.dao.UploadTaskDao
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class TaskFormRepository : BaseRepository() {


    companion object {
        /**
         * SYNCHRONIZED lazy init builds one instance even under concurrent first access, so the
         * init block registers only one DAO observer.
         */
        val instance2: TaskFormRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TaskFormRepository() }

        fun getInstance(): TaskFormRepository {
            return instance2
        }
    }

    private var taskDao: UploadTaskDao =
        UploadTaskDatabase.instance.taskDao()
    /**
     * Last seen TaskInfo per UUID, used only to detect new or changed rows.
     */
    private val taskInfoMap: ConcurrentHashMap<String, TaskInfo> = ConcurrentHashMap()
    /**
     * The same list object is returned by getTaskList and published, so holders see later refills
     * without getting a new reference.
     */
    private var taskInfoList: CopyOnWriteArrayList<TaskInfo> = CopyOnWriteArrayList()
    private val taskInfoLiveData: l_2<List<TaskInfo>> = l_2()
    private val uploadingTaskLiveData: l_2<UploadingTaskInfo> = l_2(UploadingTaskInfo(""))

    override fun getAllTasks(): List<TaskInfo> {
        return taskDao.getAll()
    }

    override fun getUploadingTask(): UploadingTaskInfo {
        return uploadingTaskLiveData.e()
    }

    override fun updateUploadingTask(taskInfo: TaskForm?) {
        // A null result starts from a fresh UploadingTaskInfo with an empty UUID; otherwise the
        // existing object is changed in place before being passed on.
        val uploadingTaskInfo = uploadingTaskLiveData.e() ?: UploadingTaskInfo("")
        // A null taskInfo sets uploadingUUID to null.
        uploadingTaskInfo.uploadingUUID = taskInfo?.mTaskUUID
        uploadingTaskLiveData.j(uploadingTaskInfo)
    }

    override fun getUploadingTaskLiveData(): l_2<UploadingTaskInfo> {
        return uploadingTaskLiveData
    }

    fun getWaitingTaskLiveData(): LiveData<TaskForm?> {
        return WaitPackingHelper.getInstance().taskLiveData
    }

    fun getTasksByStatus(status: Int): List<TaskInfo> {
        return taskDao.getByStatus(status)
    }

    fun getTaskByUuid(taskUUID: String?): TaskInfo? {
        return taskDao.getByUuid(taskUUID)
    }

    override fun deleteTask(taskInfo: TaskInfo) {
        // fails fast when the task has no UUID
        taskInfo.mTaskUUID.length
        // Recorded before the DAO call, so the UUID stays blocked in saveTask and updateTask even
        // if the delete throws.
        deletedTaskUuids.add(taskInfo.mTaskUUID)
        LogKit.debugWithTag(
            "TaskFormRepository",
            "${taskInfo.mTaskUUID} will be delete"
        )
        taskDao.delete(taskInfo)
    }


    override fun getTaskList(): MutableList<TaskInfo> {
        return taskInfoList
    }

    override fun getTaskListLiveData(): l_2<List<TaskInfo>> {
        return taskInfoLiveData
    }

    /**
     * Ensures the first emission publishes even when it is empty, because with no tasks the
     * compute loop never notifies.
     */
    private var firstLoad = true;
    private val deletedTaskUuids: HashSet<String> = HashSet();

    init {
        taskDao.getAllLiveData().observeForever { tasks: List<TaskInfo> ->
            taskInfoList.clear()
            taskInfoList.addAll(tasks)
            // For example, a first emission of 3 new tasks publishes once here and then once more
            // for each task, 4 times in all.
            if (firstLoad) {
                notifyTaskListChanged()
                firstLoad = false
            }
            for (taskInfo in tasks) {
                val taskUUID = taskInfo.mTaskUUID
                // Tasks without a UUID stay in taskInfoList but are never tracked in taskInfoMap.
                if (taskUUID != null) {
                    taskInfoMap.compute(
                        taskUUID
                    )
                    { _: String, oldValue: TaskInfo? ->
                        if (oldValue == null) {
                            LogKit.debugWithTag(
                                "TaskFormRepository",
                                "olc dao oldValue is null, notifyDataChanged"
                            )
                            notifyTaskListChanged()
                            return@compute taskInfo
                        }
                        // An equal row keeps the old object and publishes nothing.
                        if (GsonUtils.equalsBean(oldValue, taskInfo)) {
                            LogKit.debugWithTag(
                                "TaskFormRepository",
                                "olc dao oldValue is equals new value, not notify"
                            )
                            return@compute oldValue
                        }
                        LogKit.debugWithTag(
                            "TaskFormRepository",
                            "olc dao value is changed, start to notify"
                        )
                        // A changed row republishes the whole list; notifyTaskInfoChanged only
                        // logs.
                        notifyTaskListChanged()
                        notifyTaskInfoChanged(taskInfo)
                        return@compute taskInfo
                    }
                }
            }
        }
    }

    private fun notifyTaskInfoChanged(taskInfo: TaskInfo?) {
        LogKit.debugWithTag("TaskFormRepository", "notifyTaskInfoChanged")
    }

    override fun notifyTaskListChanged() {
        taskInfoLiveData.j(taskInfoList)
    }

    override fun saveTask(taskInfo: TaskInfo) {
        // A deleted UUID is never re-inserted, even if saveTask is called again.
        if (deletedTaskUuids.contains(taskInfo.mTaskUUID)) {
            LogKit.debugWithTag(
                "TaskFormRepository",
                "${taskInfo.mTaskUUID} has been deleted,can not insert or update"
            )
            return
        }
        taskDao.insertInTransaction(taskInfo)
    }


    override fun updateTask(taskInfo: TaskInfo) {
        if (deletedTaskUuids.contains(taskInfo.mTaskUUID)) {
            LogKit.debugWithTag(
                "TaskFormRepository",
                "${taskInfo.mTaskUUID} has been deleted,can not update"
            )
            return
        }
        taskDao.update(taskInfo)
    }

}
