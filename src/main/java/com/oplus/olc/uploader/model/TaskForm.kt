/*
 * Defines the feedback task record that this uploader passes around, and the narrower request
 * beans built from it. TaskForm carries its fields under Gson keys from @SerializedName and can
 * travel through an Android Parcel; writeToParcel and CREATOR.createFromParcel must handle the
 * same fields in the same order. The companion builds a TaskForm from a stored TaskInfo row by
 * copying its plain columns and decoding the JSON strings it keeps for the log file, schedule list
 * and attachments. It then projects the task into AddTaskForm, FeedbackTaskForm, OpinionTaskForm
 * or SuggestTaskForm, each carrying its own subset of fields. The int constants and enums give the
 * codes stored in status, type and upload fields.
 */
package com.oplus.olc.uploader.model

import android.os.Parcel
import android.os.Parcelable
import app.logkit.util.AppUtils
import app.utils.GsonUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.oplus.olc.dependence.corelog.LogInfo
import com.oplus.olc.uploader.base.BaseBean
import com.oplus.olc.uploader.database.TaskInfo
import feedback.model.FeedbackSchedule
import feedback.model.LogInfoExtraParams

data class TaskForm(
    @SerializedName("taskId")
    var mTaskId: Long? = null,

    @SerializedName("taskUUID")
    var mTaskUUID: String = "",

    /**
     * 反馈流程
     * */
    @SerializedName("feedbackSchedule")
    var mFeedbackSchedule: Int? = null,

    /**
     * 当前状态
     * @see CurrentStatus
     */
    @SerializedName("currentStatus")
    var mCurrentStatus: Int? = null,

    /**
     * 用户身份
     * @see UserType
     * */
    @SerializedName("userType")
    var mUserType: Int = UserType.NORMAL.value,

    /**
     * 反馈类型
     * @see FeedbackType
     */
    @SerializedName("feedbackType")
    var mFeedbackType: Int = FeedbackType.FEEDBACK.value,

    /**
     * 故障分类
     */
    @SerializedName("errorType")
    var mErrorType: String? = null,

    /**
     * 提交时间
     */
    @SerializedName("createTime")
    var mSubmitTime: Long = System.currentTimeMillis(),

    /**
     * 本地提交时间
     */
    @SerializedName("localSubmitTime")
    var mLocalSubmitTime: Long? = null,

    /**
     * 问题描述
     */
    @SerializedName("description")
    var mDescription: String = "",

    /**
     * 发生时间
     */
    @SerializedName("recentTime")
    var mRecentTime: Long? = null,

    /**
     * 复现概率
     */
    @SerializedName("reproduceRate")
    var mReproduceRate: Int? = null,

    /**
     * 修复方法
     */
    @SerializedName("recoveryMethod")
    var mRecoveryMethod: Int? = null,

    /**
     * 恢复方法描述
     */
    @SerializedName("recoveryDescription")
    var mRecoveryDescription: String? = null,

    /**
     * 联系方式
     */
    @SerializedName("contactType")
    var mContactType: Int? = null,

    /**
     * 联系方式
     */
    @SerializedName("contactNum")
    var mContactNum: String = "",

    /**
     * 是否上传日志
     */
    @SerializedName("isUploadLog")
    var mIsUpLoadLog: Boolean = true,

    /**
     * 日志
     */
    @SerializedName("logFile")
    var mLogFile: FileInfo? = null,

    /**
     * 处理流程
     */
    @SerializedName("scheduleList")
    var mScheduleList: ArrayList<FeedbackSchedule> = arrayListOf(),

    /**
     * 附件
     */
    @SerializedName("attachment")
    var mAttachment: ArrayList<FileInfo> = arrayListOf(),

    /**
     * 反馈唯一标识符
     */
    @SerializedName("feedbackId")
    var mFeedbackId: String? = null,

    /**
     * 是否已读
     */
    @SerializedName("isRead")
    var mIsRead: Int? = null,

    @SerializedName("displayButton")
    var mDisplayButton: Boolean = false,

    @SerializedName("commit_fail_reason")
    var mCommitFailReason: String? = null,

    @SerializedName("commit_fail_type")
    var mCommitFailType: Int? = null,

    @SerializedName("duration")
    var duration: String? = "",
    var mCurrentLogInfo: LogInfo? = null,
    @SerializedName("upload_type")
    var mUploadType: Int? = 0,
    @SerializedName("problemic_app")
    var mProblemicApp: String? = "",
    @SerializedName("problemic_app_version")
    var mProblemicAppVersion: String? = "",
    @SerializedName("problemic_app_source")
    var mProblemicAppSource: String? = "",
    @SerializedName("androidVersion")
    var mAndroidVersion: String? = "",
    @SerializedName("osVersion")
    var mOsVersion: String? = "",
    @SerializedName("appVersion")
    var mAppVersion: String? = "",
    @SerializedName("channelId")
    var mChannelId: String? = "",
) : BaseBean() {

    // Writes fields in a fixed order that createFromParcel reads back one by one. A nullable Int
    // or Long is written as a presence int followed by the value only when present: mTaskId = null
    // writes the single int 0, and mTaskId = 42 writes 1 and then the long 42. Strings go through
    // writeString, which also carries null. Inserting, removing or reordering any write without
    // the same change in createFromParcel shifts every later read.
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (mTaskId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(mTaskId!!)
        }
        // mTaskUUID, mDescription and mContactNum are non-null Kotlin Strings, so they are written
        // as non-null values, which lets the reader apply !! to them.
        out.writeString(mTaskUUID)
        if (mFeedbackSchedule == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(mFeedbackSchedule!!)
        }
        if (mCurrentStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(mCurrentStatus!!)
        }
        // mUserType and mFeedbackType are non-null, so they get no presence flag and are read back
        // with a bare readInt.
        out.writeInt(mUserType)
        out.writeInt(mFeedbackType)
        // mErrorType may be null, and writeString stores that null directly, so it needs no
        // separate presence flag.
        out.writeString(mErrorType)
        out.writeLong(mSubmitTime)
        if (mLocalSubmitTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(mLocalSubmitTime!!)
        }
        out.writeString(mDescription)
        if (mRecentTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(mRecentTime!!)
        }
        if (mReproduceRate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(mReproduceRate!!)
        }
        if (mRecoveryMethod == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(mRecoveryMethod!!)
        }
        out.writeString(mRecoveryDescription)
        if (mContactType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(mContactType!!)
        }
        out.writeString(mContactNum)
        // A Boolean is stored as the int 1 or 0; the reader treats any non-zero int as true.
        out.writeInt(if (mIsUpLoadLog) 1 else 0)
        if (mLogFile == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested FileInfo is written inline through its own writeToParcel rather than
            // writeParcelable, so no class name is stored and the reader must call
            // FileInfo.CREATOR directly after seeing the flag 1.
            mLogFile!!.writeToParcel(out, flags)
        }
        // Each list is written as its size followed by each element inline. For a schedule list of
        // 2 items, this writes 2 and then two FeedbackSchedule bodies, which the reader loops over
        // using that count.
        out.writeInt(mScheduleList.size)
        for (i in mScheduleList.indices) {
            val item = mScheduleList[i]
            item.writeToParcel(out, flags)
        }
        out.writeInt(mAttachment.size)
        for (i in mAttachment.indices) {
            val item = mAttachment[i]
            item.writeToParcel(out, flags)
        }
        // mFeedbackId is a nullable String, so writeString carries it as-is, null included.
        out.writeString(mFeedbackId)
        if (mIsRead == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(mIsRead!!)
        }
        // mDisplayButton uses the same 1/0 encoding as mIsUpLoadLog.
        out.writeInt(if (mDisplayButton) 1 else 0)
        out.writeString(mCommitFailReason)
        if (mCommitFailType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(mCommitFailType!!)
        }

        // duration is written as a String, null included. writeParcelable stores the LogInfo's
        // class name with its contents, or a null marker when there is no LogInfo, which
        // readParcelable resolves through a class loader.
        out.writeString(duration)
        out.writeParcelable(mCurrentLogInfo, flags)

        // mUploadType defaults to 0 but is declared nullable, so it still needs a presence flag
        // like the other optional Ints.
        if (mUploadType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(mUploadType!!)
        }
        // The trailing app and version strings are all nullable and are read back in exactly this
        // order, with no !!.
        out.writeString(mProblemicApp)
        out.writeString(mProblemicAppVersion)
        out.writeString(mProblemicAppSource)
        out.writeString(mAndroidVersion)
        out.writeString(mOsVersion)
        out.writeString(mAppVersion)
        out.writeString(mChannelId)
    }

    // Returns 0 because no field written above is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Int mirrors of CurrentStatus; each value equals the enum entry of the same suffix, for
         * example CURRENT_STATUS_SUBMITTED = 6 = CurrentStatus.SUBMITTED.value.
         */
        const val CURRENT_STATUS_UPLOADING = 0
        const val CURRENT_STATUS_ERROR = 1
        const val CURRENT_STATUS_WAIT_WIFI = 2
        const val CURRENT_STATUS_WAITING = 3
        const val CURRENT_STATUS_CANCELED = 4
        const val CURRENT_STATUS_PACKING = 5
        const val CURRENT_STATUS_SUBMITTED = 6

        /**
         * Int mirrors of UserType, from NORMAL = 0 to UPGRADE_ADOPTER = 4.
         */
        const val USER_TYPE_NORMAL = 0x00
        const val USER_TYPE_INSIDE = 0x01
        const val USER_TYPE_OPEN = 0x02
        const val USER_TYPE_TEST_PIONEER = 0x03
        const val USER_TYPE_UPGRADE_ADOPTER = 0x04

        /**
         * Int mirrors of FeedbackType, starting at 1 rather than 0, which matches the enum.
         */
        const val FEEDBACK_TYPE_FEEDBACK = 0x01
        const val FEEDBACK_TYPE_ENCOUNTER_PROBLEM = 0x02
        const val FEEDBACK_TYPE_DEMAND_SUGGEST = 0x03
        const val FEEDBACK_TYPE_BUG_AND_DEMAND = 0x04
        const val FEEDBACK_TYPE_DRAFT_BOX = 0x05

        /**
         * Int mirrors of StatusType with the same values 0, 1, 2, 3 and 5.
         */
        const val STATUS_SUBMITTED = 0
        const val STATUS_ANSWERED = 1
        const val STATUS_TOADDED = 2
        const val STATUS_ADDED = 3
        const val STATUS_PROCESS = 5

        /**
         * Int mirrors of UploadType. The default mUploadType of 0 equals TYPE_WIFI_UPLOAD.
         */
        const val TYPE_WIFI_UPLOAD = 0
        const val TYPE_WAIT_WIFI_UPLOAD = 1
        const val TYPE_DATA_UPLOAD = 2


        @JvmField
        val CREATOR: Parcelable.Creator<TaskForm> = object : Parcelable.Creator<TaskForm> {
            override fun createFromParcel(`in`: Parcel): TaskForm {
                // Reads the presence int first. The value that follows is read only when that int
                // is non-zero; a 0 yields null and consumes nothing more.
                val tmpMTaskId = if (`in`.readInt() === 0) null else `in`.readLong()
                // The !! throws if the parcel holds a null string here; writeToParcel never writes
                // one, because mTaskUUID is non-null.
                val tmpMTaskUUID = `in`.readString() !!
                val tmpMFeedbackSchedule = if (`in`.readInt() === 0) null else `in`.readInt()
                val tmpMCurrentStatus = if (`in`.readInt() === 0) null else `in`.readInt()
                val tmpMUserType = `in`.readInt()
                val tmpMFeedbackType = `in`.readInt()
                val tmpMErrorType = `in`.readString()
                val tmpMSubmitTime = `in`.readLong()
                val tmpMLocalSubmitTime = if (`in`.readInt() === 0) null else `in`.readLong()
                val tmpMDescription = `in`.readString() !!
                val tmpMRecentTime = if (`in`.readInt() === 0) null else `in`.readLong()
                val tmpMReproduceRate = if (`in`.readInt() === 0) null else `in`.readInt()
                val tmpMRecoveryMethod = if (`in`.readInt() === 0) null else `in`.readInt()
                val tmpMRecoveryDescription = `in`.readString()
                val tmpMContactType = if (`in`.readInt() === 0) null else `in`.readInt()
                val tmpMContactNum = `in`.readString() !!
                // Any non-zero int decodes to true, so both 1 and other non-zero values give
                // mIsUpLoadLog = true.
                val tmpMIsUpLoadLog = `in`.readInt() !== 0
                // Reads the flag written before the inline FileInfo; 1 means a FileInfo body
                // follows and is parsed by FileInfo.CREATOR.
                val tmpMLogFile = if (`in`.readInt() === 0) null else FileInfo.CREATOR.createFromParcel(`in`)
                // The size int written before the list is used both as the ArrayList capacity and
                // as the loop count, so exactly that many FeedbackSchedule bodies are consumed.
                val tmpMScheduleListSize = `in`.readInt()
                val tmpMScheduleList = ArrayList<FeedbackSchedule>(tmpMScheduleListSize)
                for (i in 0 until tmpMScheduleListSize) {
                    tmpMScheduleList.add(FeedbackSchedule.CREATOR.createFromParcel(`in`))
                }
                // Attachments are read the same way, after the schedule list has been fully
                // consumed.
                val tmpMAttachmentSize = `in`.readInt()
                val tmpMAttachment = ArrayList<FileInfo>(tmpMAttachmentSize)
                for (i2 in 0 until tmpMAttachmentSize) {
                    tmpMAttachment.add(FileInfo.CREATOR.createFromParcel(`in`))
                }
                val tmpMFeedbackId = `in`.readString()
                // mIsRead is an optional Int, read flag-first like the others.
                val tmpMIsRead = if (`in`.readInt() === 0) null else `in`.readInt()
                val tmpMDisplayButton = `in`.readInt() !== 0
                val tmpCommitFailReason = `in`.readString()
                val tmpCommitFailType = if (`in`.readInt() === 0) null else `in`.readInt()
                val tmpDuration = `in`.readString()
                // Uses TaskForm's class loader to resolve the LogInfo class named in the parcel.
                // This yields null when writeToParcel was given a null mCurrentLogInfo.
                val tmpLogInfo = `in`.readParcelable<LogInfo>(TaskForm::class.java.getClassLoader())
                // mUploadType comes back as null when the flag is 0, even though the constructor
                // default is 0.
                val tmpUploadType = if (`in`.readInt() === 0) null else `in`.readInt()
                val tmpProblemicApp = `in`.readString()
                val tmpProblemicAppVersion = `in`.readString()
                val tmpProblemicAppSource = `in`.readString()
                val tmpAndroidVersion = `in`.readString()
                val tmpOsVersion = `in`.readString()
                val tmpAppVersion = `in`.readString()
                val tmpChannelId = `in`.readString()
                // Arguments are positional, so their order must match the primary constructor's
                // parameter order. A new field added mid-constructor must be added at the same
                // position here, as well as to the read and write sequences.
                return TaskForm(
                    tmpMTaskId,
                    tmpMTaskUUID,
                    tmpMFeedbackSchedule,
                    tmpMCurrentStatus,
                    tmpMUserType,
                    tmpMFeedbackType,
                    tmpMErrorType,
                    tmpMSubmitTime,
                    tmpMLocalSubmitTime,
                    tmpMDescription,
                    tmpMRecentTime,
                    tmpMReproduceRate,
                    tmpMRecoveryMethod,
                    tmpMRecoveryDescription,
                    tmpMContactType,
                    tmpMContactNum,
                    tmpMIsUpLoadLog,
                    tmpMLogFile,
                    tmpMScheduleList,
                    tmpMAttachment,
                    tmpMFeedbackId,
                    tmpMIsRead,
                    tmpMDisplayButton,
                    tmpCommitFailReason,
                    tmpCommitFailType,
                    tmpDuration,
                    tmpLogInfo,
                    tmpUploadType,
                    tmpProblemicApp,
                    tmpProblemicAppVersion,
                    tmpProblemicAppSource,
                    tmpAndroidVersion,
                    tmpOsVersion,
                    tmpAppVersion,
                    tmpChannelId
                )
            }

            // Allocates the typed array Android asks for when unparcelling arrays of TaskForm;
            // every slot starts as null.
            override fun newArray(size: Int): Array<TaskForm?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Builds a TaskForm from a stored TaskInfo in two stages. Plain columns are copied by
         * name; fields not listed, such as mIsUpLoadLog, mIsRead, mDisplayButton and duration,
         * keep their constructor defaults. The JSON string columns are then decoded into the log
         * file, schedule list and attachment list, and the log file's nested extend content is
         * decoded in turn to fill mCurrentLogInfo and duration.
         */
        fun convertToTaskForm(taskInfo: TaskInfo): TaskForm {
            val taskForm = TaskForm(
                mTaskId = taskInfo.mTaskId,
                mTaskUUID = taskInfo.mTaskUUID,
                mCurrentStatus = taskInfo.mCurrentStatus,
                mUserType = taskInfo.mUserType,
                mFeedbackId = taskInfo.mFeedbackId,
                mFeedbackSchedule = taskInfo.mFeedbackSchedule,
                mFeedbackType = taskInfo.mFeedbackType,
                mErrorType = taskInfo.mErrorType,
                mSubmitTime = taskInfo.mSubmitTime,
                mLocalSubmitTime = taskInfo.mLocalSubmitTime,
                mDescription = taskInfo.mDescription,
                mRecentTime = taskInfo.mRecentTime,
                mReproduceRate = taskInfo.mReproduceRate,
                mRecoveryMethod = taskInfo.mRecoveryMethod,
                mRecoveryDescription = taskInfo.mRecoveryDescription,
                mContactType = taskInfo.mContactType,
                mContactNum = taskInfo.mContactNum,
                mCommitFailReason = taskInfo.mCommitFailReason,
                mCommitFailType = taskInfo.mCommitFailType,
                mUploadType = taskInfo.mUploadType,
                mProblemicApp = taskInfo.mProblemicApp,
                mAndroidVersion = taskInfo.mAndroidVersion,
                mOsVersion = taskInfo.mOsVersion,
                mAppVersion = taskInfo.mAppVersion,
                mProblemicAppVersion = taskInfo.mProblemicAppVersion,
                mProblemicAppSource = taskInfo.mProblemicAppSource,
                mChannelId = taskInfo.mChannelId,
            )
            // A fresh Gson instance is used for the three decodes below.
            val gson = Gson()
            // A null or empty mLogFileStr skips decoding and leaves mLogFile null, which also
            // skips the LogInfo extraction further down.
            if (!taskInfo.mLogFileStr.isNullOrEmpty()) {
                taskForm.mLogFile = gson.fromJson(taskInfo.mLogFileStr, FileInfo::class.java)
            }
            // When the string is null or empty, mScheduleList stays the empty list from the
            // constructor default.
            if (!taskInfo.mScheduleListStr.isNullOrEmpty()) {
                // The TypeToken gives Gson the generic List type; Gson builds an ArrayList for a
                // List target, which is what lets the result be stored in the ArrayList field.
                taskForm.mScheduleList = gson.fromJson(
                    taskInfo.mScheduleListStr,
                    object : TypeToken<List<FeedbackSchedule?>?>() {
                    }.type
                )
            }
            // Attachments follow the same rule: an empty or null string keeps the default empty
            // list; otherwise the JSON array is decoded into FileInfo elements.
            if (!taskInfo.mAttachmentStr.isNullOrEmpty()) {
                taskForm.mAttachment = gson.fromJson(
                    taskInfo.mAttachmentStr,
                    object : TypeToken<List<FileInfo?>?>() {
                    }.type
                )
            }

            // Reads mLogFile into a local val so the null check smart-casts a stable value rather
            // than the mutable property.
            val logFile = taskForm.mLogFile
            if (logFile != null) {
                // mExtendContent is itself a JSON string inside the log file, decoded here into
                // FileInfoExtendContent to reach the LogInfo it may carry.
                val logFileExtend =
                    GsonUtils.fromJson2(logFile.mExtendContent, FileInfoExtendContent::class.java)
                val logInfo = logFileExtend.mLogInfo
                // With no LogInfo inside the extend content, mCurrentLogInfo stays null and
                // duration keeps its default "".
                if (logInfo != null) {
                    taskForm.mCurrentLogInfo = logInfo
                    // The LogInfo's extraParams is yet another JSON string. Its duration field is
                    // copied into the task, so duration comes from two levels of nested JSON under
                    // the log file column.
                    val extraStr: String = logInfo.extraParams
                    val logInfaoExtendParams =
                        GsonUtils.fromJson2(extraStr, LogInfoExtraParams::class.java)
                    taskForm.duration = logInfaoExtendParams.duration
                }
            }
            return taskForm
        }

        /**
         * Projects the task onto AddTaskForm, keeping ids, status, type codes, submit time,
         * description, attachments and version fields. Error type, contact data, log file and
         * schedule list are left out of the result. The same mAttachment list instance is passed,
         * so later changes to it show in both objects.
         */
        fun toAddTaskForm(taskForm: TaskForm): AddTaskForm {
            return AddTaskForm(
                mTaskId = taskForm.mTaskId,
                mFeedbackSchedule = taskForm.mFeedbackSchedule,
                mCurrentStatus = taskForm.mCurrentStatus,
                mUserType = taskForm.mUserType,
                mFeedbackType = taskForm.mFeedbackType,
                mSubmitTime = taskForm.mSubmitTime,
                mDescription = taskForm.mDescription,
                mAttachment = taskForm.mAttachment,
                mFeedbackId = taskForm.mFeedbackId,
                mAndroidVersion = taskForm.mAndroidVersion,
                mOsVersion = taskForm.mOsVersion,
                mAppVersion = taskForm.mAppVersion,
                mChannelId = taskForm.mChannelId
            )
        }

        /**
         * Projects the task onto FeedbackTaskForm, carrying the problem details, contact data, log
         * file and the problemic app fields. In the result, those app fields are serialized under
         * camelCase keys, whereas TaskForm uses snake_case ones.
         */
        fun toFeedbackTaskForm(taskForm: TaskForm): FeedbackTaskForm {
            return FeedbackTaskForm(
                mTaskId = taskForm.mTaskId,
                mFeedbackSchedule = taskForm.mFeedbackSchedule,
                mCurrentStatus = taskForm.mCurrentStatus,
                mUserType = taskForm.mUserType,
                mFeedbackType = taskForm.mFeedbackType,
                mErrorType = taskForm.mErrorType,
                mSubmitTime = taskForm.mSubmitTime,
                mDescription = taskForm.mDescription,
                mRecentTime = taskForm.mRecentTime,
                mReproduceRate = taskForm.mReproduceRate,
                mRecoveryMethod = taskForm.mRecoveryMethod,
                mRecoveryDescription = taskForm.mRecoveryDescription,
                mContactType = taskForm.mContactType,
                mContactNum = taskForm.mContactNum,
                mLogFile = taskForm.mLogFile,
                mAttachment = taskForm.mAttachment,
                mFeedbackId = taskForm.mFeedbackId,
                mProblemicApp = AppUtils.getAppName(AppUtils.getAppContext(), taskForm.mProblemicApp ?: ""),
                mProblemicAppVersion = taskForm.mProblemicAppVersion,
                mProblemicAppSource = taskForm.mProblemicAppSource,
                mAndroidVersion = taskForm.mAndroidVersion,
                mOsVersion = taskForm.mOsVersion,
                mAppVersion = taskForm.mAppVersion,
                mChannelId = taskForm.mChannelId
            )
        }

        /**
         * Projects the task onto OpinionTaskForm, which, unlike the other projections, also
         * carries mIsUpLoadLog. All constructor arguments are given explicitly, because the first
         * eighteen parameters of OpinionTaskForm have no defaults.
         */
        fun toOpinionTaskForm(taskForm: TaskForm): OpinionTaskForm {
            return OpinionTaskForm(
                mTaskId = taskForm.mTaskId,
                mFeedbackSchedule = taskForm.mFeedbackSchedule,
                mCurrentStatus = taskForm.mCurrentStatus,
                mUserType = taskForm.mUserType,
                mFeedbackType = FeedbackType.ENCOUNTER_PROBLEM.value,
                mErrorType = taskForm.mErrorType,
                mSubmitTime = taskForm.mSubmitTime,
                mDescription = taskForm.mDescription,
                mRecentTime = taskForm.mRecentTime,
                mReproduceRate = taskForm.mReproduceRate,
                mRecoveryMethod = taskForm.mRecoveryMethod,
                mRecoveryDescription = taskForm.mRecoveryDescription,
                mContactType = taskForm.mContactType,
                mContactNum = taskForm.mContactNum,
                mIsUpLoadLog = taskForm.mIsUpLoadLog,
                mLogFile = taskForm.mLogFile,
                mAttachment = taskForm.mAttachment,
                mFeedbackId = taskForm.mFeedbackId,
                mAndroidVersion = taskForm.mAndroidVersion,
                mOsVersion = taskForm.mOsVersion,
                mAppVersion = taskForm.mAppVersion,
                mChannelId = taskForm.mChannelId
            )
        }

        /**
         * Projects the task onto SuggestTaskForm, which has no recent time, reproduce rate,
         * recovery or log fields.
         */
        fun toSuggestTaskForm(taskForm: TaskForm): SuggestTaskForm {
            return SuggestTaskForm(
                mTaskId = taskForm.mTaskId,
                mFeedbackSchedule = taskForm.mFeedbackSchedule,
                mCurrentStatus = taskForm.mCurrentStatus,
                mUserType = taskForm.mUserType,
                mFeedbackType = FeedbackType.DEMAND_SUGGEST.value,
                mErrorType = taskForm.mErrorType,
                mSubmitTime = taskForm.mSubmitTime,
                mDescription = taskForm.mDescription,
                mContactType = taskForm.mContactType,
                mContactNum = taskForm.mContactNum,
                mAttachment = taskForm.mAttachment,
                mFeedbackId = taskForm.mFeedbackId,
                mAndroidVersion = taskForm.mAndroidVersion,
                mOsVersion = taskForm.mOsVersion,
                mAppVersion = taskForm.mAppVersion,
                mChannelId = taskForm.mChannelId
            )
        }
    }

    /**
     * 添加问题的bean
     */
    data class AddTaskForm(
        @SerializedName("taskId") var mTaskId: Long? = null,
        @SerializedName("feedbackSchedule") var mFeedbackSchedule: Int? = null,
        @SerializedName("currentStatus") var mCurrentStatus: Int? = CurrentStatus.UPLOADING.value,
        @SerializedName("userType") var mUserType: Int = UserType.NORMAL.value,
        @SerializedName("feedbackType") var mFeedbackType: Int = FeedbackType.FEEDBACK.value,
        @SerializedName("createTime") var mSubmitTime: Long = System.currentTimeMillis(),
        @SerializedName("description") var mDescription: String = "",
        @SerializedName("attachment") var mAttachment: ArrayList<FileInfo> = arrayListOf(),
        @SerializedName("feedbackId") var mFeedbackId: String? = null,
        @SerializedName("androidVersion")
        var mAndroidVersion: String? = "",
        @SerializedName("osVersion")
        var mOsVersion: String? = "",
        @SerializedName("appVersion")
        var mAppVersion: String? = "",
        @SerializedName("channelId")
        var mChannelId: String? = ""
    )

    /**
     * 反馈
     */

    data class FeedbackTaskForm(
        @SerializedName("taskId") var mTaskId: Long? = null,
        @SerializedName("feedbackSchedule") var mFeedbackSchedule: Int? = null,
        @SerializedName("currentStatus") var mCurrentStatus: Int? = CurrentStatus.UPLOADING.value,
        @SerializedName("userType") var mUserType: Int = UserType.NORMAL.value,
        @SerializedName("feedbackType") var mFeedbackType: Int = FeedbackType.FEEDBACK.value,
        @SerializedName("errorType") var mErrorType: String? = null,
        @SerializedName("createTime") var mSubmitTime: Long = System.currentTimeMillis(),
        @SerializedName("description") var mDescription: String = "",
        @SerializedName("recentTime") var mRecentTime: Long? = null,
        @SerializedName("reproduceRate") var mReproduceRate: Int? = null,
        @SerializedName("recoveryMethod") var mRecoveryMethod: Int? = null,
        @SerializedName("recoveryDescription") var mRecoveryDescription: String? = null,
        @SerializedName("contactType") var mContactType: Int? = null,
        @SerializedName("contactNum") var mContactNum: String = "",
        @SerializedName("logFile") var mLogFile: FileInfo? = null,
        @SerializedName("attachment") var mAttachment: ArrayList<FileInfo> = arrayListOf(),
        @SerializedName("feedbackId") var mFeedbackId: String? = null,
        @SerializedName("problemicApp") var mProblemicApp: String? = "",
        @SerializedName("problemicAppVersion") var mProblemicAppVersion: String? = "",
        @SerializedName("problemicAppSource") var mProblemicAppSource: String? = "",
        @SerializedName("androidVersion")
        var mAndroidVersion: String? = "",
        @SerializedName("osVersion")
        var mOsVersion: String? = "",
        @SerializedName("appVersion")
        var mAppVersion: String? = "",
        @SerializedName("channelId")
        var mChannelId: String? = ""
    )

    /**
     * 问题
     */

    data class OpinionTaskForm(
        @SerializedName("taskId") var mTaskId: Long?,
        @SerializedName("feedbackSchedule") var mFeedbackSchedule: Int?,
        @SerializedName("currentStatus") var mCurrentStatus: Int?,
        @SerializedName("userType") var mUserType: Int,
        @SerializedName("feedbackType") var mFeedbackType: Int,
        @SerializedName("errorType") var mErrorType: String?,
        @SerializedName("createTime") var mSubmitTime: Long,
        @SerializedName("description") var mDescription: String,
        @SerializedName("recentTime") var mRecentTime: Long?,
        @SerializedName("reproduceRate") var mReproduceRate: Int?,
        @SerializedName("recoveryMethod") var mRecoveryMethod: Int?,
        @SerializedName("recoveryDescription") var mRecoveryDescription: String?,
        @SerializedName("contactType") var mContactType: Int?,
        @SerializedName("contactNum") var mContactNum: String,
        @SerializedName("isUploadLog") var mIsUpLoadLog: Boolean,
        @SerializedName("logFile") var mLogFile: FileInfo?,
        @SerializedName("attachment") var mAttachment: ArrayList<FileInfo>,
        @SerializedName("feedbackId") var mFeedbackId: String?,
        @SerializedName("androidVersion")
        var mAndroidVersion: String? = "",
        @SerializedName("osVersion")
        var mOsVersion: String? = "",
        @SerializedName("appVersion")
        var mAppVersion: String? = "",
        @SerializedName("channelId")
        var mChannelId: String? = ""
    )

    /**
     *需求
     */

    data class SuggestTaskForm(
        @SerializedName("taskId") var mTaskId: Long? = null,
        @SerializedName("feedbackSchedule") var mFeedbackSchedule: Int? = null,
        @SerializedName("currentStatus") var mCurrentStatus: Int? = null,
        @SerializedName("userType") var mUserType: Int = UserType.NORMAL.value,
        @SerializedName("feedbackType") var mFeedbackType: Int = FeedbackType.DEMAND_SUGGEST.value,
        @SerializedName("errorType") var mErrorType: String? = "other",
        @SerializedName("createTime") var mSubmitTime: Long = System.currentTimeMillis(),
        @SerializedName("description") var mDescription: String = "",
        @SerializedName("contactType") var mContactType: Int? = null,
        @SerializedName("contactNum") var mContactNum: String = "",
        @SerializedName("attachment") var mAttachment: ArrayList<FileInfo> = arrayListOf(),
        @SerializedName("feedbackId") var mFeedbackId: String? = null,
        @SerializedName("androidVersion")
        var mAndroidVersion: String? = "",
        @SerializedName("osVersion")
        var mOsVersion: String? = "",
        @SerializedName("appVersion")
        var mAppVersion: String? = "",
        @SerializedName("channelId")
        var mChannelId: String? = ""
    )

    // Codes stored in mUserType. TaskForm, AddTaskForm, FeedbackTaskForm and SuggestTaskForm
    // default to NORMAL (0).
    enum class UserType(val value: Int) {
        NORMAL(0),
        INSIDE(1),
        OPEN(2),
        TEST_PIONEER(3),
        UPGRADE_ADOPTER(4);
    }

    // Codes stored in mFeedbackType, starting at 1. TaskForm defaults to FEEDBACK;
    // toOpinionTaskForm and toSuggestTaskForm set ENCOUNTER_PROBLEM and DEMAND_SUGGEST.
    enum class FeedbackType(val value: Int) {
        FEEDBACK(1),
        ENCOUNTER_PROBLEM(2),
        DEMAND_SUGGEST(3),
        BUG_AND_DEMAND(4),
        DRAFT_BOX(5);
    }

    // Status codes with values 0, 1, 2, 3 and 5, matching the STATUS_* constants in the companion.
    enum class StatusType(val value: Int) {
        SUBMITTED(0),
        ANSWERED(1),
        TOADDED(2),
        ADDED(3),
        PROCESS(5);
    }

    //0 上传中, 1 错误, 2 等待wifi, 3 等待上传, 4 已取消, 5 打包中, 6 已提交
    enum class CurrentStatus(val value: Int) {
        /**
         * AddTaskForm and FeedbackTaskForm default mCurrentStatus to this code, 0; TaskForm and
         * SuggestTaskForm leave it null.
         */
        UPLOADING(0),
        ERROR(1),
        WAIT_WIFI(2),
        WAITING(3),
        CANCELED(4),
        PACKING(5),
        SUBMITTED(6);
    }

    // Codes for mUploadType, matching the TYPE_* constants; TaskForm defaults the field to 0, that
    // is WIFI_UPLOAD.
    enum class UploadType(val value: Int) {
        WIFI_UPLOAD(0),
        WAIT_WIFI_UPLOAD(1),
        DATA_UPLOAD(2);
    }


}
