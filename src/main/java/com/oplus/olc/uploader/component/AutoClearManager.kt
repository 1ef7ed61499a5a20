/*
 * Deletes stale files from the app's external "packLog" directory in a background task started by
 * init. A timestamp kept in SettingsStore under "last_clear_time" limits sweeps to one per seven
 * days. Files named by any stored task's file info are kept whatever their age, and other files
 * older than the interval are deleted. init must run first, because the sweep reads the context
 * stored there.
 */
package com.oplus.olc.uploader.component

import android.content.Context
import app.log3.LogKit
import app.taskform.TaskFormRepository
import app.logkit.util.FileUtils2
import app.utils.GsonUtils
import com.oplus.olc.uploader.database.TaskInfo
import com.oplus.olc.uploader.model.FileInfo
import java.io.File
import java.util.Date
import system.util.BackgroundExecutor
import settings.SettingsStore

/**
 * 自动清理超时文件
 */
class AutoClearManager {
    /**
     * Seven days, 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, used both as the wait between sweeps
     * and as the file-age cutoff.
     */
    private var clearIntervalMillis: Long = 7 * 24 * 60 * 60 * 1000
    private var context: Context? = null


    fun init(context: Context) {
        LogKit.debugWithTag(TAG, "init ${AutoClearManager::class.java.simpleName}")
        this.context = context
        BackgroundExecutor.getTaskExecutor().submit {
            clearTimeoutFiles()
        }
    }

    /**
     * 检测并删除超时文件
     */
    private fun clearTimeoutFiles() {
        val lastClearTime = SettingsStore.getInstance().getLong("last_clear_time", 0L)
        LogKit.debugWithTag(TAG, "start to check timeout file, last clear time = $lastClearTime")
        val currentTime = System.currentTimeMillis()

        // With no saved time the default 0 makes the gap the whole current epoch time, so the
        // first run always proceeds.
        if ((currentTime - lastClearTime) < clearIntervalMillis) {
            LogKit.debugWithTag(TAG, "last clear time less than clear interval time , return")
            return
        }

        val allTasks = TaskFormRepository.getInstance().allTasks
        val localFilePathList: MutableList<String> = ArrayList()
        // Tasks whose file info is missing or has no local path add nothing, and only base names
        // are compared against the directory.
        allTasks.mapNotNull { extractFileName(it) }.let { fileNames -> localFilePathList.addAll(fileNames) }
        LogKit.debugWithTag(TAG, "all task local path ---> ${GsonUtils.toJson2(localFilePathList)}")

        val packTargetDir = context?.getExternalFilesDir("packLog")
        // When the directory is missing, the timestamp stays unchanged, so the next init tries
        // again.
        if (packTargetDir?.exists() == true) {
            val fileList = packTargetDir.listFiles()
            val deleteList = ArrayList<File>()
            val beforeDate = Date(System.currentTimeMillis() - clearIntervalMillis)
            LogKit.debugWithTag(
                TAG,
                "beforeDate =  $beforeDate, time = ${beforeDate.time}, fileList = ${GsonUtils.toJson2(fileList ?: "")}"
            )
            fileList?.forEach { file ->
                LogKit.debugWithTag(TAG, "file =  ${file.name}, lastModified = ${file.lastModified()}")
                if (!localFilePathList.contains(file.name) && Date(file.lastModified()).before(beforeDate)) {
                    LogKit.debugWithTag(
                        TAG,
                        "add delete file, fileName =  ${file.name}, lastModifyTime = ${file.lastModified()}"
                    )
                    deleteList.add(file)
                }
            }

            deleteList.forEach {
                FileUtils2.deleteFile(it.path)
            }

            // Written after the deletions are attempted, so this run starts the next seven-day
            // wait.
            SettingsStore.getInstance().putLong("last_clear_time", System.currentTimeMillis())

        }
        LogKit.debugWithTag(TAG, "check timeout file complete")

    }

    companion object {
        private const val TAG = "OLC-AutoClearManager"

        /**
         * Parses the task's JSON mLogFileStr into FileInfo and returns the last segment of
         * mLocalPath, or null when any step yields null.
         */
        private fun extractFileName(info: TaskInfo?): String? {
            val target = info?.mLogFileStr
            val fileInfo = if (info == null || target == null) null else
                GsonUtils.fromJson2(target, FileInfo::class.java)
            val targetPath = fileInfo?.mLocalPath
            return if (fileInfo == null || targetPath == null) null else
                File(targetPath).name
        }

    }

}
