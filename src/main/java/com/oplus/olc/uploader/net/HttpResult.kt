/*
 * Carries a server reply's code, message and data, with Gson reading the "code", "message" and
 * "data" JSON keys, and makes it Parcelable so it can travel in Intents or Bundles.
 */
package com.oplus.olc.uploader.net

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.oplus.olc.uploader.base.BaseBean

data class HttpResult constructor(
        @SerializedName("code")
        var code: Int = 0,
        @SerializedName("message")
        var message: String? = null,
        @SerializedName("data")
        var data: String? = null
) : BaseBean() {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written as code, message, data, and createFromParcel reads them back in that same
     * order; changing one side without the other scrambles the values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(code)
        out.writeString(message)
        out.writeString(data)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HttpResult> = object : Parcelable.Creator<HttpResult> {
            override fun createFromParcel(parcel: Parcel): HttpResult {
                return HttpResult(parcel.readInt(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<HttpResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
