/*
 * Models a feedback progress entry that Gson reads and writes as JSON through the serialized
 * names, and that Android passes between components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order: time, then description, then each
 * nullable field as a presence flag followed by its value, and finally attachments as a flag, a
 * count and each FileInfo in turn.
 */
package feedback.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.oplus.olc.uploader.model.FileInfo

data class FeedbackSchedule(
    @SerializedName("time")
    val time: Long = System.currentTimeMillis(),
    @SerializedName("description")
    val description: String = "",
    @SerializedName("owner")
    val owner: Int? = null,
    @SerializedName("feedbackSchedule")
    val feedbackSchedule: Int? = null,
    @SerializedName("isAttachment")
    val isAttachment: Int? = null,
    @SerializedName("attachment")
    val attachment: ArrayList<FileInfo>? = arrayListOf()
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun toString(): String =
        "FeedbackSchedule(mTime=$time, mDescription=$description, mOwner=$owner, " +
            "mFeedbackSchedule=$feedbackSchedule, mIsAttachment=$isAttachment, mAttachment=$attachment)"

    /**
     * Each nullable Int becomes a 0 flag when null, or a 1 flag followed by the value; for example
     * owner = 5 writes 1, 5, while owner = null writes only 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(time)
        out.writeString(description)
        if (owner == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(owner)
        }
        if (feedbackSchedule == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(feedbackSchedule)
        }
        if (isAttachment == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(isAttachment)
        }
        // An empty list writes 1 and then size 0, and reads back as an empty list, so null and
        // empty stay distinct after a round trip through the parcel.
        if (attachment == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(attachment.size)
            attachment.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedbackSchedule> {
            override fun createFromParcel(parcel: Parcel): FeedbackSchedule {
                val time = parcel.readLong()
                // The non-null assertion holds because writeToParcel always writes description as
                // a non-null String.
                val description = parcel.readString()!!
                val mOwner: Int?
                if (parcel.readInt() == 0) {
                    mOwner = null
                } else {
                    mOwner = parcel.readInt()
                }
                val mFeedbackSchedule: Int?
                if (parcel.readInt() == 0) {
                    mFeedbackSchedule = null
                } else {
                    mFeedbackSchedule = parcel.readInt()
                }
                val isAttachment: Int?
                if (parcel.readInt() == 0) {
                    isAttachment = null
                } else {
                    isAttachment = parcel.readInt()
                }

                val attachment = if (parcel.readInt() == 0) {
                    null
                } else {
                    // This count both presizes the list and sets how many FileInfo records are
                    // read, so it must match the number of entries writeToParcel wrote.
                    val size = parcel.readInt()
                    ArrayList<FileInfo>(size).apply {
                        repeat(size) { add(FileInfo.CREATOR.createFromParcel(parcel)) }
                    }
                }

                return FeedbackSchedule(
                    time,
                    description,
                    mOwner,
                    mFeedbackSchedule,
                    isAttachment,
                    attachment
                )
            }

            override fun newArray(size: Int): Array<FeedbackSchedule?> = arrayOfNulls(size)
        }
    }
}
