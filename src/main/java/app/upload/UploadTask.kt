/*
 * Uploads the files of one feedback task form, then submits the form, and reports the outcome
 * through a CompletableFuture and bus events. getFuture resets the run state, adds up the sizes of
 * pending files and either submits at once or starts one upload for each pending log, attachment
 * and first-schedule supplement file. Each upload callback marks its file submitted; when no
 * pending file is left, attemptSubmitFrom launches addFormSubmit or normalSubmit depending on the
 * form's schedule status. Progress callbacks feed updateProgress and reset a one-second watchdog
 * timer. File uploads, form submits and coroutine errors all share one UploadStrategy for retries,
 * and only the first completion of the future in a run sets its result.
 */
package app.upload

import app.logkit.util.AppUtils
import app.logkit.util.FileUtils2
import app.log3.LogKit
import app.utils.GsonUtils
import app.utils.NetworkUtils
import app.utils.PreviewFileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.oplus.olc.uploader.event.UploadMessageEvent
import com.oplus.olc.uploader.model.FileInfo
import com.oplus.olc.uploader.model.TaskForm
import com.oplus.olc.uploader.net.HttpResult
import com.oplus.olc.uploader.utils.NetworkType
import feedback.net.FeedbackClient
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CompletableFuture
import system.util.BackgroundExecutor
import stats.ExceptionReporter
import org.greenrobot.eventbus.EventBus

class UploadTask(taskForm: TaskForm) : TaskWrapper<TaskForm> {
    /**
     * Changed in place during a run: sizes, upload states, file keys, feedback id, fail type and
     * fail reason are all written back to this form.
     */
    private val mTaskForm: TaskForm = taskForm

    /**
     * When true, submitFailed completes the future but does not report the failure or cancellation
     * to UploadTaskManager; reset sets it back to false at the start of each run.
     */
    private var mUserRemoved = false

    // 是否已经被取消(用户取消)
    private var mCanceled = false
    /**
     * Sum of the sizes, as returned by FileUtils2.getFormattedSize, of the files still NOT_SUBMIT
     * when the run starts; updateProgress divides by it. Marked volatile because upload callbacks
     * read it on other threads.
     */
    @Volatile
    private var mTotalSize = 0.0
    /**
     * Rebuilt from scratch on every progress callback as the sum of mFileProgress values.
     */
    @Volatile
    private var mUploadedSize = 0.0
    /**
     * Last fraction posted to the bus; updateProgress uses it so that a lower non-zero value is
     * never reported.
     */
    private var mProgress = 0.0
    private var mCountDownTimer: Timer? = null
    /**
     * Seconds since the last progress callback from any file; the timer thread increments it and
     * resetAwaitTime sets it back to zero.
     */
    private var mAwaitTime = 0
    /**
     * Result of the current run; getFuture swaps in a fresh instance when this one is already
     * completed.
     */
    private var mFuture = CompletableFuture<Int>()



    /**
     * Catches any exception thrown inside the submit coroutines launched with it and passes it to
     * onRequestError, which either retries the whole form submission or fails the task.
     */
    private val mExceptionHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                LogKit.info(TAG, "request error: ${exception.message}")
                onRequestError(exception)
            }
        }


    /**
     * Keyed by the file path reported by the upload callback; each value is that file's size times
     * its latest progress fraction, so a new report for a file replaces its earlier contribution
     * instead of adding to it.
     */
    @Volatile
    private var mFileProgress: HashMap<String, Double> = HashMap()

    /**
     * Shared by file uploads, form submits and onRequestError, so retries from all three count
     * against one policy; it is reset before the form submission starts.
     */
    private var mRetryPolicy: UploadStrategy = CustomUploadStrategy()

    /**
     * Only files not yet submitted count toward the total; of the supplement attachments, only the
     * first schedule entry's are added.
     */
    private fun calculateAllFileSize() {
        // Cleared first so that a repeated getFuture call does not add to the previous total. For
        // example, a pending 100 log, a submitted 200 attachment and a pending 300 attachment give
        // 400.
        mTotalSize = 0.0;
        //计算日志文件大小
        val logFile = mTaskForm.mLogFile
        if (logFile != null && logFile.mLocalPath.isNullOrEmpty().not() &&
            logFile.mUploadState == FileInfo.UploadStatus.NOT_SUBMIT.value
        ) {
            logFile.mFileSize = FileUtils2.getFormattedSize(logFile.mLocalPath, 1).toLong()
            mTotalSize += logFile.mFileSize.toDouble()
        }

        //计算每个附件文件大小
        mTaskForm.mAttachment?.forEach {
            // Every attachment's size is refreshed, even for submitted files, but only pending
            // ones are counted toward the total.
            it.mFileSize = FileUtils2.getFormattedSize(it.mLocalPath, 1).toLong()
            if (it.mUploadState == FileInfo.UploadStatus.NOT_SUBMIT.value) {
                mTotalSize += it.mFileSize.toDouble()
            }
        }

        // Checks that the schedule list is non-null and non-empty before indexing entry 0; later
        // entries are never counted.
        if (mTaskForm.mScheduleList?.isNotEmpty() == true &&
            mTaskForm.mScheduleList[0].attachment.isNullOrEmpty().not()
        ) {
            //计算每个补充附件文件大小
            mTaskForm.mScheduleList[0].attachment?.forEach {
                it.mFileSize = FileUtils2.getFormattedSize(it.mLocalPath, 1).toLong()
                if (it.mUploadState == FileInfo.UploadStatus.NOT_SUBMIT.value) {
                    mTotalSize += it.mFileSize.toDouble()
                }
            }
        }
        LogKit.debug(TAG, "calculationAllFileSize=$mTotalSize")
    }

    /**
     * Reached through mExceptionHandler. A retry reruns attemptSubmitFrom, not the file uploads.
     * Once retries run out, the fail type becomes -100 when the device is online and 404 when it
     * is offline.
     */
    private fun onRequestError(e: Throwable?) {
        LogKit.info(TAG, "request error: ${e?.message}")
        if (mRetryPolicy.shouldRetry()) {
            mRetryPolicy.processRetry {
                attemptSubmitFrom()
            }
        } else {
            if (NetworkUtils.hasInternet(AppUtils.getAppContext())) {
                mTaskForm.mCommitFailType = -100
            } else {
                mTaskForm.mCommitFailType = 404
            }
            mTaskForm.mCommitFailReason = e?.message
            submitFailed(mTaskForm.mCommitFailType, e?.message)
        }
    }

    /**
     * Can be called more than once. Nulling the field lets startTimer create a new timer for a
     * later upload.
     */
    private fun cancelTimer() {
        if (mCountDownTimer != null) {
            LogKit.debug(TAG, "cancelTimer")
            mCountDownTimer?.cancel()
            mCountDownTimer = null
        }
    }

    /**
     * True only when mLogFile is non-null, the file exists by URI or path, and it is still
     * NOT_SUBMIT. It locks the same monitor as the upload callback, so it sees the states that
     * callbacks write.
     */
    @Synchronized
    private fun hasLogFile(): Boolean {
        var hasLogFile = false
        val logFile = mTaskForm.mLogFile ?: return false
        if (PreviewFileUtils.isFileExists(logFile.mLocalUri, logFile.mLocalPath)) {
            if (logFile.mUploadState == FileInfo.UploadStatus.NOT_SUBMIT.value) {
                hasLogFile = true
            }
        }

        return hasLogFile
    }

    /**
     * Also removes attachments that no longer exist from mTaskForm.mAttachment. A file counts as
     * pending only when it is NOT_SUBMIT and has no file key yet. For example, one missing file
     * and one submitted file give false and leave one entry in the list.
     */
    @Synchronized
    private fun hasAttachmentFile() : Boolean {
        var hasAttachmentFile = false
        if (mTaskForm.mAttachment.isNotEmpty()) {
            val it = mTaskForm.mAttachment.listIterator()
            while (it.hasNext()) {
                val fileInfo = it.next()
                if (!PreviewFileUtils.isFileExists(fileInfo.mLocalUri, fileInfo.mLocalPath)) {
                    it.remove()
                    continue //文件不存在不处理
                }
                if (fileInfo.mUploadState == FileInfo.UploadStatus.NOT_SUBMIT.value &&
                    fileInfo.mFileKey.isNullOrEmpty()) {
                    hasAttachmentFile = true
                    LogKit.debug(TAG, "checkNoNewFormAttachmentFiles is true, fileInfo.mUploadState = ${fileInfo.mUploadState}")
                }
            }
        }

        return hasAttachmentFile
    }

    /**
     * Works the same way on the attachments of the first schedule entry, removing missing files
     * from that list. It has no lock of its own; its callers are getFuture and the synchronized
     * upload callback.
     */
    private fun hasSupplementAttachmentFile(): Boolean {
        var hasSupplementAttachmentFile = false
        if (mTaskForm.mScheduleList.isNotEmpty()) {
            val it = mTaskForm.mScheduleList[0].attachment?.listIterator()
            if (it != null) {
                while (it.hasNext()) {
                    val fileInfo = it.next()
                    if (!PreviewFileUtils.isFileExists(fileInfo.mLocalUri, fileInfo.mLocalPath)) {
                        it.remove()
                        continue //文件不存在不处理
                    }
                    if (fileInfo.mUploadState == FileInfo.UploadStatus.NOT_SUBMIT.value &&
                        fileInfo.mFileKey.isNullOrEmpty()) {
                        hasSupplementAttachmentFile = true
                        LogKit.debug(TAG, "checkNoSupplementAttachmentFiles is true, fileInfo.mUploadState = ${fileInfo.mUploadState}")
                    }
                }
            }
        }

        return hasSupplementAttachmentFile
    }

    override fun getTask(): TaskForm {
        return mTaskForm
    }

    fun getForm(): TaskForm {
        return mTaskForm
    }

    /**
     * Becomes false after cancel or stop, or once any path has completed the current future.
     */
    fun isRunning(): Boolean {
        return !mCanceled && !mFuture.isDone
    }



    /**
     * Chooses the request body by feedback type; a type that matches none of the three sends the
     * form itself. The HTTP call runs on the IO dispatcher, and the result is handled when the
     * call returns.
     */
    private suspend fun normalSubmit() {
        val data: HttpResult = withContext(Dispatchers.IO) {
            FeedbackClient.getInstance().report(
                GsonUtils.toJson2(
                    if (mTaskForm.mFeedbackType == TaskForm.FeedbackType.FEEDBACK.value) {
                        TaskForm.toFeedbackTaskForm(getForm())
                    } else if (mTaskForm.mFeedbackType == TaskForm.FeedbackType.DEMAND_SUGGEST.value) {
                        TaskForm.toSuggestTaskForm(getForm())
                    } else if (mTaskForm.mFeedbackType == TaskForm.FeedbackType.ENCOUNTER_PROBLEM.value) {
                        TaskForm.toOpinionTaskForm(getForm())
                    } else {
                        getForm()
                    }
                )
            )
        }
        LogKit.info(TAG, "normalSubmit data=${GsonUtils.toJson2(data)}")

        if (data.code == 200) {
            // The returned id is stored before submitSuccess so that UploadTaskManager receives
            // the form with its feedback id. The success event follows after a delay of 1000 ms.
            mTaskForm.mFeedbackId = data.data
            submitSuccess()
            val parameterHolder = UploadMessageEvent(
                UploadMessageEvent.ResultType.SUCCESS,
                data.message,
                getForm(),
                UploadMessageEvent.TaskType.FIRST_SUBMIT.code
            )
            postEventDelayed(parameterHolder, 1000)

        } else {
            LogKit.error(TAG, "normalSubmit request error")
            // A retry relaunches only this request; the files already uploaded are not sent again.
            if (mRetryPolicy.shouldRetry()) {
                mRetryPolicy.processRetry {
                    GlobalScope.launch(mExceptionHandler) { normalSubmit() }
                }
            } else {
                // The fail type is the server's code when the device is online and 404 when it is
                // offline.
                if (NetworkUtils.hasInternet(AppUtils.getAppContext())) {
                    mTaskForm.mCommitFailType = data.code
                } else {
                    mTaskForm.mCommitFailType = 404
                }
                mTaskForm.mCommitFailReason = data.message
                submitFailed(mTaskForm.mCommitFailType, data.message)
            }
        }
    }

    /**
     * Posts the event to the default EventBus from the background handler once delay milliseconds
     * have passed.
     */
    private fun postEventDelayed(parameterHolder : UploadMessageEvent, delay: Long) {
        BackgroundExecutor.getHandler().postDelayed({
            EventBus.getDefault().post(parameterHolder)
        }, delay)
    }

    /**
     * Runs 2000 ms after a watchdog timeout and hands the form back to UploadTaskManager.putTask.
     */
    private fun scheduleSaveTask() {
        BackgroundExecutor.getHandler().postDelayed({
            UploadTaskManager.instance.putTask(getForm())
        }, 2000L)
    }

    private fun resetAwaitTime() {
        LogKit.debug(TAG, "resetAwaitTime  mAwaitTime = $mAwaitTime")
        mAwaitTime = 0
    }

    private fun clearProgress() {
        LogKit.debug(TAG, "clear progress")
        mProgress = 0.0
    }

    /**
     * Called at the start of every run, so a task that was canceled or stopped can be started
     * again through getFuture.
     */
    private fun reset() {
        mUserRemoved = false
        mCanceled = false

        clearProgress()
    }

    /**
     * One timer serves every file upload in the run: the first call creates it and later calls
     * only log. It ticks every 1000 ms after a delay of 1000 ms. After 300 ticks with no progress
     * callback from any file, it cancels the task and schedules a save.
     */
    private fun startTimer() {
        if (mCountDownTimer != null) {
            LogKit.debug(TAG, "startTimer mCountDownTimer is exist")
        } else {
            LogKit.debug(TAG, "startTimer")
            mCountDownTimer = Timer()
            mCountDownTimer?.schedule(object : TimerTask() {
                override fun run() {
                    mAwaitTime += 1
                    if (mAwaitTime >= 300) {
                        LogKit.debug(TAG, "upload callback is overtime")
                        cancelTimer()
                        // A result may already have completed the future by the time the timeout
                        // fires; in that case nothing is canceled.
                        if (mFuture.isDone) {
                            LogKit.debug(TAG, "mFuture is done")
                            return
                        }
                        this@UploadTask.cancel()
                        scheduleSaveTask()
                    }
                }
            }, 1000L, 1000L)
        }
    }

    /**
     * The first call completes the future with statusCode and every later call returns at once. It
     * then pauses all plugin uploads and stops the watchdog. A status equal to CANCELED is
     * reported as a cancellation. Any other status is reported as a failure, and when the device
     * is offline the message is replaced by "networkError".
     */
    fun submitFailed(statusCode: Int?, errorMessage: String?) {
        LogKit.debug(TAG, "submitFailed, UUID = ${mTaskForm.mTaskUUID}, statusCode = $statusCode, errorMessage = $errorMessage")
        if (mFuture.isDone) {
            LogKit.debug(TAG, "submitFailed future is done, not need to callback")
            return
        }
        mFuture.complete(statusCode)
        UploadPluginHelper.pauseUpload();
        cancelTimer()

        if (mUserRemoved) {
            LogKit.debug(TAG, "user operate removed, do not save task form")
            return
        } else if (statusCode == TaskForm.CurrentStatus.CANCELED.value) {
            UploadTaskManager.instance.submitTaskCanceled(mTaskForm)
        } else {
            val failReason = if (NetworkUtils.hasInternet(AppUtils.getAppContext())) errorMessage else "networkError";
            UploadTaskManager.instance.submitTaskFailed(mTaskForm, failReason)
            ExceptionReporter.getInstance().reportException(268591109, 32)
        }
    }

    /**
     * Does not check isDone: if the future is already completed, complete has no effect, but
     * UploadTaskManager is still told that the task succeeded.
     */
    fun submitSuccess() {
        LogKit.debug(TAG, "submitSuccess, UUID = ${mTaskForm.mTaskUUID}, mFeedbackId = ${mTaskForm.mFeedbackId}")
        mFuture.complete(200)
        UploadTaskManager.instance.submitTaskSuccess(mTaskForm)
    }

    /**
     * Each call asks UploadTaskManager to start the foreground service and makes sure the watchdog
     * is running. The plugin reports both success and failure through onUploadFailed, and code 200
     * there means that this file finished.
     */
    private fun upLoadFile(localFile: FileInfo) {
        UploadTaskManager.instance.startForegroundService2(mTaskForm)
        startTimer()
        LogKit.debug(TAG, "upLoadFile localFile: $localFile")
        UploadPluginHelper.uploadFile(localFile.mLocalPath, object : UploadPluginHelper.UploadCallback {
            override fun onUploadProgress(filePath: String, progress: Double) {
                // Uses the size stored by calculateAllFileSize, so the progress of this file is
                // weighted by its share of mTotalSize.
                updateProgress(filePath, localFile.mFileSize, progress)
                resetAwaitTime()
            }

            override fun onUploadFailed(code: Int, msg: String?, key: String?, statusCode: Int?) {
                // Holds the task's monitor, so when callbacks for several files arrive together,
                // each pending check sees the states written by earlier callbacks. The callback
                // that finds nothing pending starts the submission.
                synchronized(this@UploadTask) {
                    LogKit.debug(TAG, "upLoadFile result: code=$code statusCode=$statusCode msg=$msg fileKey=$key")

                    if (code == 200) {
                        // The key and the SUBMITTED state are set before the pending check, so
                        // this file no longer counts as pending.
                        localFile.mFileKey = key
                        localFile.mUploadState = FileInfo.UploadStatus.SUBMITTED.value

                        UploadTaskManager.instance.saveTaskFormAsync(getForm())

                        if (!(hasAttachmentFile() || hasSupplementAttachmentFile() || hasLogFile())) {
                            LogKit.debug(TAG, "upLoadFile all file upload")
                            mRetryPolicy.reset()
                            attemptSubmitFrom()
                        } else {
                            LogKit.debug(TAG, "upLoadFile has file to be upload")
                        }
                    } else if (code == 400) {
                        // This status code returns without changing any state or completing the
                        // future.
                        if (statusCode == -112) {
                            return
                        } else if (getForm().mCurrentStatus == TaskForm.CurrentStatus.CANCELED.value) {
                            clearProgress()
                            submitFailed(getForm().mCurrentStatus, "userCancel")
                        } else {
                            // The file is retried only while the task is running and the task is a
                            // data upload, the device is on Wi-Fi, or mobile uploads are allowed.
                            // Otherwise the code falls through to failure, even when the policy
                            // would allow another retry.
                            if (mRetryPolicy.shouldRetry()) {
                                // 仅在数据上传、WIFI 或允许移动网络上传且任务仍在运行时重试
                                if ((getForm().mUploadType == TaskForm.UploadType.DATA_UPLOAD.value ||
                                            NetworkUtils.getNetworkType(AppUtils.getAppContext()) == NetworkType.WIFI ||
                                            AppUtils.isMobileNetUploadAllowed(AppUtils.getAppContext())) &&
                                    isRunning()
                                ) {
                                    mRetryPolicy.processRetry {
                                        upLoadFile(localFile)
                                    }
                                    return
                                }
                                LogKit.debug(TAG, "network status not allow processRetry")
                            }
                            if (NetworkUtils.hasInternet(AppUtils.getAppContext())) {
                                getForm().mCommitFailType = statusCode
                            } else {
                                getForm().mCommitFailType = 404
                            }
                            getForm().mCommitFailReason = msg
                            submitFailed(getForm().mCommitFailType, msg)
                            clearProgress()
                        }
                    }
                }
            }
        })
    }

    /**
     * For example, with a total of 400, a 100 file at 0.5 adds 50 and a 300 file at 0.2 adds 60,
     * so 110 / 400 = 0.275. The result is clamped to the range 0 to 1 and kept no lower than the
     * previous value, except that exactly 0 is posted as it is.
     */
    @Synchronized
    private fun updateProgress(
        key: String,
        size: Long,
        progress: Double
    ) {
        mUploadedSize = 0.0

        mFileProgress[key] = size * progress

        for (entry in mFileProgress.entries) {
            mUploadedSize += entry.value
        }

        var process = mUploadedSize / mTotalSize
        if (process >= 1) {
            process = 1.0
        }
        if (process < 0) {
            process = 0.0
        }

        if (process < mProgress && process != 0.0) {
            process = mProgress
        }

        mProgress = process

        val event = UploadMessageEvent(
            UploadMessageEvent.ResultType.UPLOADING,
            "",
            mTaskForm,
            UploadMessageEvent.TaskType.FIRST_SUBMIT.code,
            process
        )
        EventBus.getDefault().post(event)
    }

    /**
     * Starts a new run each time it is called, and returns the future while the uploads go on
     * asynchronously. A STARTED event is posted before the sizes are calculated and before any
     * missing files are removed.
     */
    override fun getFuture(): CompletableFuture<Int> {
        LogKit.debug(TAG, "UploadTask:taskForm=" + GsonUtils.toJson2(mTaskForm))

        if (mFuture.isDone) {
            mFuture = CompletableFuture()
        }

        reset()

        val event = UploadMessageEvent(
            UploadMessageEvent.ResultType.STARTED,
            "",
            mTaskForm
        )
        EventBus.getDefault().post(event)

        calculateAllFileSize()

        val hasLogFile = hasLogFile()
        val hasAttachmentFile = hasAttachmentFile()
        val hasSupplementAttachmentFile = hasSupplementAttachmentFile()
        LogKit.debug(TAG, "start hasLogFile = $hasLogFile , hasAttachmentFile = $hasAttachmentFile , hasSupplementAttachmentFile = $hasSupplementAttachmentFile")

        // When nothing is left to upload, for example on a rerun after every file has been
        // submitted, the form is submitted straight away.
        if (!hasLogFile && !hasAttachmentFile && !hasSupplementAttachmentFile) {
            LogKit.debug(TAG, "start() --- all file upload")
            mRetryPolicy.reset()
            attemptSubmitFrom()
        } else {
            if (hasLogFile) {
                // hasLogFile returned true only if mLogFile is non-null, so the non-null assertion
                // is backed by that check.
                upLoadFile(mTaskForm.mLogFile!!)
            }

            if (hasAttachmentFile) {
                // This loop tests only the upload state, while the pending check also required an
                // empty file key.
                mTaskForm.mAttachment.forEach { fileInfo ->
                    if (fileInfo.mUploadState == FileInfo.UploadStatus.NOT_SUBMIT.value) {
                        upLoadFile(fileInfo)
                    }
                }
            }

            if (hasSupplementAttachmentFile) {
                mTaskForm.mScheduleList[0].attachment?.forEach { fileInfo ->
                    if (fileInfo.mUploadState == FileInfo.UploadStatus.NOT_SUBMIT.value) {
                        upLoadFile(fileInfo)
                    }
                }
            }
        }

        return mFuture
    }

    /**
     * Setting mCanceled makes any later attemptSubmitFrom return without submitting. The future
     * completes with the CANCELED status value unless it was already completed.
     */
    override fun cancel() {
        UploadTaskManager.instance.submitTaskCanceled(mTaskForm)
        UploadPluginHelper.pauseUpload()
        mCanceled = true
        cancelTimer()
        mFuture.complete(TaskForm.CurrentStatus.CANCELED.value)
    }

    /**
     * Works like cancel, except that it reports a failure with fail type 555 and the reason
     * "userCancel", and completes the future with 555.
     */
    override fun stop() {
        mTaskForm.mCommitFailType = 555
        UploadTaskManager.instance.submitTaskFailed(mTaskForm, "userCancel")
        UploadPluginHelper.pauseUpload()
        mCanceled = true
        cancelTimer()
        mFuture.complete(555)
    }

    /**
     * Builds a new form from the first schedule entry, adding the main form's user type, feedback
     * id and type, and version fields. When there is no schedule entry, it creates a result with
     * code 1002 locally, which then goes through the usual retry and failure path.
     */
    private suspend fun addFormSubmit() {
        val data: HttpResult = withContext(Dispatchers.IO) {
            var taskBean: TaskForm? = null
            if (mTaskForm.mScheduleList.isNotEmpty()) {
                val scheduleBean = mTaskForm.mScheduleList[0]
                taskBean = TaskForm()
                taskBean.mUserType = mTaskForm.mUserType
                taskBean.mSubmitTime = scheduleBean.time
                taskBean.mFeedbackId = mTaskForm.mFeedbackId
                taskBean.mFeedbackType = mTaskForm.mFeedbackType
                taskBean.mAttachment = scheduleBean.attachment ?: ArrayList()
                taskBean.mDescription = scheduleBean.description
                taskBean.mFeedbackSchedule = scheduleBean.feedbackSchedule
                taskBean.mAndroidVersion = mTaskForm.mAndroidVersion
                taskBean.mOsVersion = mTaskForm.mOsVersion
                taskBean.mAppVersion = mTaskForm.mAppVersion
            }

            if (taskBean == null) {
                HttpResult(
                    1002,
                    "addTaskForm null"
                )
            } else {
                FeedbackClient.getInstance().replenish(
                    GsonUtils.toJson2(
                        TaskForm.toAddTaskForm(taskBean)
                    )
                )
            }
        }
        LogKit.info(TAG, "addFormSubmit data=${GsonUtils.toJson2(data)}")

        if (data.code == 200) {

            // Unlike normalSubmit, this path leaves mFeedbackId unchanged; the form keeps the id
            // it already had.
            submitSuccess()
            val parameterHolder = UploadMessageEvent(
                UploadMessageEvent.ResultType.SUCCESS,
                data.message,
                getForm(),
                UploadMessageEvent.TaskType.ADD_UPDATE.code
            )
            postEventDelayed(parameterHolder, 1000)

        } else {
            LogKit.error(TAG, "request error")
            if (mRetryPolicy.shouldRetry()) {
                mRetryPolicy.processRetry {
                    GlobalScope.launch(mExceptionHandler) { addFormSubmit() }
                }
            } else {
                if (NetworkUtils.hasInternet(AppUtils.getAppContext())) {
                    mTaskForm.mCommitFailType = data.code
                } else {
                    mTaskForm.mCommitFailType = 404
                }
                mTaskForm.mCommitFailReason = data.message
                submitFailed(mTaskForm.mCommitFailType, data.message)
            }
        }
    }

    /**
     * Stops the watchdog, since uploads are over. It then returns without doing anything if the
     * task was canceled, or else launches the submission. A schedule status of TOADDED, SUBMITTED
     * or ADDED selects addFormSubmit; any other status, or null, selects normalSubmit. The lock
     * covers only the launch, not the request itself.
     */
    @Synchronized
    private fun attemptSubmitFrom() {
        LogKit.info(TAG, "attemptSubmitFrom")
        cancelTimer()
        if (mCanceled) {
            LogKit.debug(TAG, "user had canceled this task, cancel submit form")
            return
        }
        GlobalScope.launch(mExceptionHandler) {
            val isAddFrom = mTaskForm.mFeedbackSchedule?.run {
                this == TaskForm.StatusType.TOADDED.value || this == TaskForm.StatusType.SUBMITTED.value ||this == TaskForm.StatusType.ADDED.value
            } ?: false
            if (isAddFrom) {
                addFormSubmit()
            } else {
                normalSubmit()
            }
        }
    }

    companion object {
        private const val TAG = "UploadTask"
    }
}
