/*
 * Describes one uploaded file so it can go to and from JSON through Gson and across processes as
 * an Android Parcel. Gson keys come from the SerializedName annotations. The parcel path writes
 * fields in a fixed order, and the private creator reads them back in that same order.
 */
package com.oplus.olc.uploader.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FileInfo(
    @SerializedName("fileName")
    var mFileName: String? = null,
    @SerializedName("fileKey")
    var mFileKey: String? = null,
    @SerializedName("fileType")
    var mFileType: Int? = null,
    @SerializedName("extendContent")
    var mExtendContent: String = "",
    @SerializedName("uploadState")
    var mUploadState: Int? = null,
    @SerializedName("localPath")
    var mLocalPath: String = "",
    @SerializedName("localUri")
    var mLocalUri: String = "",
    @SerializedName("fileSize")
    var mFileSize: Long = 0

) : Parcelable {

    /**
     * Values match the FILE_TYPE_* constants; mFileType stores the raw Int, not this enum.
     */
    enum class FileType(val value: Int) {
        IMAGE(0),
        VIDEO(1),
        FILE(2),
        OTHER(3),
        LOG(4)
    }

    companion object {
        const val FILE_TYPE_FILE = 2
        const val FILE_TYPE_IMAGE = 0
        const val FILE_TYPE_LOG = 4
        const val FILE_TYPE_OTHER = 3
        const val FILE_TYPE_VIDEO = 1
        const val UPLOAD_STATUS_NOT_SUBMIT = 0
        const val UPLOAD_STATUS_NOT_SUBMITTED = 1

        /**
         * JvmField makes CREATOR a static field, which Android's Parcel looks up by name when
         * rebuilding a FileInfo.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FileInfo> = FileInfoCreator()
    }

    enum class UploadStatus(val value: Int) {
        NOT_SUBMIT(0),
        SUBMITTED(1)
    }

    /**
     * Prints only four fields; type, extend content and the local paths are left out.
     */
    override fun toString(): String {
        return "fileName=$mFileName, mFileKey = $mFileKey, fileSize=$mFileSize, mUploadState = $mUploadState"
    }

    override fun describeContents(): Int = 0
    /**
     * The field order here is the wire format: createFromParcel must read the same sequence, or
     * every later field shifts.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(mFileName)
        out.writeString(mFileKey)
        // A leading 0 marks a null value, 1 is followed by the value.
        if (mFileType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(mFileType!!)
        }
        out.writeString(mExtendContent)
        if (mUploadState == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(mUploadState!!)
        }
        out.writeString(mLocalPath)
        out.writeString(mLocalUri)
        out.writeLong(mFileSize)
    }

    private class FileInfoCreator : Parcelable.Creator<FileInfo> {
        override fun createFromParcel(parcelIn: Parcel): FileInfo {
            return FileInfo(
                mFileName = parcelIn.readString(),
                mFileKey = parcelIn.readString(),
                mFileType = if (parcelIn.readInt() == 0) {
                    null
                } else {
                    parcelIn.readInt()
                },
                mExtendContent = parcelIn.readString()!!,
                mUploadState = if (parcelIn.readInt() == 0) {
                    null
                } else {
                    parcelIn.readInt()
                },
                mLocalPath = parcelIn.readString()!!,
                mLocalUri = parcelIn.readString()!!,
                mFileSize = parcelIn.readLong()
            )
        }

        override fun newArray(size: Int): Array<FileInfo?> {
            return arrayOfNulls(size)
        }
    }
}
