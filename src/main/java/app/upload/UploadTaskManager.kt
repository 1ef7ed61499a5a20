/*
 * Keeps upload tasks in step between the task repository, an UploadAgent queue and
 * WaitPackingHelper. A task whose log file is not ready waits for packing instead of being queued.
 * Repository and queue work is launched as coroutines on one single-thread context, so those steps
 * run one after another in launch order. A default-network callback stops running uploads on
 * mobile data when mobile uploads are not allowed, and resubmits waiting and failed tasks on
 * Wi-Fi. Callers get AddProcessTaskCallback codes (0 for success, 1001 when the form is rejected)
 * and EventBus UploadMessageEvents.
 */
package app.upload

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.text.TextUtils
import system.util.BackgroundExecutor
import app.log3.LogKit
import app.logkit.util.AppUtils
import app.logkit.util.FileUtils2
import app.upload2.UploadTaskUtils
import app.taskform.TaskFormRepository
import app.utils.GsonUtils
import app.utils.NetworkUtils
import com.oplus.olc.coreservice.AddProcessTaskCallback
import com.oplus.olc.uploader.database.TaskInfo
import com.oplus.olc.uploader.event.UploadMessageEvent
import com.oplus.olc.uploader.event.UploadMessageEvent.ResultType
import com.oplus.olc.uploader.model.FileInfo
import com.oplus.olc.uploader.model.FileInfoExtendContent
import com.oplus.olc.uploader.model.TaskForm
import com.oplus.olc.uploader.upload.UploadDaemonService
import com.oplus.olc.uploader.utils.NetworkType
import java.io.File
import java.util.UUID
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import org.greenrobot.eventbus.EventBus

class UploadTaskManager {
    /**
     * This stays null until registerNetworkCallback runs. ensureNetworkCallback registers a
     * callback only while it is null.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private val database = TaskFormRepository.instance2

    companion object {
        private const val TAG = "UploadTaskManager"

        /**
         * The lazy is SYNCHRONIZED, so the first access from any thread builds the one instance.
         * Building it starts the queue and registers the network callback.
         */
        private val lazyInstance: Lazy<UploadTaskManager> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UploadTaskManager() }
        @JvmStatic
        val instance: UploadTaskManager
            get() = lazyInstance.value

        @JvmStatic
        fun get(): UploadTaskManager {
            return instance
        }
    }

    //上传队列
    private val uploadQueue = UploadAgent()

    //加载任务数据，更新任务数据的线程
    private val loadTaskScope = newSingleThreadContext("LOAD_TASK")

    /**
     * Runs once, when the instance is first requested, so the queue is running and the network is
     * watched before any task method is called.
     */
    init {
        LogKit.debugWithTag(TAG, "init called")
        uploadQueue.start()
        ensureNetworkCallback()
    }

    fun saveTaskFormAsync(taskForm: TaskForm) {
        saveTaskForm(taskForm, true)
    }

    /**
     * With asyncSave the save is queued on the task thread and this returns at once. Otherwise it
     * runs on the caller's thread. addProcessTask relies on the second form to finish its save
     * inside its own coroutine.
     */
    fun saveTaskForm(taskForm: TaskForm, asyncSave: Boolean) {
        if (asyncSave) {
            GlobalScope.launch(loadTaskScope) {
                database.saveTask(TaskInfo.convertToTaskInfo(taskForm))
            }
        } else {
            database.saveTask(TaskInfo.convertToTaskInfo(taskForm))
        }
    }

    //放入上传队列
    fun putTask(taskForm: TaskForm) {
        LogKit.debugWithTag(TAG, "putTask, taskForm = $taskForm")
        // Submit time and status are set on the caller's thread before the launch, so the form
        // already reads WAITING when this returns.
        taskForm.mLocalSubmitTime = System.currentTimeMillis()
        taskForm.mCurrentStatus = TaskForm.CurrentStatus.WAITING.value
        GlobalScope.launch(loadTaskScope) {
            UploadTaskUtils.fillDefaults(taskForm)
            // saveTaskFormAsync launches a second coroutine on the same single thread. That
            // coroutine runs only after this one ends, so the task is put on the queue before its
            // row is saved.
            saveTaskFormAsync(taskForm)
            uploadQueue.putTask(UploadTask(taskForm))
        }
    }

    fun reSubmitAllWaitWifiStatusTask() {
        LogKit.debugWithTag(TAG, "reSubmitAllWaitWifiStatusTask")
        GlobalScope.launch(loadTaskScope) {
            uploadQueue.resubmitWaitWifiTasks()
        }
    }

    private fun registerNetworkCallback() {
        val context = AppUtils.getAppContext()
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                val networkType = NetworkUtils.getNetworkType(context)
                LogKit.infoWithTag(TAG, "net work onAvailable networkType=$networkType")
                // On mobile data without permission for mobile uploads, running uploads are
                // stopped. On Wi-Fi, tasks waiting for Wi-Fi and failed tasks are resubmitted. Any
                // other network type does nothing.
                if (NetworkType.DATA == networkType && !AppUtils.isMobileNetUploadAllowed(context)) {
                    LogKit.infoWithTag(TAG, "network id data, stopAllRunningTask()")
                    stopAllRunningTask()
                } else if (NetworkType.WIFI == networkType) {
                    LogKit.infoWithTag(TAG, "network id wifi, reSubmitAllWaitWifiStatusTask()")
                    reSubmitAllWaitWifiStatusTask()
                    resubmitAllErrorStatusTask()
                }
            }
        }
        LogKit.infoWithTag(TAG, "start to registerDefaultNetworkCallback")
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        cm.registerDefaultNetworkCallback(networkCallback!!)
    }

    //移除等待列表的某个任务
    fun removeTask(taskUUID: String, callback: AddProcessTaskCallback?) {
        LogKit.debugWithTag(TAG, "removeTask taskUUID=$taskUUID")
        GlobalScope.launch(loadTaskScope) {
            uploadQueue.removeUploadTask(taskUUID)
            //移除的是打包中的
            var isCanceledPackingTask = false
            // waitingForm is captured before the waiting slot is cleared, so the CANCELED event
            // posted later still carries the form.
            val waitingForm = WaitPackingHelper.getInstance().waitingTask
            if (taskUUID == waitingForm?.mTaskUUID) {
                LogKit.debugWithTag(TAG, "remove Task is waiting packing task")
                WaitPackingHelper.getInstance().currentTask = waitingForm
                WaitPackingHelper.getInstance().clearWaitingTask()
                isCanceledPackingTask = true
            }
            // The row delete and the callback are posted 200 ms later on the background handler.
            // deleteTask then launches its own coroutine on the task thread.
            BackgroundExecutor.getHandler().postDelayed({
                deleteTask(taskUUID)
                callback?.onTaskResult(0, taskUUID, null)
                // 通知任务已取消
                if (isCanceledPackingTask) {
                    LogKit.debugWithTag(TAG, "notify cancel task event")
                    EventBus.getDefault().post(UploadMessageEvent(ResultType.CANCELED, "", waitingForm))
                }
            }, 200)
        }
    }

    /**
     * 批量删除任务
     */
    fun removeTaskList(taskUUIDList: List<String>, callback: AddProcessTaskCallback?) {
        // An empty list with a callback answers success at once. An empty list without a callback
        // falls through and launches a loop that has nothing to do.
        if (taskUUIDList.isEmpty() && callback != null) {
            callback.onTaskResult(0, null, null)
            return
        }
        LogKit.debugWithTag(TAG, "remove Task taskUUIDList")
        GlobalScope.launch(loadTaskScope) {
            for (taskUUID in taskUUIDList) {
                // Blank ids are skipped without touching the queue, the packing slot or the
                // database.
                if (taskUUID.isNullOrEmpty()) {
                    continue
                }
                uploadQueue.removeUploadTask(taskUUID)
                val waitingForm = WaitPackingHelper.getInstance().waitingTask
                if (taskUUID == waitingForm?.mTaskUUID) {
                    LogKit.debugWithTag(TAG, "remove TaskList is waiting packing task")
                    WaitPackingHelper.getInstance().currentTask = waitingForm
                    WaitPackingHelper.getInstance().clearWaitingTask()
                }
                deleteTask(taskUUID)
            }
            // One success callback is sent after the whole list, with a null id, however many
            // entries were processed.
            callback?.onTaskResult(0, null, null)
        }
    }

    /**
     * 重新提交任务
     *
     */
    fun resubmitAllErrorStatusTask() {
        LogKit.debugWithTag(TAG, "resubmitAllErrorStatusTask")
        GlobalScope.launch(loadTaskScope) {
            uploadQueue.resubmitErrorTasks()
        }
    }

    /**
     * Picks at most one task to resume packing. If any task is PACKING, only the first one is
     * examined, and it is deleted when isWaitTaskValid rejects it; it is still returned either
     * way. Otherwise, each WAITING task with a recorded log size of zero or less that passes
     * validation is handed to WaitPackingHelper, and the last one is returned. Example: for A
     * (size 0), B (size 500) and C (size 0), A and C are both started and C is returned.
     * initAllLocalTask keeps the returned task out of the upload queue.
     */
    private fun selectTaskToPack(
        packingTaskInfos: List<TaskInfo>?,
        waitingTaskInfos: List<TaskInfo>?
    ): TaskInfo? {
        var currentPackingTaskInfo: TaskInfo? = null
        if (!packingTaskInfos.isNullOrEmpty()) {
            currentPackingTaskInfo = packingTaskInfos[0]
            val waitPackTaskForm = TaskForm.convertToTaskForm(currentPackingTaskInfo)
            if (isWaitTaskValid(waitPackTaskForm)) {
                WaitPackingHelper.getInstance().startWaitingTask(waitPackTaskForm, true)
            } else {
                LogKit.infoWithTag(TAG, "wait task is invalid , remove")
                deleteTask(currentPackingTaskInfo.mTaskUUID)
            }
        } else if (!waitingTaskInfos.isNullOrEmpty()) {
            for (packingTaskInfo in waitingTaskInfos) {
                // WAITING rows with no serialized log file are skipped.
                val logFileStr = packingTaskInfo.mLogFileStr ?: continue
                val fileInfo = GsonUtils.fromJson2(
                    logFileStr,
                    FileInfo::class.java
                )
                val logFileSize = fileInfo.mFileSize
                // 日志文件大小为0才进入等待打包列表
                if (logFileSize <= 0) {
                    val waitPackTaskForm = TaskForm.convertToTaskForm(packingTaskInfo)
                    LogKit.debugWithTag(TAG, "packingTaskInfo: $waitPackTaskForm")
                    if (isWaitTaskValid(waitPackTaskForm)) {
                        WaitPackingHelper.getInstance()
                            .startWaitingTask(waitPackTaskForm, true)
                        currentPackingTaskInfo = packingTaskInfo
                    }
                }
            }
        }
        return currentPackingTaskInfo
    }

    /**
     * 把handler设置给LogCoreServiceHelper
     *
     * @param handler handler
     */
    fun attachHandler(handler: Handler) {
        LogCoreServiceHelper.instance.setHandler(handler)
    }

    fun startForegroundService2(taskForm: TaskForm) {
        LogKit.debugWithTag(TAG, "startForegroundService taskForm taskUUID = " + taskForm.mTaskUUID)
        val intent = Intent()
        intent.setClass(AppUtils.getAppContext(), UploadDaemonService::class.java)
        intent.putExtra("task_form", taskForm)
        AppUtils.getAppContext().startForegroundService(intent)
    }

    fun stopAllRunningTask() {
        LogKit.infoWithTag(TAG, "stopAllRunningTask")
        GlobalScope.launch(loadTaskScope) {
            uploadQueue.stopAllRunningTasks()
        }
    }

    /**
     * 提交cancel任务
     *
     * @param taskForm 提交cancel的任务
     */
    @Synchronized
    fun submitTaskCanceled(taskForm: TaskForm) {
        LogKit.infoWithTag(TAG, "submit task cancel uploadTask=$taskForm")
        // @Synchronized covers only the scheduling. The status change and the save happen later,
        // on the task thread.
        GlobalScope.launch(loadTaskScope) {
            taskForm.mCurrentStatus = TaskForm.CurrentStatus.CANCELED.value
            saveTaskFormAsync(taskForm)
            // delay suspends this coroutine and frees the single task thread. The save launched
            // just above therefore runs before the event is posted.
            delay(1000)
            EventBus.getDefault().post(UploadMessageEvent(ResultType.CANCELED, "", taskForm))
        }
    }

    /**
     * 提交失败任务
     *
     * @param failReason 失败原因
     * @param taskForm   失败任务
     */
    @Synchronized
    fun submitTaskFailed(taskForm: TaskForm, failReason: String?) {
        LogKit.infoWithTag(TAG, "submit task failed uploadTask=$taskForm")
        GlobalScope.launch(loadTaskScope) {
            taskForm.mCurrentStatus = TaskForm.CurrentStatus.ERROR.value
            saveTaskFormAsync(taskForm)
            // This works as in submitTaskCanceled: the ERROR save gets the thread before the FAIL
            // event goes out.
            delay(1000)
            EventBus.getDefault().post(UploadMessageEvent(ResultType.FAIL, failReason, taskForm))
        }
    }

    /**
     * 提交成功
     *
     * @param taskForm 提交成功的任务
     */
    @Synchronized
    fun submitTaskSuccess(taskForm: TaskForm) {
        LogKit.infoWithTag(TAG, "submit task success uploadTask=$taskForm")
        // The SUBMITTED save is queued on the task thread and returns at once. The delete below is
        // scheduled separately on the background handler.
        GlobalScope.launch(loadTaskScope) {
            taskForm.mCurrentStatus = TaskForm.CurrentStatus.SUBMITTED.value
            saveTaskFormAsync(taskForm)
        }
        val handler = BackgroundExecutor.getHandler()
        // After 2 s, deleteTask removes the row together with the log file and the attachments
        // stored in app storage.
        handler.postDelayed({ deleteTask(taskForm.mTaskUUID) }, 2000)
    }

    fun persistTaskForm(taskForm: TaskForm?) {
        // Unlike the other writes, this runs on the caller's thread.
        TaskFormRepository.instance2.updateUploadingTask(taskForm)
    }

    /**
     * 添加上传任务到打包队列中
     *
     * @param taskForm taskForm
     */
    fun addProcessTask(taskForm: TaskForm) {
        LogKit.debugWithTag(TAG, "addProcessTask taskForm=$taskForm")
        // A log file counts only if its path is not a directory and its recorded size is positive.
        // Without one, the task starts as PACKING and waits in WaitPackingHelper instead of the
        // upload queue.
        val hasLogFile = hasUploadableLogFile(taskForm)
        taskForm.mLocalSubmitTime = System.currentTimeMillis()
        taskForm.mCurrentStatus = if (hasLogFile)
            TaskForm.CurrentStatus.WAITING.value
        else TaskForm.CurrentStatus.PACKING.value
        // 初始化上传任务时间信息
        UploadTaskUtils.fillDefaults(taskForm)
        GlobalScope.launch(loadTaskScope) {
            LogKit.debugWithTag(TAG, "addProcessTask taskForm.mCurrentStatus=" + taskForm.mCurrentStatus)
            //没有可上传的日志文件时，加入等待打包队列
            if (!hasLogFile) {
                WaitPackingHelper.getInstance().startWaitingTask(taskForm, false)
            }
            // The save happens synchronously inside this coroutine, so the row exists before
            // putTask's coroutine, queued behind this one, runs.
            saveTaskForm(taskForm, false)
            //任务变为等待状态
            if (hasLogFile) {
                putTask(taskForm)
            }
            // 数据上传类型、WiFi网络或允许移动网络上传时启动前台服务
            if (taskForm.mUploadType == TaskForm.UploadType.DATA_UPLOAD.value
                || NetworkUtils.getNetworkType(AppUtils.getAppContext()) == NetworkType.WIFI
                || AppUtils.isMobileNetUploadAllowed(AppUtils.getAppContext())
            ) {
                startForegroundService2(taskForm)
            }
        }
    }

    /**
     * 新增流程任务，含附件与日志文件
     *
     * @param formJson taskForm的json
     * @param callback 回调
     */
    fun addProcessTaskJson(formJson: String?, callback: AddProcessTaskCallback?) {
        val taskForm2 = GsonUtils.fromJson2(formJson ?: "", TaskForm::class.java)
        if (!isTaskFormValid(taskForm2)) {
            LogKit.debugWithTag(TAG, "addProcessTask, params is not valid, add task fail")
            callback?.onTaskResult(
                1001,
                null, "params is not valid, add task fail"
            )
            return
        }
        // A missing id is replaced by a random UUID before addProcessTask runs. The returned json
        // and LogCoreServiceHelper therefore carry the final id.
        var taskUuid = taskForm2!!.mTaskUUID
        if (taskUuid.isNullOrEmpty()) {
            taskUuid = generateTaskUuid()
        }
        taskForm2.mTaskUUID = taskUuid
        addProcessTask(taskForm2)
        val logFile = taskForm2.mLogFile
        // LogCoreServiceHelper gets the id only when there is no log file or its recorded size is
        // exactly 0. A negative size does not trigger the update.
        if (logFile != null) {
            if (logFile.mFileSize == 0L) {
                // 更新TaskUuid
                LogCoreServiceHelper.instance.updateTaskUuid(taskUuid)
            }
        } else {
            // 无日志文件，更新TaskUuid
            LogCoreServiceHelper.instance.updateTaskUuid(taskUuid)
        }

        // 返回新建的TaskForm对象的json
        val taskFormResult = GsonUtils.toJson2(taskForm2)
        // Success is reported right away. Saving and queueing finish later on the task thread.
        callback?.onTaskResult(0, taskFormResult, null)
    }

    /**
     * 新增任务
     *
     * @param formJson taskForm的json
     * @param callback 回调
     */
    fun addTask(formJson: String?, callback: AddProcessTaskCallback?) {
        var taskForm2 = GsonUtils.fromJson2(formJson ?: "", TaskForm::class.java)
        if (!isTaskFormValid(taskForm2)) {
            LogKit.debugWithTag(TAG, "addTask, params is not valid, add task fail")
            callback?.onTaskResult(
                1001, null,
                "params is not valid, add task fail"
            )
            return
        }
        GlobalScope.launch(loadTaskScope) {
            var taskUuid = taskForm2!!.mTaskUUID
            if (taskUuid.isNullOrEmpty()) {
                taskUuid = generateTaskUuid()
            } else {
                // A stored row with the same id replaces the incoming form. Only the upload type
                // is taken from the request.
                val savedTask = loadTaskForm(taskUuid)
                if (savedTask != null) {
                    if (taskForm2!!.mUploadType != savedTask.mUploadType) {
                        savedTask.mUploadType = taskForm2!!.mUploadType
                    }
                    taskForm2 = savedTask
                }
            }
            taskForm2!!.mTaskUUID = taskUuid
            // putTask resets the submit time and sets the status to WAITING, whichever form was
            // chosen.
            putTask(taskForm2!!)
            val taskFormResult = GsonUtils.toJson2(taskForm2)
            // The callback fires on the task thread after putTask has scheduled the queueing, not
            // after the queueing is done.
            callback?.onTaskResult(0, taskFormResult, null)
        }
    }

    /**
     * 如果taskInfos中有没有TaskUuid的任务，生成并填充到taskInfos，再存到DB中
     */
    private fun fillTaskUuids(taskInfos: List<TaskInfo>?) {
        // Every row is written back, not only the rows that got a new id.
        if (taskInfos == null || taskInfos.isEmpty()) {
            return
        }
        for (taskInfo in taskInfos) {
            if (taskInfo.mTaskUUID.isNullOrEmpty()) {
                taskInfo.mTaskUUID = generateTaskUuid()
            }
            // 填完再存入DB中
            database.updateTask(taskInfo)
        }
    }

    /**
     * 取消任务
     *
     * @param taskUUID 任务uuid
     * @param callback 回调
     */
    fun cancelTask(taskUUID: String, callback: AddProcessTaskCallback?) {
        LogKit.debugWithTag(TAG, "cancelTask taskForm=$taskUUID")
        // While the queue reports the task, cancelling answers 0 with the message "task had
        // submitted" and changes nothing.
        if (uploadQueue.isTaskQueued(taskUUID)) {
            LogKit.debugWithTag(
                TAG, "task had submitted when calling cancel Task " +
                        taskUUID
            )
            callback?.onTaskResult(0, taskUUID, "task had submitted")
            return
        }
        GlobalScope.launch(loadTaskScope) {
            //移除的是打包中的
            var isCanceledPackingTask = false
            val waitingForm = WaitPackingHelper.getInstance().waitingTask
            // Unlike removeTask, this leaves the waiting slot alone. The form only becomes
            // WaitPackingHelper's current task.
            if (taskUUID == waitingForm?.mTaskUUID) {
                LogKit.debugWithTag(TAG, "cancelTask is waiting packing task")
                WaitPackingHelper.getInstance().currentTask = waitingForm
                isCanceledPackingTask = true
            }
            val taskInfo = TaskFormRepository.instance2.getTaskByUuid(taskUUID)
            // Unknown ids still reach the queue cancel and a success callback. The CANCELED event
            // is posted only for the task that is waiting to be packed.
            if (taskInfo != null) {
                taskInfo.mCurrentStatus = TaskForm.CurrentStatus.CANCELED.value
                // updateTaskInfo launches another coroutine, so the CANCELED status is stored only
                // after this coroutine ends.
                updateTaskInfo(taskInfo)
                // 通知任务已取消
                if (isCanceledPackingTask) {
                    LogKit.debugWithTag(TAG, "notify cancel task event")
                    EventBus.getDefault().post(
                        UploadMessageEvent(
                            ResultType.CANCELED, "",
                            TaskForm.convertToTaskForm(taskInfo)
                        )
                    )
                }
            }
            uploadQueue.cancelTask(taskUUID)
            callback?.onTaskResult(0, taskUUID, null)
        }
    }

    /**
     * A directory path gives false whatever its size. For any other path, size 2048 gives true and
     * size 0 gives false.
     */
    private fun hasUploadableLogFile(taskForm: TaskForm): Boolean {
        val logFileInfo = taskForm.mLogFile ?: return false
        val logFile = File(logFileInfo.mLocalPath)
        return if (logFile.isDirectory) {
            false
        } else logFileInfo.mFileSize > 0
    }

    fun ensureNetworkCallback() {
        if (networkCallback == null) {
            registerNetworkCallback()
        }
    }

    /**
     * 参数校验
     *
     * @param taskForm taskForm
     * @return boolean
     */
    private fun isTaskFormValid(taskForm: TaskForm?): Boolean {
        // 问题反馈类型
        val feedbackType = taskForm!!.mFeedbackType
        return true
    }

    /**
     * The checks run in order. An expired PACKING task or the current packing task is therefore
     * skipped, not deleted. An expired task with any other status, CANCELED included, is deleted.
     * Every remaining status, such as ERROR or SUBMITTED, goes back on the queue.
     */
    private fun shouldRestoreTask(taskInfo: TaskInfo, packingTaskInfo: TaskInfo?): Boolean {
        // 1. 打包中的跳过
        if (taskInfo.mCurrentStatus == TaskForm.CurrentStatus.PACKING.value) {
            LogKit.debugWithTag(
                TAG, "initAllLocalTask current taskInfo status is packing status, " +
                        "continue"
            )
            return false
        }
        // 2. 当前进打包线程的跳过，因为上面已经添加了
        if (taskInfo.mTaskUUID == packingTaskInfo?.mTaskUUID) {
            LogKit.debugWithTag(
                TAG,
                "initAllLocalTask current taskInfo is removeTask, continue"
            )
            return false
        }
        // 3. 超时了的直接删除
        if (UploadTaskUtils.isExpired(taskInfo.mLocalSubmitTime)) {
            deleteTask(taskInfo.mTaskUUID)
            LogKit.debugWithTag(
                TAG, "initAllLocalTask current taskInfo is OverTime, " +
                        "delete"
            )
            return false
        }
        // 4. 如果是cancel状态的，不需要恢复重新上传
        if (taskInfo.mCurrentStatus == TaskForm.CurrentStatus.CANCELED.value) {
            LogKit.debugWithTag(
                TAG, "initAllLocalTask current taskInfo status is canceled " +
                        "status, continue"
            )
            return false
        }
        // 其他则需要恢复上传队列，继续上传
        return true
    }

    /**
     * A task can resume packing only if it has an id and a log file with a local path, and that
     * file's extend content parses and names a log info. The first missing piece is logged and
     * ends the check.
     */
    private fun isWaitTaskValid(taskForm: TaskForm): Boolean {
        if (taskForm.mTaskUUID == null) {
            LogKit.infoWithTag(TAG, "wait task , taskUUID is null")
            return false
        }
        val logFile = taskForm.mLogFile
        if (logFile == null) {
            LogKit.infoWithTag(TAG, "wait task , mLogFile is null")
            return false
        }
        if (logFile.mLocalPath == null) {
            LogKit.infoWithTag(TAG, "wait task , filepath is null")
            return false
        }
        val extendContentStr = logFile.mExtendContent
        if (extendContentStr == null) {
            LogKit.infoWithTag(TAG, "wait task ,extendContentStr is null")
            return false
        }
        val extendContent = GsonUtils.fromJson2(
            extendContentStr,
            FileInfoExtendContent::class.java
        )
        if (extendContent == null) {
            LogKit.infoWithTag(TAG, "wait task ,extendContent is null")
            return false
        }
        if (extendContent.mLogInfo == null) {
            LogKit.infoWithTag(TAG, "wait task,logInfo is null, return")
            return false
        }
        return true
    }

    /**
     * 删除任务，同时删除关联的文件
     *
     * @param taskUUID taskUUID
     */
    @Synchronized
    fun deleteTask(taskUUID: String?) {
        // Null or empty ids return before anything is scheduled.
        if (taskUUID.isNullOrEmpty()) {
            return
        }
        // @Synchronized covers only the scheduling. The lookup and the deletes run later on the
        // task thread.
        GlobalScope.launch(loadTaskScope) {
            val taskInfo = TaskFormRepository.instance2.getTaskByUuid(taskUUID)
            LogKit.infoWithTag(TAG, "delete task ： $taskUUID")
            if (taskInfo != null) {
                TaskFormRepository.instance2.deleteTask(taskInfo)
                val taskForm = TaskForm.convertToTaskForm(taskInfo)
                if (taskForm.mLogFile != null && !TextUtils.isEmpty(taskForm.mLogFile!!.mLocalPath)) {
                    val logFilerFile = File(taskForm.mLogFile!!.mLocalPath)
                    if (logFilerFile.exists()) {
                        FileUtils2.deleteDirectory(logFilerFile)
                    }
                }
                val externalFilesDir = AppUtils.getAppContext()
                    .getExternalFilesDir(null)
                // Without an external files directory, no attachment is deleted.
                if (externalFilesDir != null) {
                    val filterFileList = ArrayList<FileInfo>()
                    // Only attachments whose path contains the external files directory's absolute
                    // path are deleted, by substring match. Other attachments stay where they are.
                    for (fileInfo in taskForm.mAttachment) {
                        if (fileInfo.mLocalPath
                                .contains(externalFilesDir.absolutePath)
                        ) {
                            filterFileList.add(fileInfo)
                        }
                    }
                    for (fileInfo in filterFileList) {
                        FileUtils2.deleteFile(fileInfo.mLocalPath)
                    }
                }
            }
        }
    }

    private fun generateTaskUuid(): String {
        return UUID.randomUUID().toString()
    }

    private fun loadTaskForm(taskUuid: String?): TaskForm? {
        // This runs on the caller's thread. addTask calls it from inside its task-thread
        // coroutine.
        val taskInfo = TaskFormRepository.instance2.getTaskByUuid(taskUuid)
        return if (taskInfo != null) TaskForm.convertToTaskForm(taskInfo) else null
    }

    /**
     * 初始化所有的任务到上传线程，一次性批量处理, 加入任务队列，等待逐个提交上传
     */
    @Synchronized
    fun initAllLocalTask() {
        // Ids are filled in before the status queries, so the packing and waiting lists contain
        // rows that already have ids. One packing task is then chosen, and every other row that
        // passes shouldRestoreTask is queued.
        GlobalScope.launch(loadTaskScope) {
            // 取出所有任务
            val allTaskInfo = TaskFormRepository.instance2.allTasks
            //查询的任务中如果没有TaskUuid，生成并更新
            fillTaskUuids(allTaskInfo)
            // 正在打包的任务
            val packingTaskInfos =
                TaskFormRepository.instance2.getTasksByStatus(TaskForm.CurrentStatus.PACKING.value)
            // 等待打包的任务
            val waitingTaskInfos =
                TaskFormRepository.instance2.getTasksByStatus(TaskForm.CurrentStatus.WAITING.value)
            LogKit.infoWithTag(
                TAG,
                "initLocalTask allTaskInfo = ${allTaskInfo.size} ；" +
                        " waitingTaskInfos = ${waitingTaskInfos.size} ; " + " packinkTaskInfo = ${packingTaskInfos.size}"
            )
            // With an empty database, packing selection and restore are skipped. The count log
            // above still runs.
            if (allTaskInfo.isEmpty()) {
                return@launch
            }
            // 选取需要打包的任务
            val currentPackingTaskInfo = selectTaskToPack(
                packingTaskInfos,
                waitingTaskInfos
            )
            for (taskInfo in allTaskInfo) {
                //检查是否需要恢复任务
                if (!shouldRestoreTask(taskInfo, currentPackingTaskInfo)) {
                    continue
                }
                // Restored tasks go straight to the queue and keep their stored status and submit
                // time. putTask would reset both.
                uploadQueue.putTask(UploadTask(TaskForm.convertToTaskForm(taskInfo)))
            }
        }
    }

    //更新任务信息
    fun updateTaskInfo(taskInfo: TaskInfo) {
        GlobalScope.launch(loadTaskScope) {
            // This is the same save as saveTaskForm's async form, but it takes a TaskInfo
            // directly, with no conversion.
            database.saveTask(taskInfo)
        }
    }
}
