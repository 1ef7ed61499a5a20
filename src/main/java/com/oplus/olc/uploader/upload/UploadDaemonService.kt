/*
 * Keeps a foreground progress notification alive while upload tasks run, driven by upload events
 * from EventBus. onStartCommand makes the first received task current and starts foreground; later
 * tasks queue in awaitMap by uuid. onMessageEvent, on the main thread, promotes queued tasks on
 * start or progress and updates the notification. On success or failure it clears the current task
 * and schedules checkComplete, which either stops the service or takes the next queued task under
 * a 120-second kill deadline. A one-second Timer stops the service after 300 ticks without a
 * reset.
 */
package com.oplus.olc.uploader.upload

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.widget.RemoteViews
import androidx.core.app.NotificationManagerCompat
import com.oplus.olc.lib_uploader.R
import com.oplus.olc.uploader.event.UploadMessageEvent
import com.oplus.olc.uploader.model.TaskForm
import app.utils.GsonUtils
import app.log3.LogKit
import stats.NotificationHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.logkit.util.AlwaysOnUtil
import app.logkit.util.AppUtils
import java.util.Timer
import java.util.TimerTask

/**
 * 处理上传任务时，订阅上传的消息：开始、取消、成功、失败
 * 如果还有上传任务，则在等待队列中等待，并刷新发布的通知
 */
class UploadDaemonService : Service() {
    private var notificationManager: NotificationManager? = null
    /**
     * Set by buildNotification and mutated in place by both update methods, which rebuild from
     * builder; both stay null until the first foreground start.
     */
    private var remoteViews: RemoteViews? = null
    private var builder: Notification.Builder? = null
    /**
     * The task whose progress the notification shows; null between a finished task and the next
     * promotion from awaitMap.
     */
    private var currentTaskForm: TaskForm? = null
    /**
     * Last percent posted, used to skip notifications when the integer percent has not changed;
     * null before any progress.
     */
    private var lastProgress: Int? = null
    private var timer: Timer? = null
    /**
     * Ticks counted on the timer thread and cleared by resetAwaitTime on the main thread, so both
     * sides lock on the service.
     */
    private var awaitTime: Int = 0
    /**
     * Tasks waiting behind the current one, keyed by uuid; LinkedHashMap keeps insertion order, so
     * the first entry is the oldest queued task.
     */
    private var awaitMap: LinkedHashMap<String, TaskForm> = LinkedHashMap()

    companion object {
        private const val TAG = "UploadDaemonService"

        // Runs from mCheckRunnable two seconds after a task ends. An empty queue stops the service
        // at once; otherwise the oldest queued task becomes current, and the service stops after
        // 120 seconds unless a STARTED or UPLOADING event for that task removes mKillSelfRunnable
        // first.
        private fun UploadDaemonService.checkComplete() {
            if (awaitMap.isEmpty()) {
                stopSelf()
                LogKit.debugWithTag(TAG, "checkComplete,mAwaitMap is empty,  stop self ")
                return
            }
            val headTask = getHeadTask()
            if (headTask != null) {
                currentTaskForm = awaitMap.remove(headTask.mTaskUUID)
                LogKit.debugWithTag(TAG, "checkCompleteStop, post delay stop self ")
                handler.postDelayed(mKillSelfRunnable, 120000L)
            } else {
                //不应该会走到这里
                LogKit.debugWithTag(TAG, "checkCompleteStop, head task is null, stop self ")
                stopSelf()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        LogKit.debugWithTag(TAG, "onCreate")
        registerEventBus()
    }


    override fun onDestroy() {
        super.onDestroy()
        LogKit.debugWithTag(TAG, "onDestroy")
        stopForeground(true)
        // Drops pending check and kill runnables so they cannot run against a destroyed service.
        handler.removeCallbacksAndMessages(null)
        cancelTimer()
        EventBus.getDefault().unregister(this)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent carries no task form, so the service stops instead of waiting for one.
        if (intent == null) {
            stopSelf()
            return super.onStartCommand(intent, flags, startId)
        }
        val taskForm = intent.getParcelableExtra<TaskForm>("task_form")
        // Without a task form, the service stops when awaitMap is empty, whether or not a current
        // task is set.
        if (taskForm == null) {
            if (awaitMap.isEmpty()) {
                stopSelf()
            }
            return super.onStartCommand(intent, flags, startId)
        }
        LogKit.debugWithTag(TAG, "onStartCommand, taskForm = ${GsonUtils.toJson2(taskForm)}")
        // The first task becomes current and moves the service to the foreground under id 1001,
        // the id the update and cancel calls also use. Any later task, including one with the
        // current uuid, goes to addAwaitTask.
        if (currentTaskForm == null) {
            LogKit.debugWithTag(TAG, "onStartCommand, mCurrentTaskForm is null")
            currentTaskForm = taskForm
            registerEventBus()
            val notification = buildNotification(currentTaskForm)
            startForeground(1001, notification)
        } else {
            addAwaitTask(taskForm)
        }
        return super.onStartCommand(intent, flags, startId)

    }

    /**
     *订阅上传消息，更新上传结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: UploadMessageEvent) {
        // Only FIRST_SUBMIT and ADD_UPDATE events are handled. ThreadMode.MAIN runs this on the
        // main thread, as are onStartCommand and the handler runnables, so currentTaskForm and
        // awaitMap are only touched from that thread.
        when (messageEvent.mType) {
            UploadMessageEvent.TaskType.FIRST_SUBMIT.code, UploadMessageEvent.TaskType.ADD_UPDATE.code -> {
                LogKit.debugWithTag(TAG, "onMessageEvent upload event resultType: ${messageEvent.mResultType}")
                val data = messageEvent.mData
                when (messageEvent.mResultType) {
                    UploadMessageEvent.ResultType.STARTED -> {
                        // When nothing is current, a start for a queued uuid promotes that task
                        // out of awaitMap; an event for any other uuid changes nothing.
                        if (currentTaskForm == null && data != null && data.mTaskUUID != null
                            && awaitMap.containsKey(data.mTaskUUID)
                        ) {
                            currentTaskForm = awaitMap.remove(data.mTaskUUID)
                        }
                        if (currentTaskForm != null && data?.mTaskUUID == currentTaskForm?.mTaskUUID) {
                            // Restarts the one-second timer and cancels any pending check or kill
                            // because the task is alive; the bar goes back to 0, and lastProgress
                            // is set to match.
                            startAwaitTimer()
                            handler.removeCallbacks(mCheckRunnable)
                            handler.removeCallbacks(mKillSelfRunnable)
                            updateNotification(currentTaskForm)
                            lastProgress = 0
                        }
                    }

                    UploadMessageEvent.ResultType.UPLOADING -> {
                        if (currentTaskForm == null && data != null && data.mTaskUUID != null
                            && awaitMap.containsKey(data.mTaskUUID)
                        ) {
                            currentTaskForm = awaitMap.remove(data.mTaskUUID)
                        }
                        if (currentTaskForm != null && data?.mTaskUUID == currentTaskForm?.mTaskUUID) {
                            handler.removeCallbacks(mCheckRunnable)
                            handler.removeCallbacks(mKillSelfRunnable)
                            // Starts the timer when progress arrives without a prior STARTED
                            // event, for example right after checkComplete promoted a task.
                            if (timer == null) {
                                startAwaitTimer()
                            }
                            val progress = messageEvent.mProgress
                            // Progress is multiplied by 100 and converted with toInt, which drops
                            // the fraction: 0.425 gives 42, and a null progress gives 0.
                            val progressInt = (progress?.times(100))?.toInt() ?: 0
                            // Each progress event clears the tick count, so during an upload the
                            // timeout fires only after about 300 seconds with no progress event.
                            resetAwaitTime()
                            // Posts only when the integer percent changes: after STARTED, the
                            // sequence 42, 42, 43 posts twice.
                            if (lastProgress == null || lastProgress != progressInt) {
                                lastProgress = progressInt
                                updateProgressNotification(progressInt)
                            }
                        }
                    }

                    UploadMessageEvent.ResultType.FAIL, UploadMessageEvent.ResultType.CANCELED -> {
                        LogKit.debugWithTag(TAG, "onCancel or failed, start to check")
                        // A result for a task other than the current one only drops that task from
                        // the queue. Otherwise the current task is cleared and the queue is checked
                        // after a delay.
                        val endedUuid = data?.mTaskUUID
                        if (endedUuid != null && endedUuid != currentTaskForm?.mTaskUUID &&
                            (currentTaskForm != null || awaitMap.containsKey(endedUuid))
                        ) {
                            awaitMap.remove(endedUuid)
                            return
                        }
                        // Also reached when the event has no uuid, or when nothing is current and
                        // the uuid is not queued; in those cases the current task is cleared and
                        // the check still runs.
                        currentTaskForm = null
                        cancelTimer()
                        scheduleCheck()
                    }

                    // Success clears the current task whatever uuid the event carries, then
                    // follows the same check path as failure.
                    UploadMessageEvent.ResultType.SUCCESS -> {
                        LogKit.debugWithTag(TAG, "onSuccess, start to check")
                        currentTaskForm = null
                        cancelTimer()
                        scheduleCheck()
                    }
                    else -> {
                        LogKit.debugWithTag(TAG, "else mResultType = ${messageEvent.mResultType}")
                    }
                }
            }
        }
    }

    /**
     * Tasks without a uuid are dropped, and a uuid that is already queued keeps its first form and
     * position.
     */
    private fun addAwaitTask(taskForm: TaskForm) {
        val uuid = taskForm.mTaskUUID ?: return
        if (!awaitMap.containsKey(uuid)) {
            LogKit.debugWithTag(TAG, "addAwaitTask taskForm = $taskForm")
            awaitMap[uuid] = taskForm
        }
    }

    private fun cancelTimer() {
        LogKit.debugWithTag(TAG, "cancelTimer")
        // Nulling timer after cancel lets the UPLOADING branch see that no timer is running and
        // start one.
        timer?.cancel()
        timer = null
    }

    /**
     * Asks NotificationHelper to cancel notification 1001 right away and runs checkComplete on the
     * main thread two seconds later. A STARTED or UPLOADING event that promotes a queued task
     * within that window removes the pending check.
     */
    private fun scheduleCheck() {
        NotificationHelper.getInstance().cancelNotification(1001)
        handler.postDelayed(mCheckRunnable, 2000L)
    }

    private fun createChannel(
        context: Context,
        channelId: String,
        notificationManager: NotificationManager
    ): NotificationChannel {
        val channelName =
            AppUtils.getAppContext().getString(com.oplus.olc.dependence.R.string.log_requester_logkit)
        val channel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_DEFAULT
        )
        channel.setSound(null, null)
        channel.setShowBadge(false) // 设置是否显示角标
        notificationManager.createNotificationChannel(channel)
        return channel
    }

    private fun getHeadTask(): TaskForm? {
        // Throws NoSuchElementException on an empty map, which is why checkComplete tests
        // awaitMap.isEmpty first; otherwise returns the oldest queued task.
        val next = awaitMap.entries.iterator().next()
        return next.value
    }


    /**
     * 构建通知
     *
     */
    private fun buildNotification(taskForm: TaskForm?): Notification {
        // Stores fresh remoteViews and builder in fields that both update methods reuse; until
        // this runs, those methods do nothing because builder is null.
        val pendingIntent = buildContentIntent(taskForm)
        remoteViews = RemoteViews(
            AppUtils.getAppContext().packageName,
            R.layout.layout_upload_progress
        )
        remoteViews!!.setProgressBar(R.id.tv_progress, 100, 0, false)
        remoteViews?.setTextViewText(
            R.id.tv_title,
            getString(com.oplus.olc.lib_uploader.R.string.feedback_commiting)
        )

        builder = Notification.Builder(this)
        val bundle = Bundle()
        bundle.putString("android.substName", getString(com.oplus.olc.dependence.R.string.log_requester_logkit))
        builder!!.setSmallIcon(R.mipmap.icon_launcher)
            .setProgress(100, 0, false)
            .setContentTitle(getString(com.oplus.olc.lib_uploader.R.string.feedback_commiting))
            .addExtras(bundle)
            .setContentIntent(pendingIntent)
            .setAutoCancel(false) // 设置通知被点击一次是否取消
            .setCategory(Notification.CATEGORY_PROGRESS)
            .setOngoing(true) // 是否持续发送，比如音乐播放。为true时，滑动通知无法删除
            .setFullScreenIntent(null, false)
            .setShowWhen(false) // 设置不显示时间
            .setOnlyAlertOnce(true) // 设置仅通知一次
            .setCustomContentView(remoteViews)
            .setCustomBigContentView(remoteViews)
        if (AlwaysOnUtil.isAlwaysOn()) {
            builder!!.setGroup("com.oplus.olc.notification")
        }
        val channel = getOrCreateChannel(this, "LogKit_TASK")
        builder!!.setChannelId(channel.id)
        return builder!!.build()
    }

    /**
     * An existing channel with this id is returned unchanged, so edits to createChannel affect
     * only devices where the channel does not exist yet.
     */
    private fun getOrCreateChannel(
        context: Context,
        channelId: String
    ): NotificationChannel {
        val notificationManager: NotificationManager = getNotificationManager(context)
        val currentChannel = notificationManager.getNotificationChannel(channelId)
        if (currentChannel != null) {
            LogKit.infoWithTag(TAG,"getNotificationChannel use current channel: $channelId")
            return currentChannel
        }
        LogKit.infoWithTag(TAG,"getNotificationChannel use new channel: $channelId")
        return createChannel(context, channelId, getNotificationManager(context))
    }

    private fun getNotificationManager(context: Context): NotificationManager {
        if (notificationManager == null) {
            notificationManager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        }
        return notificationManager!!
    }


    /**
     * FEEDBACK sets the extra type to 0 and any other feedback type to 1; a null task form uses 0
     * as its feedback type before that comparison.
     */
    private fun buildContentIntent(taskForm: TaskForm?): PendingIntent {
        val feedbackType = taskForm?.mFeedbackType ?: 0
        val type = if ((feedbackType == TaskForm.FeedbackType.FEEDBACK.value)) {
            0
        } else {
            1
        }
        val intent = Intent()
        intent.setClassName("com.oplus.logkit", "com.oplus.logkit.activity.MainActivity")
        intent.putExtra("type", type)
        intent.putExtra("page_history", true)

        // Request code 0 with FLAG_UPDATE_CURRENT means every call reuses one PendingIntent and
        // replaces its extras with the latest ones; FLAG_IMMUTABLE stops the receiving side from
        // altering the intent.
        return PendingIntent.getActivity(
            AppUtils.getAppContext(),
            0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun resetAwaitTime() {
        LogKit.debugWithTag(TAG, "resetAwaitTime  mAwaitTime = $awaitTime")
        synchronized(this) {
            awaitTime = 0
        }
    }

    /**
     * Replaces any running timer with a new one that ticks every second after a one-second delay;
     * it does not clear awaitTime, which only resetAwaitTime does.
     */
    private fun startAwaitTimer() {
        cancelTimer()
        if (timer == null) {
            timer = Timer()
        }
        timer?.schedule(object : TimerTask() {
            override fun run() {
                LogKit.debugWithTag(TAG, "mAwaitTime++, current = $awaitTime")
                // The lock must be the service, as in resetAwaitTime, because a plain this here
                // would be the TimerTask. After 300 ticks without a reset, the service stops
                // itself from the timer thread.
                val timedOut = synchronized(this@UploadDaemonService) {
                    awaitTime++
                    awaitTime >= 300L
                }
                if (timedOut) {
                    LogKit.debugWithTag(TAG, "await progress timeout, stopSelf")
                    stopSelf()
                }
            }
        }, 1000L, 1000L)
    }

    /**
     * Resets the bar to 0 and refreshes the tap target for the given task; does nothing until
     * buildNotification has set builder.
     */
    private fun updateNotification(taskForm: TaskForm?) {
        val pendingIntent = buildContentIntent(taskForm)
        val progress = 0
        LogKit.debugWithTag(TAG, "updateNotification , progressCurrent= $progress")
        if (builder != null) {
            remoteViews?.setProgressBar(R.id.tv_progress, 100, progress, false)
            val mBuilder = builder!!.setCustomContentView(remoteViews)
                .setCustomBigContentView(remoteViews)
                .setContentIntent(pendingIntent)
            val notificationManager = NotificationManagerCompat.from(this)
            notificationManager.notify(1001, mBuilder.build())
        }
    }

    private fun updateProgressNotification(progressCurrent: Int) {
        LogKit.debugWithTag(TAG, "updateNotificationForProgress , progressCurrent= $progressCurrent")
        if (builder != null) {
            remoteViews?.setProgressBar(R.id.tv_progress, 100, progressCurrent, false)
            builder!!.setCustomContentView(remoteViews)
            builder!!.setCustomBigContentView(remoteViews)
            val notificationManager = NotificationManagerCompat.from(this)
            notificationManager.notify(
                1001,
                builder!!.build()
            )
        }
    }

    /**
     * Bound to the main looper, so the check and kill runnables run on the same thread as
     * onMessageEvent.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Posted and removed as the same instance so removeCallbacks can cancel it
    private val mKillSelfRunnable = Runnable {
        LogKit.debugWithTag(TAG, "mKillSelfRunnable called")
        stopSelf()
    }


    /**
     * Kept as one instance, like mKillSelfRunnable, so scheduleCheck's post and the
     * removeCallbacks calls in onMessageEvent refer to the same object.
     */
    private val mCheckRunnable = Runnable {
        checkComplete()
    }
}
