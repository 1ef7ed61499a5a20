package com.oplus.olc.uploader.model

import com.oplus.olc.dependence.corelog.LogInfo
import feedback.Annex
import feedback.MediaFile

/**
 * mAnnex and mMediaFile are fixed at construction; their setters never change them.
 */
data class FileInfoExtendContent(
    val mAnnex: Annex? = null,
    val mMediaFile: MediaFile? = null,
    var mLogInfo: LogInfo? = null
) {

    // Does not store the value.
    fun setMAnnex(mAnnex: Annex?) {
    }

    // Does not store the value.
    fun setMMediaFile(mMediaFile: MediaFile?) {
    }
}
