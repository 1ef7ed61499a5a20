/*
 * Runs as an Android service that takes logging action requests from bound clients and from dump.
 * Each request is queued as a Message on a private HandlerThread, where a consumer is looked up in
 * a fixed action table and handed a LogActionItem. onCreate builds the components and the handler
 * thread before anything posts to mHandler; onDestroy tears them down and then kills the process.
 * Clients can also register state listeners, event observers and per-task progress callbacks,
 * which are forwarded to their managers; state changes arrive as start intents and are broadcast
 * to the listeners.
 */
package com.oplus.olc.coreservice;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import bootstrap.AppBootstrap;
import app.log.LogActionItem;
import event.EventObserverRegistry;
import function.ActionConsumer;
import app.log3.LogKit;
import manager.LogConfigManager;
import app.log2.LogInfoManager;
import app.log2.LogStateManager;
import app.log2.LogWatcherManager;
import app.log2.LogWorkManager;
import milatra.MilaTraCoreService;
import app.diagnostics.LogNotificationHelper;
import app.upload.UploadTaskManager;
import app.logkit.util.AppUtils;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class LogCoreService extends Service {

    private static final String TAG = "LogCoreService";
    private static final String COLLECT_TIMEOUT_ACTION = "com.oplus.olc.action.collect_timeout";
    private static final String KEY_LOG_STATE_INFO = "log_state_change_key";
    private static final String KEY_LOG_STATE_STATUS = "log_state_change_status";
    private static final String KEY_FOREGROUND_NOTIFICATION = "foreground_notification";
    private static final String KEY_FOREGROUND_NOTIFICATION_CANCEL = "foreground_notification_cancel";
    private static final String KEY_ACTION = "log_action";
    private static final String KEY_REQUEST_CODE = "log_request_code";
    private static final String KEY_PARAM = "log_params";
    /**
     * Static table from action name to the manager singleton that performs it; a name missing here
     * is dropped without any callback. Several names share one consumer, which receives the action
     * name inside the LogActionItem.
     */
    private static final HashMap<String, ActionConsumer> actionMap;

    static {
        actionMap = new HashMap();
        // 开始抓取日志
        actionMap.put("start_catch_log", LogWorkManager.getInstance());
        // 停止抓取日志
        actionMap.put("stop_catch_log", LogWorkManager.getInstance());
        // 放弃抓取日志
        actionMap.put("give_up_catch_log", LogWorkManager.getInstance());
        // 加载日志类型
        actionMap.put("load_log_type", LogWorkManager.getInstance());
        // 加载交叉类型
        actionMap.put("load_cross_type", LogWorkManager.getInstance());
        // 取消交叉类型
        actionMap.put("cancel_cross_type", LogWorkManager.getInstance());
        // 获取支持的日志信息
        actionMap.put("get_support_log_info", LogInfoManager.getInstance());
        // 获取日志抓取状态
        actionMap.put("get_log_state", LogStateManager.getInstance());
        // 重置日志抓取状态
        actionMap.put("reset_log_state", LogStateManager.getInstance());
        // 更新任务UUID
        actionMap.put("update_task_uuid", LogStateManager.getInstance());
        // 获取日志配置信息
        actionMap.put("get_config", LogConfigManager.getInstance());
        // 更新日志配置信息
        actionMap.put("update_config", LogConfigManager.getInstance());
        // 执行日志传输
        actionMap.put("transfer_log", LogWorkManager.getInstance());
        // 仅执行传输
        actionMap.put("transfer_only", LogWorkManager.getInstance());
        // 重启后初始化状态
        actionMap.put("init_state_for_reboot", LogWorkManager.getInstance());
    }

    // handler相关
    private HandlerThread mHandlerThread;
    /**
     * Set only when the thread's Looper is non-null; every queued action depends on it.
     */
    private Handler mHandler;
    private Looper mLooper;
    // MdmLog核心服务
    private MilaTraCoreService mMilaTraCoreService = null;
    // 采集超时广播
    private CollectTimeoutReceiver mTimeoutReceiver;
    // 远程调用桩
    private LogCoreServiceBinder mLogCoreServiceBinder;
    // 状态变化监听者集
    private RemoteCallbackList<ILogServiceStateListener> mStateListeners = new RemoteCallbackList<>();
    // 上传任务管理
    private UploadTaskManager mCollectScheduler;
    // 观察者注册中心
    private EventObserverRegistry mEventObserverRegistry = EventObserverRegistry.getInstance();
    // 语言
    private Locale mLocale;

    public LogCoreService() {

    }

    /**
     * 启动日志检测和日志抓取中的通知
     */
    private static void stopAllLogs() {
        // 检测 和 通知
        LogWatcherManager.getInstance().startWatcher();
        // 日志抓取中的通知
        LogNotificationHelper.getInstance().startLaoNotification();
    }

    /**
     * dump调试入口
     *
     * @param fd   文件描述符
     * @param pw   输出信息
     * @param args 参数列表
     */
    @Override
    public void dump(FileDescriptor fd, PrintWriter pw, String[] args) {
        // Empty or missing arguments print an error. args[0] chooses the mode: "getLogState"
        // prints the stored state, and "execute" queues an action.
        if (null == args || 0 == args.length) {
            pw.println("args is null, invalid param");
            return;
        }
        final String mode = args[0];
        LogKit.debugWithTag(TAG, "dump with args : " + mode);
        switch (mode) {
            case "execute":
                executeDump(pw, args);
                break;
            case "getLogState":
                pw.println("current LogState :" + LogStateManager.getInstance().loadLogState());
                break;
            default:
                pw.println("invalid param");
                break;
        }
    }

    /**
     * 执行指令的dump
     *
     * @param pw   输出信息
     * @param args 指令参数
     */
    private void executeDump(PrintWriter pw, String[] args) {
        if (null == args) {
            LogKit.errorWithTag(TAG, "dump data is null");
            return;
        }
        int argsLength = args.length;
        // Needs the mode, action and param: with args {"execute","get_log_state"} only two entries
        // exist, so nothing is queued.
        if (argsLength <= 2) {
            LogKit.errorWithTag(TAG, "too few parameters ");
            pw.println("too few parameters");
            return;
        }
        String action = args[1];
        String param = args[2];
        // Without a fourth argument the request code is 1; {"execute","get_config","x","7"} queues
        // get_config with param "x" and code 7. A non-numeric fourth argument throws
        // NumberFormatException before anything is queued.
        int requestCode = 1;
        if (argsLength > 3) {
            requestCode = Integer.parseInt(args[3]);
        }
        // The local callback only logs the result; its asBinder returns null because it never
        // crosses a process.
        executeAction(action, param, requestCode, new LogCallBack() {
            @Override
            public void onResult(int command, int state, String message) {
                LogKit.debugWithTag(TAG, "dump result: "
                        + " requestCode=" + command
                        + ";resultCode=" + state
                        + ";message=" + message);
            }

            @Override
            public IBinder asBinder() {
                return null;
            }
        });
        // Printed as soon as the message is queued, before the action has run.
        pw.println("Execute " + action + " " + param + " " + requestCode);
    }

    /**
     * 初始化步骤
     */
    private void initSystemComponents() {
        // Called from onCreate before initWorkers, so these steps finish before the first queued
        // action.
        AppBootstrap.init();
        AppBootstrap.loadConfig();
        AppBootstrap.attach(getApplication());
        LogWorkManager.getInstance().initLaoService();
    }

    /**
     * 初始化MdmLog核心服务
     */
    private void initMilaTraCore() {
        LogKit.debugWithTag(TAG, "initMilaTraCore");
        // Built on the application context and started at once; uninitMilaTraCore stops it in
        // onDestroy.
        mMilaTraCoreService = MilaTraCoreService.create(this.getApplicationContext());
        mMilaTraCoreService.startThread();
    }

    /**
     * 初始化线程组件
     */
    private void initWorkers() {
        // One HandlerThread serializes every action, so actions run one at a time in the order
        // they were queued.
        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        mLooper = mHandlerThread.getLooper();
        // getLooper returns null if the thread is not alive; in that case mHandler stays null.
        if (null != mLooper) {
            mHandler = new LogHandler(mLooper);
        }
        // 重启后初始化日志抓取状态
        initStateForReboot();
        // 在Looper创建完成后再初始化
        initMilaTraCore();
    }

    /**
     * 重启后初始化日志抓取状态
     */
    private void initStateForReboot() {
        // Queues init_state_for_reboot with no param and no callback, so it must run after
        // mHandler exists; actionMap routes it to LogWorkManager.
        executeAction("init_state_for_reboot", null, 0, null);
    }

    /**
     * 当关键状态改变时，通知上层
     *
     * @param enabled 是否可用
     */
    private void notifyLogStateChanged(boolean enabled) {
        LogKit.debugWithTag(TAG, "notifyLogStateChanged");
        // beginBroadcast snapshots the live listeners, and finishBroadcast must follow; the
        // finally guarantees this even if a listener throws an unchecked exception.
        int number = mStateListeners.beginBroadcast();
        try {
            for (int i = 0; i < number; i++) {
                ILogServiceStateListener listener = mStateListeners.getBroadcastItem(i);
                try {
                    // A RemoteException from one listener is logged, and the loop moves on to the
                    // rest.
                    listener.setEnabled(enabled);
                } catch (RemoteException e) {
                    LogKit.errorWithTag(TAG, "notifyLogStateChanged error:" + e.getMessage());
                }
            }
        } finally {
            mStateListeners.finishBroadcast();
        }
    }

    /**
     * 注册超时处理的广播
     */
    private void registerTimeoutReceiver() {
        // With RECEIVER_NOT_EXPORTED, other apps cannot deliver COLLECT_TIMEOUT_ACTION to this
        // receiver.
        mTimeoutReceiver = new CollectTimeoutReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(COLLECT_TIMEOUT_ACTION);
        // 已使用AppUtils.getAppContext()获取上下文
        AppUtils.getAppContext().registerReceiver(mTimeoutReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 销毁步骤
     */
    private void quitLoopers() {
        if (null != mLooper) {
            // quitSafely lets messages that are already due finish and drops delayed ones, such as
            // a watcher start that is still pending.
            mLooper.quitSafely();
        }
        if (null != mHandlerThread) {
            mHandlerThread.quitSafely();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // One binder instance is created lazily and returned for every bind.
        if (mLogCoreServiceBinder == null) {
            mLogCoreServiceBinder = new LogCoreServiceBinder();
        }
        return mLogCoreServiceBinder;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // mLocale is set in onCreate. On a different locale the logging notifications are rebuilt
        // and mLocale is updated, so a repeat of the same locale does nothing.
        if (!newConfig.locale.equals(mLocale)) {
            LogKit.errorWithTag(TAG, "mLocale change to:" + newConfig.locale);
            LogNotificationHelper.getInstance().updateNotifyLogging();
            LogNotificationHelper.getInstance().startLaoNotification();
            mLocale = newConfig.locale;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogKit.debugWithTag(TAG, "onCreate");
        // 子组件初始化
        initSystemComponents();
        // 工作线程初始化
        initWorkers();
        // 注册超时处理的广播
        registerTimeoutReceiver();
        // 初始化语言
        mLocale = getResources().getConfiguration().locale;
        // 延迟启动日志检测和通知
        mHandler.postDelayed(LogCoreService::stopAllLogs, 1000);
        // Just before this, a 1000 ms delayed post runs stopAllLogs, which calls startWatcher and
        // startLaoNotification; the upload manager then shares the same handler.
        mCollectScheduler = UploadTaskManager.getInstance();
        mCollectScheduler.attachHandler(mHandler);
    }

    @Override
    public void onDestroy() {
        LogKit.debugWithTag(TAG, "onDestroy");
        super.onDestroy();
        // MDMLog退出
        uninitMilaTraCore();
        // After the MilaTra core stops, the modem log service, the timeout receiver and the
        // handler thread are released, and then the watcher stops.
        stopModemLogService();
        unregisterTimeoutReceiver();
        quitLoopers();
        // 检测退出 和 通知退出
        LogWatcherManager.getInstance().stopWatcher();
        // Kills this service's own process, which ends every other component running in it.
        Process.killProcess(Process.myPid());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogKit.debugWithTag(TAG, "onStartCommand");
        try {
            // The three extras are checked in priority order, and only the first match acts. A
            // notification starts foreground with id 1, a cancel flag stops foreground and removes
            // the notification, and a state flag broadcasts KEY_LOG_STATE_STATUS, which is false
            // when absent.
            if (null != intent && null != intent.getParcelableExtra(KEY_FOREGROUND_NOTIFICATION)) {
                LogKit.debugWithTag(TAG, "start foreground");
                startForeground(1, intent.getParcelableExtra(KEY_FOREGROUND_NOTIFICATION));
            } else if (null != intent && intent.getBooleanExtra(KEY_FOREGROUND_NOTIFICATION_CANCEL, false)) {
                stopForeground(true);
            } else if (null != intent && intent.getBooleanExtra(KEY_LOG_STATE_INFO, false)) {
                notifyLogStateChanged(intent.getBooleanExtra(KEY_LOG_STATE_STATUS, false));
            }
        } catch (Exception e) {
            // Any failure, for example from startForeground, is logged, and the start still
            // completes normally.
            LogKit.errorWithTag(TAG, "startForeground error:" + e.getMessage());
        }
        return super.onStartCommand(intent, flags, startId);
    }

    class LogHandler extends Handler {
        public LogHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Every Message is treated as an action request, whatever its what value.
            scheduleAction(msg);
        }
    }

    /**
     * 日志抓取整体调度
     *
     * @param msg : 指令+参数+状态
     */
    private void scheduleAction(Message msg) {
        String action = null;
        String param = null;
        int requestCode = 0;
        ActionConsumer<LogActionItem> consumer = null;
        LogActionItem logActionItem = null;
        Bundle data = msg.getData();
        if (null == data) {
            LogKit.debugWithTag(TAG, "schedule action data = null");
            return;
        }
        // Missing keys give a null action, a null param and request code 0.
        action = data.getString(KEY_ACTION);
        param = data.getString(KEY_PARAM);
        requestCode = data.getInt(KEY_REQUEST_CODE);
        // obj may be null, as it is for the reboot initialization; it is passed on unchanged.
        LogCallBack logCallBack = (LogCallBack) msg.obj;
        if (!TextUtils.isEmpty(action)) {
            // An empty or unknown action leaves consumer null, and the message is dropped without
            // a callback.
            consumer = actionMap.get(action);
        }
        if (null != consumer) {
            // Wraps the four values in one item for the consumer, which runs on the handler
            // thread.
            logActionItem = LogActionItem.of(action, param, requestCode, logCallBack);
            LogKit.debugWithTag(TAG, "schedule action:" + logActionItem.getAction());
            consumer.accept(logActionItem);
        }
    }

    /**
     * 执行日志动作指令
     *
     * @param action      : 指令
     * @param param       : 指令参数
     * @param requestCode : 请求码
     * @param logCallBack : 回调执行
     */
    private void executeAction(String action, String param, int requestCode, LogCallBack logCallBack) {
        // Empty actions are rejected here, so scheduleAction only sees non-empty names.
        if (TextUtils.isEmpty(action)) {
            LogKit.debugWithTag(TAG, "execute action = null");
            return;
        }
        LogKit.debugWithTag(TAG, "execute action = " + action);
        // Only queues the work, so binder and dump callers return before the action runs.
        Message message = mHandler.obtainMessage();
        Bundle data = new Bundle();
        data.putString(KEY_ACTION, action);
        data.putString(KEY_PARAM, param);
        data.putInt(KEY_REQUEST_CODE, requestCode);
        message.setData(data);
        // The callback rides in obj so that scheduleAction can hand it to the consumer; the Bundle
        // holds only the strings and the code.
        message.obj = logCallBack;
        mHandler.sendMessage(message);
    }

    private void stopModemLogService() {
        LogKit.verboseWithTag(TAG, "stop ModemLogService after finish catching log");
        Intent modemLogService = new Intent();
        // An explicit class name targets ModemLogService directly.
        modemLogService.setClassName("com.oplus.olc", "com.oplus.olc.coreservice.ModemLogService");
        // 已使用AppUtils.getAppContext()获取上下文
        AppUtils.getAppContext().stopService(modemLogService);
    }

    /**
     * 销毁MDMLog
     */
    private void uninitMilaTraCore() {
        LogKit.debugWithTag(TAG, "uninitMilaTraCore");
        // Requires initMilaTraCore to have run in onCreate, since that is the only place that
        // assigns mMilaTraCoreService.
        mMilaTraCoreService.stop();
    }

    /**
     * 注销采集超时
     */
    private void unregisterTimeoutReceiver() {
        // Unregisters the receiver created in registerTimeoutReceiver.
        AppUtils.getAppContext().unregisterReceiver(mTimeoutReceiver);
    }

    class CollectTimeoutReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Filters again on the action; a match posts an empty message with what value 100 to
            // LogWorkManager's handler.
            if (COLLECT_TIMEOUT_ACTION.equals(intent.getAction())) {
                // 通知采集超时
                LogWorkManager.getInstance().getHandler().sendEmptyMessage(100);
            }
        }
    }

    /**
     * Binder entry points run on binder threads. executeAction hands off to mHandler, while the
     * other methods call their managers directly on the calling thread.
     */
    class LogCoreServiceBinder extends LogCoreServiceRemote.LogCoreServiceRemoteStub {

        @Override
        public void executeAction(String action, String param, int requestCode, LogCallBack logCallBack) {
            LogCoreService.this.executeAction(action, param, requestCode, logCallBack);
        }

        @Override
        public void registerStateListener(ILogServiceStateListener logServiceStateListener) {
            LogKit.debugWithTag(TAG, "registerLogServiceStateListener");
            // RemoteCallbackList drops a listener whose process dies, so no unregister call is
            // needed in that case.
            mStateListeners.register(logServiceStateListener);
        }

        /**
         * The callback methods map onto UploadTaskManager as follows: registerCallback to
         * cancelTask, unregisterCallback to removeTask, registerCallbackForActions to
         * removeTaskList, addCallback to addTask, and removeCallback to addProcessTaskJson.
         */
        @Override
        public void registerCallback(String id, AddProcessTaskCallback collectProgressCallback) {
            mCollectScheduler.cancelTask(id, collectProgressCallback);
        }

        @Override
        public void unregisterCallback(String id, AddProcessTaskCallback collectProgressCallback) {
            mCollectScheduler.removeTask(id, collectProgressCallback);
        }

        @Override
        public void registerEventObserver(EventObserver handler) {
            LogKit.debugWithTag(TAG, "registerEventObserver");
            mEventObserverRegistry.register(handler);
        }

        @Override
        public void registerCallbackForActions(List<String> keys, AddProcessTaskCallback collectProgressCallback) {
            mCollectScheduler.removeTaskList(keys, collectProgressCallback);
        }

        @Override
        public void unregisterEventObserver(EventObserver handler) {
            LogKit.debugWithTag(TAG, "unregisterEventObserver");
            mEventObserverRegistry.unregister(handler);
        }

        @Override
        public void addCallback(String id, AddProcessTaskCallback collectProgressCallback) {
            mCollectScheduler.addTask(id, collectProgressCallback);
        }

        @Override
        public void removeCallback(String id, AddProcessTaskCallback collectProgressCallback) {
            mCollectScheduler.addProcessTaskJson(id, collectProgressCallback);
        }
    }
}
