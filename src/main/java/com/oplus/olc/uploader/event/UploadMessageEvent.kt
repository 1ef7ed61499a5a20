/*
 * Event describing an upload's state or result. SerializedName gives each field a short JSON key
 * for Gson, and mType defaults to FIRST_SUBMIT's code, which is 1.
 */
package com.oplus.olc.uploader.event

import com.google.gson.annotations.SerializedName
import com.oplus.olc.uploader.model.TaskForm

/**
 * 上传结果信息
 */
data class UploadMessageEvent(
    @SerializedName("resultType")
    var mResultType: ResultType? = null,
    @SerializedName("msg")
    var mMsg: String? = null,
    @SerializedName("data")
    var mData: TaskForm? = null,
    @SerializedName("type")
    var mType: Int = TaskType.FIRST_SUBMIT.code,
    @SerializedName("progress")
    var mProgress: Double? = null,
    @SerializedName("uploadFilePath")
    var mUploadFilePath: String? = null
) : BaseEvent() {
    /**
     * The constructor parameter is not kept as a property, so the number beside each value can't
     * be read from an instance. The STATUS_ constants repeat those same numbers.
     */
    enum class ResultType(i: Int) {
        SUCCESS(200),  //成功
        CANCELED(300),  //取消
        FAIL(400),  //失败
        UPLOADING(100),  //上传中
        STARTED(111);
    }

    /**
     * Each code comes from the matching TYPE_ constant, so these values map onto 0 to 3.
     */
    enum class TaskType(val code: Int) {
        ADD_SUBMIT(TYPE_ADD_SUBMIT),
        FIRST_SUBMIT(TYPE_FIRST_SUBMIT),
        ADD_UPDATE(TYPE_ADD_UPDATE),
        WAIT_TO_UPLOAD(TYPE_WAIT_TO_UPLOAD);
    }

    companion object {
        //==============================================任务类型（mType）==============================================
        const val TYPE_ADD_SUBMIT = 0 //追加上传
        const val TYPE_FIRST_SUBMIT = 1 //首次上传
        const val TYPE_ADD_UPDATE = 2 //追加更新
        const val TYPE_WAIT_TO_UPLOAD = 3 //待上传
        //==============================================状态==============================================
        const val STATUS_SUCCESS = 200 //成功
        const val STATUS_CANCEL = 300 //取消
        const val STATUS_FAIL = 400 //失败
        const val STATUS_UPLOADING = 100 //上传中
        const val STATUS_STARTED = 111 //开始上传
    }
}
