/*
 * Wraps a message Handler that carries log-pipeline commands, and at construction registers a
 * transfer-finished broadcast receiver and starts watching the app's Log directory. Each command
 * goes through sendLogAction, which packs an action name, an optional parameter string and a
 * request code into a Bundle and attaches a LogCallBack stub as the message object. Replies come
 * back through the stub's onResult. setHandler must be called before any command is sent, or the
 * command is logged and silently dropped. The class is used through the lazily created instance in
 * its companion object.
 */
package app.upload

import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import app.log3.LogKit
import app.logkit.util.AppUtils
import app.logkit.util.FileUtils2
import com.oplus.olc.coreservice.LogCallBack
import com.oplus.olc.dependence.corelog.LogOrder
import com.oplus.olc.dependence.corelog.LogState
import com.oplus.olc.uploader.upload.LogFileTransReceiver
import app.upload2.FileObserver

/**
 * @desc 提供对 logCoreService 服务的封装，用于查询和控制日志流水线
 */
class LogCoreServiceHelper {
    private var handler: Handler? = null

    private var logFileObserver: FileObserver? = null

    private var logFileReceiver: LogFileTransReceiver? = null

    /**
     * Generic result callback: onSuccess receives the parsed value, and onError receives the raw
     * reply message, which may be null.
     */
    interface LogStateCallback<T> {
        fun onSuccess(logState: T)
        fun onError(content: String?)
    }

    fun requestLogState(callback: LogStateCallback<LogState>?) {
        LogKit.infoWithTag(TAG, "getLogState")
        sendLogAction("get_log_state", null, 106,
            object : LogCallBack.LogCallBackStub() {
                override fun onResult(requestCode: Int, resultCode: Int, message: String?) {
                    LogKit.infoWithTag(TAG, "requestCode = $requestCode;  resultCode = $resultCode, message = $message")
                    // Only result code 1 counts as success. The message string is then handed to a
                    // LogStateDeserializedOrder, and the LogState it produces goes to the
                    // callback. Any other code passes the raw message to onError. A null callback
                    // means the reply is only logged.
                    if (resultCode == 1) {
                        val order = LogOrder.obtainOrder(LogOrder.LogStateDeserializedOrder::class.java)
                        order.setLogStateContent(message)
                        callback?.onSuccess(order.execute())
                    } else {
                        callback?.onError(message)
                    }
                }
            })
    }

    fun registerReceiver2() {
        // The receiver object is created once and reused, but each call registers it with the app
        // context again.
        if (logFileReceiver == null) {
            logFileReceiver = LogFileTransReceiver()
        }
        val filter = IntentFilter("oplus.intent.action.LOGKIT_TRANSFER_FINISHED")
        AppUtils.getAppContext().registerReceiver(logFileReceiver, filter)
    }

    /**
     * 通知 logCoreService 重置日志状态
     */
    fun resetLogState() {
        LogKit.infoWithTag(TAG, "resetLogState")
        sendLogAction("reset_log_state", null, 112,
            object : LogCallBack.LogCallBackStub() {
                override fun onResult(requestCode: Int, resultCode: Int, message: String?) {
                    LogKit.infoWithTag(TAG, "requestCode = $requestCode;  resultCode = $resultCode, message = $message")
                }
            })
    }

    /**
     * 向 logCoreService 发送实际的命令
     */
    fun sendLogAction(action: String?, params: String?, requestCode: Int, callback: LogCallBack?) {
        // Without a handler there is nowhere to send the message, so the command is dropped. No
        // callback fires, and the caller is not told.
        if (handler == null) {
            LogKit.debugWithTag(TAG, "mMessageHandler is null when sendLogAction called")
            return
        }
        // TextUtils.isEmpty treats both null and an empty string as missing, so neither is sent.
        if (TextUtils.isEmpty(action)) {
            LogKit.debugWithTag(TAG, "execute action = null")
            return
        }
        LogKit.debugWithTag(TAG, "execute action = $action")
        val messageHandler = handler!!
        val msg = messageHandler.obtainMessage()
        val data = Bundle()
        // These three Bundle keys are what the handler's receiver reads. Params may be null, as in
        // requestLogState and resetLogState.
        data.putString("log_action", action)
        data.putString("log_params", params)
        data.putInt("log_request_code", requestCode)
        msg.data = data
        msg.obj = callback // 作为跨进程的回调
        messageHandler.sendMessage(msg)
    }

    fun setHandler(handler: Handler) {
        this.handler = handler
    }

    /**
     * 监听日志目录变化
     */
    fun startLogFileObserver() {
        var logPath = AppUtils.getAppContext().getExternalFilesDir("Log")
        // getExternalFilesDir returns null when shared storage is unavailable, so the directory
        // then comes from FileUtils2.getOrCreateDir instead.
        if (logPath == null) {
            logPath = FileUtils2.getOrCreateDir("Log")
        }
        LogKit.infoWithTag(TAG, "mLogFileObserver ")
        // MOVED_FROM | MOVED_TO | DELETE | MOVE_SELF
        logFileObserver = FileObserver(logPath!!.absolutePath + "/", 2752)
        logFileObserver!!.startWatching()
    }


    /**
     * @param taskUUID 每个任务的UUID
     */
    fun updateTaskUuid(taskUUID: String) {
        LogKit.infoWithTag(TAG, "update Log taskUUid:$taskUUID")
        // The UUID travels as the params string under request code 113, and the reply is only
        // logged.
        sendLogAction("update_task_uuid", taskUUID, 113,
            object : LogCallBack.LogCallBackStub() {
                override fun onResult(requestCode: Int, resultCode: Int, message: String?) {
                    LogKit.infoWithTag(TAG, "requestCode = $requestCode;  resultCode = $resultCode, message = $message")
                }
            })
    }

    companion object {
        private const val TAG = "LogCoreServiceHelper"
        val instance: LogCoreServiceHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LogCoreServiceHelper() }
    }

    /**
     * This block must stay below the field declarations. Kotlin runs initializers in source order,
     * so an earlier init would see its receiver and observer reset by the later null initializers.
     */
    init {
        registerReceiver2()
        startLogFileObserver()
    }
}
