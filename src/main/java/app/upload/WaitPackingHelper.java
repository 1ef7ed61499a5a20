/*
 * Tracks one upload task whose log is still being packed and settles it once the log is ready.
 * startWaitingTask stores the task and schedules refreshWaitingTask on a private HandlerThread.
 * That step checks the task's file, and if the file is not ready it asks the log core service for
 * its state; the reply comes back through onPackingCallback, which fills in file info and checks
 * again. A regular file is settled directly, while a directory is first zipped on a background
 * executor. Every path ends in notifyPackStatus, which sets the status, hands the task to
 * UploadTaskManager, posts a PackingCompleteEvent and clears the waiting task.
 */
package app.upload;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.l_2;

import com.oplus.olc.dependence.corelog.LogInfo;
import com.oplus.olc.dependence.corelog.LogState;
import com.oplus.olc.uploader.event.PackingCompleteEvent;
import com.oplus.olc.uploader.model.FileInfo;
import com.oplus.olc.uploader.model.FileInfoExtendContent;
import com.oplus.olc.uploader.model.TaskForm;

import java.io.File;

import system.util.BackgroundExecutor;
import org.greenrobot.eventbus.EventBus;
import app.log3.LogKit;
import app.logkit.util.AppUtils;
import app.logkit.util.FileUtils2;
import app.logkit.util.PropertyUtil;
import app.logkit.util.ZipUtil;
import app.utils.GsonUtils;
import feedback.model.LogInfoExtraParams;

public class WaitPackingHelper {

    public static volatile WaitPackingHelper instance;

    /**
     * Volatile because it is set by startWaitingTask and clearWaitingTask and read on the worker
     * thread and in service callbacks.
     */
    public volatile TaskForm waitingTask;

    /**
     * A packed task whose UUID matches this one is treated by notifyPackStatus as canceled and is
     * only saved; startWaitingTask resets this field to null.
     */
    public TaskForm currentTask;

    public HandlerThread workerThread;

    public l_2<TaskForm> taskLiveData = new l_2<>();

    public Handler workerHandler;

    /**
     * Kept as a single instance so postRefresh can remove a pending run before posting again,
     * which leaves at most one refresh queued.
     */
    public Runnable refreshRunnable = () -> WaitPackingHelper.this.refreshWaitingTask();

    public static WaitPackingHelper getInstance() {
        if (instance == null) {
            synchronized (WaitPackingHelper.class) {
                if (instance == null) {
                    instance = new WaitPackingHelper();
                }
            }
        }
        return instance;
    }


    public void setCurrentTask(TaskForm taskForm) {
        this.currentTask = taskForm;
    }

    public TaskForm getWaitingTask() {
        return waitingTask;
    }

    public LiveData<TaskForm> getTaskLiveData() {
        return taskLiveData;
    }

    public final void ensureHandler() {
        if (workerThread == null) {
            workerThread = new HandlerThread("WaitPacking");
            workerThread.start();
            Looper looper = workerThread.getLooper();
            // getLooper can return null if the thread is not alive. The thread field is then set
            // but no handler exists, and postRefresh does nothing until releaseHandler resets
            // both.
            if (looper != null) {
                workerHandler = new Handler(looper);
            }
        }
    }

    @SuppressLint("VisibleForTests")
    public final synchronized void notifyPackStatus(TaskForm taskForm, boolean success) {
        LogKit.infoWithTag("WaitPackingHelper", "notifyPackStatus isSuccess = " + success);
        LogCoreServiceHelper.Companion.getInstance().resetLogState();
        if (taskForm != null) {
            if (success) {
                // For example, with currentTask set to UUID A, a successful pack of task A is
                // marked CANCELED and saved, while a successful pack of task B becomes WAITING and
                // is queued through putTask.
                if (currentTask != null && TextUtils.equals(currentTask.getMTaskUUID(), taskForm.getMTaskUUID())) {
                    taskForm.setMCurrentStatus(TaskForm.CurrentStatus.CANCELED.getValue());
                    UploadTaskManager.getInstance().saveTaskFormAsync(taskForm);
                    LogKit.infoWithTag("WaitPackingHelper", "current task has canceled,only update file info");
                } else {
                    taskForm.setMCurrentStatus(TaskForm.CurrentStatus.WAITING.getValue());
                    UploadTaskManager.getInstance().putTask(taskForm);
                }
            } else {
                taskForm.setMCurrentStatus(TaskForm.CurrentStatus.ERROR.getValue());
                UploadTaskManager.getInstance().saveTaskFormAsync(taskForm);
            }
            EventBus.getDefault().post(new PackingCompleteEvent(taskForm.getMTaskUUID(), success));
        }
        // The waiting task is cleared on every call, even when taskForm is null.
        clearWaitingTask();
    }

    public void checkLogFile(File file) {
        TaskForm task = getWaitingTask();
        if (task != null) {
            task.getMLogFile();
        }
    }

    public final synchronized void onPackingCallback(LogState logState) {
        if (logState == null) {
            LogKit.debugWithTag("WaitPackingHelper", "logstate is null");
            return;
        }
        TaskForm taskForm = getWaitingTask();
        if (taskForm == null) {
            LogKit.debugWithTag("WaitPackingHelper", "wait task form is null");
            return;
        }
        String mTaskUUID = taskForm.getMTaskUUID();
        LogKit.debugWithTag("WaitPackingHelper", "waitPacking uuid:" + mTaskUUID + " onSuccess data=" + GsonUtils.INSTANCE.toJson2(logState));
        // Only a state whose UUID matches the waiting task updates its file info. A state for
        // another task skips this step and falls through to a refresh that uses the waiting task's
        // existing info.
        if (TextUtils.equals(logState.getTaskUUID(), taskForm.getMTaskUUID())) {
            LogKit.debugWithTag("WaitPackingHelper", "start to addFileInfo");
            addFileInfo(taskForm, logState);
        }
        // Status 2 for this task means it is still packing, so nothing is settled and the handler
        // is not released.
        if (TextUtils.equals(logState.getTaskUUID(), taskForm.getMTaskUUID()) && logState.getStatus() == 2) {
            LogKit.debugWithTag("WaitPackingHelper", "current status is packing , do nothing");
        } else {
            // A false result here means there is no file info or the file is missing or empty, and
            // the task is settled as failed.
            boolean refreshSuccess = refreshTaskForm(taskForm, true);
            if (!refreshSuccess) {
                notifyPackStatus(taskForm, false);
            }
            releaseHandler();
        }
    }

    public final synchronized void postRefresh(long delay) {
        ensureHandler();
        if (workerHandler != null) {
            // Removing first means repeated calls reschedule instead of stacking: a 100 ms post
            // followed by a 1000 ms post leaves only the 1000 ms run.
            workerHandler.removeCallbacks(refreshRunnable);
            workerHandler.postDelayed(refreshRunnable, delay);
        }
    }

    public void refreshByOlc() {
        LogKit.debugWithTag("WaitPackingHelper", "refreshByOlc");
        TaskForm waitingTask = getWaitingTask();
        if (waitingTask != null && waitingTask.getMLogFile() != null) {
            LogKit.debugWithTag("WaitPackingHelper", "olc will refresh waiting task 1000ms later");
            postRefresh(1000);
        }
    }

    /**
     * Runs on the worker thread. The handler is released when there is no task, when the task has
     * been settled, and in the service error callback.
     */
    private void refreshWaitingTask() {
        TaskForm task = getWaitingTask();
        if (task == null) {
            LogKit.debugWithTag("WaitPackingHelper", "waitingTask is null, releaseHandler");
            releaseHandler();
            return;
        }
        // Called without zipping, so a directory log is not settled here; the log core service is
        // asked for the current state instead.
        if (refreshTaskForm(task, false)) {
            LogKit.debugWithTag("WaitPackingHelper", "refreshTaskForm is true, return");
            releaseHandler();
            return;
        }
        LogCoreServiceHelper.Companion.getInstance().requestLogState(new LogCoreServiceHelper.LogStateCallback<LogState>() {
            @Override
            public void onError(String errorMessage) {
                LogKit.debugWithTag("WaitPackingHelper", "waitPacking errorMessage=" + errorMessage);
                WaitPackingHelper.this.releaseHandler();
            }

            @Override
            public void onSuccess(LogState response) {
                WaitPackingHelper.this.onPackingCallback(response);
            }
        });
    }

    /**
     * Returns true when the task was settled or a zip was started. Returns false for a null task,
     * no file info, a missing or empty file, or a directory when doZip is false.
     */
    public final boolean refreshTaskForm(TaskForm taskForm, boolean doZip) {
        if (taskForm == null) {
            LogKit.infoWithTag("WaitPackingHelper", "refreshTaskForm taskForm is null");
            return false;
        }
        FileInfo mLogFile = taskForm.getMLogFile();
        if (mLogFile == null) {
            LogKit.infoWithTag("WaitPackingHelper", "refreshTaskForm file info is null");
            return false;
        }
        File logFile = new File(mLogFile.getMLocalPath());
        LogKit.infoWithTag("WaitPackingHelper", "refreshTaskForm " + logFile + " size:" + logFile.length());
        if (logFile.exists() && logFile.length() > 0) {
            if (logFile.isDirectory()) {
                if (doZip) {
                    LogKit.infoWithTag("WaitPackingHelper", "will start zip task for " + taskForm.getMTaskUUID());
                    zipDirectoryAsync(taskForm, logFile);
                    return true;
                }
                return false;
            }
            // A regular file returns true whether or not its info could be updated, and that
            // outcome is passed on as success or failure.
            boolean updated = updateFileInfo(taskForm, logFile, false);
            if (updated) {
                notifyPackStatus(taskForm, true);
            } else {
                notifyPackStatus(taskForm, false);
            }
            return true;
        }
        return false;
    }

    public final synchronized void releaseHandler() {
        LogKit.debugWithTag("WaitPackingHelper", "releaseHandler");
        if (workerThread != null) {
            // quitSafely still lets messages that are already due run, while
            // removeCallbacksAndMessages drops everything queued. Nulling both fields lets
            // ensureHandler build a new thread on the next post.
            workerThread.quitSafely();
        }
        if (workerHandler != null) {
            workerHandler.removeCallbacksAndMessages(null);
        }
        workerThread = null;
        workerHandler = null;
    }

    public void startWaitingTask(TaskForm taskForm, boolean doZip) {
        LogKit.debugWithTag("WaitPackingHelper", "waitPacking task =" + taskForm.getMTaskUUID());
        currentTask = null;
        // Releasing first cancels any refresh still queued for an earlier task before the new task
        // is stored; taskForm must be non-null, since its UUID is read above.
        releaseHandler();
        waitingTask = taskForm;
        taskLiveData.j(taskForm);
        postRefresh(100);
    }

    public final void zipDirectoryAsync(TaskForm taskForm, File directory) {
        if (directory.exists() && directory.isDirectory()) {
            BackgroundExecutor.getInstance().execute(() -> WaitPackingHelper.this.zipLogFiles(directory, taskForm));
        }
    }

    private void zipLogFiles(File directory, TaskForm task) {
        LogKit.infoWithTag("WaitPackingHelper", "start zip task for " + directory.getAbsolutePath());
        // The archive sits beside the folder with .zip appended, so /x/log becomes /x/log.zip.
        File zipFile = new File(directory.getAbsolutePath() + ".zip");
        boolean zipResult = ZipUtil.zipFolder(directory.getAbsolutePath(), zipFile.getAbsolutePath());
        if (zipResult) {
            // With isZip true, the file info switches its name and path to the archive, and the
            // task is saved before the folder is removed.
            updateFileInfo(task, zipFile, true);
            UploadTaskManager.getInstance().saveTaskFormAsync(task);
            boolean deleted = FileUtils2.INSTANCE.deleteDirectory(directory);
            LogKit.infoWithTag("WaitPackingHelper", "delete origin log files(" + directory.getName() + "): " + deleted);
            if (!deleted) {
                LogKit.debugWithTag("WaitPackingHelper", "delete origin log files via sh");
                // If the folder cannot be removed in-process, its path is written to a property
                // and the named init service is started through ctl.start, which the log describes
                // as deleting by shell.
                PropertyUtil.setProperty("sys.debuglog.originfile", directory.getAbsolutePath());
                PropertyUtil.setProperty("ctl.start", "clear_debuglog_originlog");
            }
            notifyPackStatus(task, true);
        } else {
            notifyPackStatus(task, false);
        }
    }

    public void addFileInfo(TaskForm taskForm, LogState logState) {
        FileInfo fileInfo = taskForm.getMLogFile();
        // Skips only when the state has no file path and an existing file info has an empty local
        // path. Otherwise a new file info is built from the state, or the existing one is merged.
        if (logState != null && (!TextUtils.isEmpty(logState.getLogFilePath()) || fileInfo == null || !TextUtils.isEmpty(fileInfo.getMLocalPath()))) {
            if (fileInfo == null) {
                LogKit.infoWithTag("WaitPackingHelper", "add file info for task");
                fileInfo = new FileInfo(logState.getLogFileName(), "", FileInfo.FileType.LOG.getValue(), "", FileInfo.UploadStatus.NOT_SUBMIT.getValue(), logState.getLogFilePath(), "", logState.getLogFileSize());
            } else {
                // Name and path are overwritten only by non-empty values from the state, while
                // size, type and upload status are always reset.
                if (!TextUtils.isEmpty(logState.getLogFileName())) {
                    fileInfo.setMFileName(logState.getLogFileName());
                }
                fileInfo.setMFileType(FileInfo.FileType.LOG.getValue());
                fileInfo.setMUploadState(FileInfo.UploadStatus.NOT_SUBMIT.getValue());
                if (!TextUtils.isEmpty(logState.getLogFilePath())) {
                    fileInfo.setMLocalPath(logState.getLogFilePath());
                }
                fileInfo.setMFileSize(logState.getLogFileSize());
            }
            FileInfoExtendContent extendContent = new FileInfoExtendContent();
            LogInfo logInfo = logState.getCurrentLogInfo();
            if (logInfo == null) {
                LogKit.errorWithTag("WaitPackingHelper", "getCurrentLogInfo is null , new logInfo");
                logInfo = new LogInfo();
                logInfo.setType(taskForm.getMErrorType());
            }
            LogInfoExtraParams extraParams = new LogInfoExtraParams(logState.getLogFileSize(), AppUtils.INSTANCE.formatDuration(logState.getDuration()), logInfo.getType());
            // Extra params are JSON inside the log info, which is in turn JSON inside the file
            // info's extend content, so each layer is serialized in order.
            logInfo.setExtraParams(GsonUtils.INSTANCE.toJson2(extraParams));
            extendContent.setMLogInfo(logInfo);
            fileInfo.setMExtendContent(GsonUtils.INSTANCE.toJson2(extendContent));
            taskForm.setMLogFile(fileInfo);
            return;
        }
        LogKit.infoWithTag("WaitPackingHelper", "logState has no file info");
    }

    public boolean updateFileInfo(TaskForm taskForm, File file, boolean isZip) {
        if (file == null) {
            return false;
        }
        LogKit.infoWithTag("WaitPackingHelper", "update file info for task:" + taskForm.getMTaskUUID() + " file size:" + file.length());
        FileInfo fileInfo = taskForm.getMLogFile();
        if (fileInfo == null) {
            LogKit.infoWithTag("WaitPackingHelper", "fileInfo is null, return");
            return false;
        }
        if (isZip) {
            fileInfo.setMFileName(file.getName());
            fileInfo.setMLocalPath(file.getAbsolutePath());
        }
        // Size is written before the checks below, so a false result can still leave the new size
        // on the file info.
        fileInfo.setMFileSize(file.length());
        FileInfoExtendContent extendContent = GsonUtils.INSTANCE.fromJson2(fileInfo.getMExtendContent(), FileInfoExtendContent.class);
        if (extendContent == null) {
            LogKit.infoWithTag("WaitPackingHelper", "extendContent is null, return");
            return false;
        }
        LogInfo logInfo = extendContent.getMLogInfo();
        if (logInfo == null) {
            LogKit.infoWithTag("WaitPackingHelper", "logInfo is null, return");
            return false;
        }
        LogInfoExtraParams extraParams = GsonUtils.INSTANCE.fromJson2(logInfo.getExtraParams(), LogInfoExtraParams.class);
        extraParams.setSize(file.length());
        logInfo.setExtraParams(GsonUtils.INSTANCE.toJson2(extraParams));
        // Both layers are serialized again, because the file info holds only the JSON string and
        // changing the parsed objects alone would not alter it.
        fileInfo.setMExtendContent(GsonUtils.INSTANCE.toJson2(extendContent));
        return true;
    }

    public void clearWaitingTask() {
        waitingTask = null;
        taskLiveData.j(null);
    }
}
