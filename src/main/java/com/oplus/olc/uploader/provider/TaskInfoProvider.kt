/*
 * Exposes upload task state from TaskFormRepository to clients as JSON over three URIs under a
 * package-based authority. onCreate sets up the UriMatcher and subscribes to three repository
 * LiveData streams, and each emission posts notifyChange for the matching URI so observers
 * re-query. query serializes the current repository state into a single-column "content"
 * MatrixCursor, while insert, delete and update change nothing.
 */
package com.oplus.olc.uploader.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import com.oplus.olc.uploader.database.TaskInfo
import com.oplus.olc.uploader.model.TaskForm
import com.oplus.olc.uploader.model.UploadingTaskInfo
import app.utils.GsonUtils
import app.log3.LogKit
import app.taskform.TaskFormRepository
import app.logkit.util.AppUtils

class TaskInfoProvider : ContentProvider() {
    companion object {
        private const val TAG = "TaskInfoProvider"
        private const val CODE_TASK_LIST = 1
        private const val CODE_UPLOADING_TASK = 2
        private const val CODE_PACKING_TASK = 3


        /**
         * Each notify method sends only a change signal for its URI, with flags 0; observers get
         * no payload and must query again to read the new state.
         */
        fun notifyTaskInfoChanged(
            authority: String,
            provider: TaskInfoProvider,
            list: List<TaskInfo>?
        ) {
            LogKit.debugWithTag(TAG, "provider notify taskInfo list change")
            val parse = Uri.parse("content://$authority/task_info")
            provider.context!!.contentResolver.notifyChange(parse, null, 0)
        }

        fun notifyUploadingChanged(
            authority: String,
            provider: TaskInfoProvider,
            uploadingTaskInfo: UploadingTaskInfo?
        ) {
            LogKit.debugWithTag(TAG, "provider notify current uploading task changed")
            val parse = Uri.parse("content://$authority/uploading_info")
            provider.context!!.contentResolver.notifyChange(parse, null, 0)
        }

        fun notifyPackingChanged(
            authority: String,
            provider: TaskInfoProvider,
            taskForm: TaskForm?
        ) {
            LogKit.debugWithTag(TAG, "provider notify current packing task changed")
            val parse = Uri.parse("content://$authority/packing_info")
            provider.context!!.contentResolver.notifyChange(parse, null, 0)
        }
    }


    /**
     * Null until onCreate runs; query uses a safe call, so a lookup before then matches nothing
     * and returns null.
     */
    private var uriMatcher: UriMatcher? = null

    override fun onCreate(): Boolean {

        val context = context!!
        // A ContentProvider's onCreate runs before Application.onCreate, so AppUtils is
        // initialized here if nothing has done so yet.
        if (!AppUtils.isInitialized()) {
            AppUtils.init(context.applicationContext)
        }

        val authority = getAuthority(context)
        uriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(authority, "task_info", CODE_TASK_LIST)
            addURI(authority, "uploading_info", CODE_UPLOADING_TASK)
            addURI(authority, "packing_info", CODE_PACKING_TASK)
        }

        // observeForever subscriptions are never removed here; each emission, including a value a
        // LiveData already holds when first observed, triggers a change notification.
        TaskFormRepository.getInstance().taskListLiveData.observeForever { list ->
            notifyTaskInfoChanged(
                authority,
                this,
                list
            )
        }
        TaskFormRepository.getInstance().uploadingTaskLiveData.observeForever { info ->
            notifyUploadingChanged(
                authority,
                this,
                info
            )
        }
        TaskFormRepository.getInstance().getWaitingTaskLiveData().observeForever { taskForm ->
            notifyPackingChanged(
                authority,
                this,
                taskForm
            )
        }

        return true
    }

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor? {
        LogKit.debugWithTag(TAG, "query url = $uri")
        when (uriMatcher?.match(uri)) {
            CODE_TASK_LIST -> {
                //query all
                val allUploadTask = TaskFormRepository.getInstance().taskList.toTypedArray()
                val cursor = MatrixCursor(arrayOf("content"))
                for (taskInfo in allUploadTask) {
                    val row = cursor.newRow()
                    val taskInfoJson = GsonUtils.toJson2(taskInfo)
                    row.add("content", taskInfoJson)
                }
                return cursor
            }

            CODE_UPLOADING_TASK -> {
                //query current uploading task
                val currentUploadTask = TaskFormRepository.getInstance().getUploadingTask()
                val cursor = MatrixCursor(arrayOf("content"))
                // Always returns exactly one row, either the task's JSON or an empty string when
                // no task is uploading, so clients must treat "" as none.
                var taskInfoJson = ""
                if (currentUploadTask != null) {
                    taskInfoJson = GsonUtils.toJson2(currentUploadTask)
                }
                val row = cursor.newRow()
                row.add("content", taskInfoJson)
                return cursor
            }

            CODE_PACKING_TASK -> {
                // Reads the waiting-task LiveData's current value directly, giving the same
                // one-row shape as the uploading case, with "" when the value is null.
                val taskForm = TaskFormRepository.getInstance().getWaitingTaskLiveData().value
                var cursor: MatrixCursor? = MatrixCursor(arrayOf("content"))
                var taskInfoJson = ""
                if (taskForm != null) {
                    taskInfoJson = GsonUtils.toJson2(taskForm)
                }
                cursor?.newRow()?.add("content", taskInfoJson)
                return cursor
            }
        }
        // URIs outside the three registered paths return null instead of a cursor.
        return null
    }

    /**
     * Returns an empty MIME type for every URI; the write methods below accept nothing, so inserts
     * yield null and delete or update report zero rows.
     */
    override fun getType(uri: Uri): String {
        return ""
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri, values: ContentValues?, selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }

    /**
     * For a package named com.example the authority is com.example.TaskInfoProvider.
     */
    fun getAuthority(context: Context): String {
        return context.packageName + ".TaskInfoProvider"
    }

}
