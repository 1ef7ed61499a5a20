/*
 * Room row for a feedback task, which is also parcelable through BaseBean. convertToTaskInfo
 * copies a TaskForm in constructor order and turns the log file, attachments and schedule list
 * into JSON with Gson. writeToParcel writes the whole row as one JSON string, so that string is
 * all the parcel carries. The key is task_uuid, not task_id, so two rows with the same UUID clash
 * even when their task_id differs.
 */
package com.oplus.olc.uploader.database

import android.os.Parcel
import androidx.room.ColumnInfo
import androidx.room.Entity
import app.utils.GsonUtils
import com.google.gson.Gson
import com.oplus.olc.uploader.base.BaseBean
import com.oplus.olc.uploader.model.TaskForm

/**
 * Room entity of the task_info table: one stored feedback task. The log file, attachments and
 * schedule list are kept as JSON strings.
 */
@Entity(tableName = "task_info", primaryKeys = ["task_uuid"])
class TaskInfo(
    @ColumnInfo(name = "task_id") var mTaskId: Long?,
    @ColumnInfo(name = "task_uuid") var mTaskUUID: String,
    @ColumnInfo(name = "current_status") var mCurrentStatus: Int?,
    @ColumnInfo(name = "feedback_id") var mFeedbackId: String?,
    @ColumnInfo(name = "feedback_schedule") var mFeedbackSchedule: Int?,
    @ColumnInfo(name = "user_type") var mUserType: Int,
    @ColumnInfo(name = "feedback_type") var mFeedbackType: Int,
    @ColumnInfo(name = "errorType") var mErrorType: String?,
    @ColumnInfo(name = "submitTime") var mSubmitTime: Long,
    @ColumnInfo(name = "localSubmitTime") var mLocalSubmitTime: Long?,
    @ColumnInfo(name = "description") var mDescription: String,
    @ColumnInfo(name = "recent_time") var mRecentTime: Long?,
    @ColumnInfo(name = "reproduce_rate") var mReproduceRate: Int?,
    @ColumnInfo(name = "recovery_method") var mRecoveryMethod: Int?,
    @ColumnInfo(name = "recovery_description") var mRecoveryDescription: String?,
    @ColumnInfo(name = "contact_type") var mContactType: Int?,
    @ColumnInfo(name = "contact_num") var mContactNum: String,
    @ColumnInfo(name = "log_file_str") var mLogFileStr: String?,
    @ColumnInfo(name = "attachment_str") var mAttachmentStr: String?,
    @ColumnInfo(name = "scheduleList_str") var mScheduleListStr: String?,
    @ColumnInfo(name = "commit_fail_reason") var mCommitFailReason: String?,
    @ColumnInfo(name = "commit_fail_type") var mCommitFailType: Int?,
    @ColumnInfo(name = "upload_type") var mUploadType: Int?,
    @ColumnInfo(name = "problemic_app") var mProblemicApp: String?,
    @ColumnInfo(name = "problemic_app_version") var mProblemicAppVersion: String?,
    @ColumnInfo(name = "problemic_app_source") var mProblemicAppSource: String?,
    @ColumnInfo(name = "android_version") var mAndroidVersion: String?,
    @ColumnInfo(name = "os_version") var mOsVersion: String?,
    @ColumnInfo(name = "app_version") var mAppVersion: String?,
    @ColumnInfo(name = "channel_id") var mChannelId: String?
) : BaseBean() {

    // 0 because the parcel holds only a JSON string and no file descriptors.
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Flags are ignored; every column, the JSON-string columns included, goes out inside this
        // one string.
        out.writeString(GsonUtils.toJson2(this))
    }

    companion object {
        /**
         * The row for a form: its lists and log file become JSON, the other fields are copied.
         */
        @JvmStatic
        fun convertToTaskInfo(taskForm: TaskForm): TaskInfo {
            // A fresh Gson per call, used for the three JSON columns.
            val gson = Gson()
            // Arguments are positional and must follow the constructor's column order; swapping
            // same-typed neighbours such as mUserType and mFeedbackType still compiles but stores
            // each value in the other column. mLogFile goes through let, so a null log file stays
            // a null column. mAttachment and mScheduleList go straight to toJson, which turns null
            // into the string "null".
            return TaskInfo(
                taskForm.mTaskId, taskForm.mTaskUUID, taskForm.mCurrentStatus, taskForm.mFeedbackId,
                taskForm.mFeedbackSchedule, taskForm.mUserType, taskForm.mFeedbackType, taskForm.mErrorType,
                taskForm.mSubmitTime, taskForm.mLocalSubmitTime, taskForm.mDescription, taskForm.mRecentTime,
                taskForm.mReproduceRate, taskForm.mRecoveryMethod, taskForm.mRecoveryDescription,
                taskForm.mContactType, taskForm.mContactNum,
                taskForm.mLogFile?.let { gson.toJson(it) },
                gson.toJson(taskForm.mAttachment), gson.toJson(taskForm.mScheduleList),
                taskForm.mCommitFailReason, taskForm.mCommitFailType, taskForm.mUploadType,
                taskForm.mProblemicApp, taskForm.mProblemicAppVersion, taskForm.mProblemicAppSource,
                taskForm.mAndroidVersion, taskForm.mOsVersion, taskForm.mAppVersion, taskForm.mChannelId
            )
        }
    }
}
