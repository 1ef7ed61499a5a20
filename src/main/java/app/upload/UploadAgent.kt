/*
 * Moves upload tasks between a blocking queue, a wait-for-WiFi list and an error list, and uploads
 * them one at a time on a single background thread. putTask drops duplicates and sends a task
 * either to the queue or, when the network rules forbid uploading now, to the WiFi list. start
 * launches runLoop, which takes tasks off the queue, checks the network again and blocks on each
 * task's future. Tasks finishing with 200 are recorded by UUID, and other non-cancel codes go to
 * the error list. The resubmit methods feed both lists back through putTask, and status changes
 * are saved through UploadTaskManager and posted on EventBus.
 */
package app.upload

import app.log3.LogKit
import app.logkit.util.AppUtils
import app.utils.NetworkUtils
import com.oplus.olc.uploader.event.UploadMessageEvent
import com.oplus.olc.uploader.model.TaskForm
import com.oplus.olc.uploader.utils.NetworkType
import app.upload2.UploadTaskUtils
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * @desc 负责处理上传任务入队、分发、回退等逻辑
 */
class UploadAgent {

    /**
     * Written by the loop thread but read by cancelTask, putTask and stopAllRunningTasks on
     * callers' threads, so it is volatile to make the latest value visible there.
     */
    @Volatile
    private var currentTask: TaskWrapper<TaskForm>? = null

    private var takenTask: TaskWrapper<TaskForm>? = null
    private var stopRequested = false

    /**
     * A private DefUploadQueue, not the shared DefUploadQueue.instance, so only this agent's puts
     * and takes touch it.
     */
    private val taskQueue: UploadTaskRepository<TaskForm> = DefUploadQueue()

    /**
     * Copy-on-write lists let the removal helpers call remove while iterating, because each
     * iterator walks a fixed snapshot.
     */
    private val waitWifiTasks = CopyOnWriteArrayList<TaskWrapper<TaskForm>>()

    private val errorTasks = CopyOnWriteArrayList<TaskWrapper<TaskForm>>()

    /**
     * A plain HashSet, so every access is wrapped in synchronized on the set itself.
     */
    private val successTaskUuids = HashSet<String?>()

    private var executor: ExecutorService? = Executors.newSingleThreadExecutor()

    companion object {

        private const val TAG = "UploadAgent"
    }

    /**
     * Runs on the executor's single thread. getCurrentListener blocks while the queue is empty,
     * and join blocks until the current task's future completes, so at most one task is uploading
     * at any time. The network is checked again at take time because conditions may have changed
     * since putTask queued the task.
     */
    private fun runLoop(agent: UploadAgent) {
        agent.stopRequested = false
        while (!agent.stopRequested) {
            // 1. 从待上传队列中取出 task
            val task = agent.taskQueue.getCurrentListener()
            agent.takenTask = task
            // 2. 如果当前任务需要 wifi 且 wifi 不满足，放到 waitingWifiList 中
            if (agent.needsWifi(task.getTask())) {
                LogKit.errorWithTag(TAG, "task need to wait wifi, put it to wait wifi list")
                agent.waitWifiTasks.add(task)

                agent.updateTaskStatus(task.getTask(), TaskForm.CurrentStatus.WAIT_WIFI.value)
            } else {
                // 3. 更改当前任务的状态
                agent.updateTaskStatus(task.getTask(), TaskForm.CurrentStatus.UPLOADING.value)

                // 4. 运行上传流程
                agent.setCurrentTask(task)

                // Any code other than 200 or the CANCELED status value lands in the error list
                // below. For example, 500 is kept for resubmitErrorTasks, while a cancelled task
                // is dropped.
                val responseCode = task.getFuture().join()

                if (responseCode == 200
                    || responseCode == TaskForm.CurrentStatus.CANCELED.value
                ) {
                    // 成功或者取消
                } else {
                    LogKit.errorWithTag(TAG, "task submit fail, put it to error list, taskUUID = ${task.getTask().mTaskUUID}")
                    agent.errorTasks.add(task)
                }
                if (responseCode == 200) {
                    val taskUUID = task.getTask().mTaskUUID
                    LogKit.errorWithTag(TAG, "task submit success, taskUUID = $taskUUID")
                    synchronized(agent.successTaskUuids) { agent.successTaskUuids.add(taskUUID) }
                }
                // Cleared only after the result is handled, so cancelTask and putTask treat the
                // task as current for the whole upload.
                agent.setCurrentTask(null)
            }
        }
    }

    /**
     * Removes the UUID from the queue, error list and WiFi list. If that task is the one being
     * uploaded, cancel is also called on it; runLoop then treats a CANCELED result code as a
     * normal end rather than an error.
     */
    fun cancelTask(taskUUID: String) {
        LogKit.debugWithTag(TAG, "cancelTask , taskUUID = $taskUUID")
        taskQueue.removeTask(taskUUID)

        removeErrorTask(taskUUID)

        removeWaitingWifiTask(taskUUID)

        val current = currentTask
        if (current?.getTask()?.mTaskUUID == taskUUID) {
            LogKit.debugWithTag(TAG, "mCurrentTask is equals cancelTask, taskUUID = $taskUUID")
            current?.cancel()
        }

    }

    /**
     * Returns true only when all four hold: the task is not a DATA_UPLOAD, the network is not
     * WiFi, mobile-data upload is disallowed, and the device still has internet. For example, a
     * non-data task on cellular with mobile upload off waits, but the same task with no connection
     * at all gets false and goes on to be queued or uploaded.
     */
    private fun needsWifi(form: TaskForm): Boolean {
        if (form.mUploadType != TaskForm.UploadType.DATA_UPLOAD.value
            && NetworkUtils.getNetworkType(AppUtils.getAppContext()) != NetworkType.WIFI
            && !AppUtils.isMobileNetUploadAllowed(AppUtils.getAppContext())
        ) {
            if (!NetworkUtils.hasInternet(AppUtils.getAppContext())) {
                LogKit.debugWithTag(TAG, "network is not available, not put to wait wifi")
                return false
            } else {
                // wifi 不满足，加入等待列表
                UploadTaskManager.instance.ensureNetworkCallback()
                return true
            }
        } else {
            // wifi 满足
            return false
        }
    }

    /**
     * True only for UUIDs that runLoop recorded after a 200 result. Null returns false without
     * taking the lock.
     */
    fun isTaskQueued(s: String?): Boolean {
        return s != null && synchronized(successTaskUuids) { successTaskUuids.contains(s) }
    }

    /**
     * 暂停所有等待的任务
     */
    fun pauseAllWaitingTasks() {
        LogKit.debugWithTag(TAG, "pauseAllWaitingTask")
        // getTaskForms drains the queue, so every waiting task leaves it here and is reported to
        // UploadTaskManager as failed with reason "userCancel".
        for (taskWrapper in taskQueue.getTaskForms()) {
            val task = taskWrapper.getTask()
            task.mCommitFailType = 555
            UploadTaskManager.instance.submitTaskFailed(task, "userCancel")
        }
    }

    /**
     * Clearing the WiFi and error lists first means a re-put task is never held in two places. The
     * current-task and queue checks then skip duplicates, so putting the same UUID twice queues it
     * once.
     */
    fun putTask(taskWrapper: TaskWrapper<TaskForm>) {
        val task = taskWrapper.getTask()
        val taskUUID = task.mTaskUUID
        // 校验 taskUUID 是否为空
        if (taskUUID.isNullOrEmpty()) {
            LogKit.debugWithTag(TAG, "taskUUID is null when putTask call, return")
            return
        }
        // 如果 taskUUID 存在于等待wifi列表，则删除
        removeWaitingWifiTask(taskUUID)

        // 如果 taskUUID 存在于错误重试列表，则删除
        removeErrorTask(taskUUID)

        // 如果 taskUUID 存在于当前任务，则直接返回
        if (currentTask?.getTask()?.mTaskUUID == taskUUID) {
            LogKit.debugWithTag(TAG, "mCurrentTask is equals putTask, return")
            return
        }

        // 如果 taskUUID 存在于等待队列，则直接返回
        if (taskQueue.hasTask(taskUUID)) {
            LogKit.debugWithTag(TAG, "mUploadQueue is contains put Task, return")
            return
        }

        // 如果 taskForm 当前网络不满足，将其加入等待列表
        if (needsWifi(task)) {
            LogKit.errorWithTag(TAG, "putTask, task need to wait wifi")
            waitWifiTasks.add(taskWrapper)

            updateTaskStatus(taskWrapper.getTask(), TaskForm.CurrentStatus.WAIT_WIFI.value)
        } else {
            // 更新任务状态，通知 UI，更改数据库
            updateTaskStatus(taskWrapper.getTask(), TaskForm.CurrentStatus.WAITING.value)

            taskQueue.addListener(taskWrapper)
        }

    }

    /**
     * 网络状态满足时去重新提取需要重新提交的任务
     */
    fun resubmitWaitWifiTasks() {
        LogKit.infoWithTag(TAG, "reSubmitAllWaitWifiStatusTask mWaitWifiTaskList size = " + waitWifiTasks.size)
        // 遍历等待wifi 列表，提取任务
        if (waitWifiTasks.isNotEmpty()) {
            val taskUUIDSet = HashSet<String>()
            val iterator: MutableIterator<TaskWrapper<TaskForm>> = waitWifiTasks.iterator()
            val re = ArrayList<TaskWrapper<TaskForm>>()
            while (iterator.hasNext()) {
                val taskWrapper = iterator.next()
                val task = taskWrapper.getTask() ?: continue
                // 重试时间超时，不重试
                if (UploadTaskUtils.isExpired(task.mLocalSubmitTime)) {
                    LogKit.infoWithTag(TAG, "reSubmitAllWaitWifiStatusTask checkTaskOverTime task=$task")
                    continue
                }
                // 重试时是取消状态的任务，不重试
                if (task.mCurrentStatus == TaskForm.CurrentStatus.CANCELED.value) {
                    LogKit.infoWithTag(TAG, "reSubmitAllWaitWifiStatusTask checkTaskOverTime task=$task")
                    continue
                }
                // task id 为空的或者重复的，不重试
                val taskUUID = task.mTaskUUID
                if (taskUUID == null || taskUUIDSet.contains(taskUUID)) {
                    LogKit.debugWithTag(TAG, "taskUUID is null or repeat when reSubmitAllWaitWifiStatusTask called, taskUUID = $taskUUID")
                    waitWifiTasks.remove(taskWrapper)
                    continue
                }

                taskUUIDSet.add(taskUUID)
                // Marked WAITING and saved before putTask runs its own status update, so the UI
                // gets a WAIT_TO_UPLOAD event for each resubmitted task.
                task.mCurrentStatus = TaskForm.CurrentStatus.WAITING.value
                UploadTaskManager.instance.saveTaskFormAsync(task)
                LogKit.infoWithTag(TAG, "reSubmitAllWaitWifiStatusTask #add task： $task")
                re.add(taskWrapper)
                waitWifiTasks.remove(taskWrapper)
                // 通知 UI 更新
                EventBus.getDefault().post(
                    UploadMessageEvent(
                        UploadMessageEvent.ResultType.SUCCESS, "",
                        task, UploadMessageEvent.TaskType.WAIT_TO_UPLOAD.code
                    )
                )
            }
            for (taskWrapper in re) {
                putTask(taskWrapper)
            }
        }
    }

    /**
     * The executor is single-threaded, so calling start again while a loop is running queues a
     * second loop that begins only after the first returns.
     */
    fun start() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor()
        }
        executor?.execute { runLoop(this) }
    }

    /**
     * 暂停等待中的任务，并停止当前任务
     */
    fun stopAllRunningTasks() {
        LogKit.debugWithTag(TAG, "stopAllRunningTask")
        pauseAllWaitingTasks()
        currentTask?.stop()
    }
    /**
     * 更新并保存 task 状态，通知 UI
     */
    private fun updateTaskStatus(task: TaskForm, status: Int) {
        LogKit.debugWithTag(TAG, "updateTaskStatus taskUUID = ${task.mTaskUUID}, status = $status")
        task.mCurrentStatus = status
        UploadTaskManager.instance.saveTaskFormAsync(task)
        if (status == TaskForm.CurrentStatus.WAIT_WIFI.value) {
            EventBus.getDefault().post(
                UploadMessageEvent(
                    UploadMessageEvent.ResultType.SUCCESS, "put taskForm to waitingWifiList",
                    task, UploadMessageEvent.TaskType.WAIT_TO_UPLOAD.code
                )
            )
        } else {
            EventBus.getDefault().post(
                UploadMessageEvent(
                    UploadMessageEvent.ResultType.SUCCESS, "put taskForm to waitingWifiList",
                    task, UploadMessageEvent.TaskType.ADD_SUBMIT.code
                )
            )
        }
    }

    /**
     * A null UUID removes nothing. Otherwise every error-list entry with that UUID is removed.
     */
    private fun removeErrorTask(s: String?) {
        LogKit.debugWithTag(TAG, "removeErrorTask, taskUUID = $s")
        if (errorTasks.isNotEmpty() && s != null) {
            val iterator: MutableIterator<TaskWrapper<TaskForm>> = errorTasks.iterator()
            while (iterator.hasNext()) {
                val taskWrapper = iterator.next()
                if (taskWrapper.getTask().mTaskUUID == s) {
                    errorTasks.remove(taskWrapper)
                }
            }
        }
    }

    /**
     * Same removal path as cancelTask, but a null or empty UUID is rejected up front.
     */
    fun removeUploadTask(taskUUID: String?) {
        if (taskUUID.isNullOrEmpty()) {
            LogKit.debugWithTag(TAG, "removeUploadTask taskUUID is null")
            return
        }
        LogKit.debugWithTag(TAG, "removeUploadTask , taskUUID = $taskUUID")
        taskQueue.removeTask(taskUUID)
        removeErrorTask(taskUUID)
        removeWaitingWifiTask(taskUUID)

        val current = currentTask
        if (current?.getTask()?.mTaskUUID == taskUUID) {
            LogKit.debugWithTag(TAG, "mCurrentTask is equals removeUploadTask, taskUUID = $taskUUID")
            current?.cancel()
        }
    }

    /**
     * Unlike removeErrorTask there is no null check, so a null UUID removes wrappers whose task
     * UUID is also null.
     */
    private fun removeWaitingWifiTask(s: String?) {
        LogKit.debugWithTag(TAG, "removeWaitingWifiTask, taskUUID = $s")
        if (waitWifiTasks.isNotEmpty()) {
            val iterator: MutableIterator<TaskWrapper<TaskForm>> = waitWifiTasks.iterator()
            while (iterator.hasNext()) {
                val taskWrapper = iterator.next()
                if (taskWrapper.getTask().mTaskUUID == s) {
                    waitWifiTasks.remove(taskWrapper)
                }
            }
        }
    }

    /**
     * Applies the same filters as resubmitWaitWifiTasks to the error list: expired and CANCELED
     * tasks stay put, null or repeated UUIDs are dropped, and the rest are marked WAITING, saved,
     * announced, and put again after the scan.
     */
    fun resubmitErrorTasks() {
        LogKit.infoWithTag(TAG, "resubmitAllErrorStatusTask mErrorTaskList size = " + errorTasks.size)
        if (errorTasks.isNotEmpty()) {
            val errorTaskIterator: MutableIterator<TaskWrapper<TaskForm>> = errorTasks.iterator()
            val taskUUIDArrayList = HashSet<String>()
            val availableTask = ArrayList<TaskWrapper<TaskForm>>()
            while (errorTaskIterator.hasNext()) {
                val taskWrapper = errorTaskIterator.next()
                val task = taskWrapper.getTask() ?: continue
                // 重试时间超时，不重试
                if (UploadTaskUtils.isExpired(task.mLocalSubmitTime)) {
                    LogKit.infoWithTag(
                        TAG,
                        "resubmitAllErrorStatusTask checkTaskOverTime taskForm= $task"
                    )
                    continue
                }
                // 重试时是取消状态的任务，不重试
                if (task.mCurrentStatus == TaskForm.CurrentStatus.CANCELED.value) {
                    LogKit.infoWithTag(
                        TAG,
                        "resubmitAllErrorStatusTask checkTaskOverTime taskForm= $task"
                    )
                    continue
                }
                // task id 为空的或者重复的，不重试
                val taskUUID = task.mTaskUUID
                if (taskUUID == null || taskUUIDArrayList.contains(taskUUID)) {
                    LogKit.debugWithTag(TAG, "taskUUID is null or repeat when resubmitAllErrorStatusTask called, taskUUID = $taskUUID")
                    errorTasks.remove(taskWrapper)
                    continue
                }
                taskUUIDArrayList.add(taskUUID)
                task.mCurrentStatus = TaskForm.CurrentStatus.WAITING.value
                UploadTaskManager.instance.saveTaskFormAsync(task)
                LogKit.infoWithTag(TAG, "resubmitAllErrorStatusTask add task： $task")
                availableTask.add(taskWrapper)
                errorTasks.remove(taskWrapper)
                EventBus.getDefault().post(
                    UploadMessageEvent(
                        UploadMessageEvent.ResultType.SUCCESS, "",
                        task, UploadMessageEvent.TaskType.WAIT_TO_UPLOAD.code
                    )
                )
            }
            for (taskWrapper in availableTask) {
                putTask(taskWrapper)
            }
        }
    }

    /**
     * Persists the form on every change, including null when an upload ends, so UploadTaskManager
     * always receives the current form or null.
     */
    private fun setCurrentTask(task: TaskWrapper<TaskForm>?) {
        currentTask = task
        UploadTaskManager.instance.persistTaskForm(currentTask?.getTask())
    }
}
