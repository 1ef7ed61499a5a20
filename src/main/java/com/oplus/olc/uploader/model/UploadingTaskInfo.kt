/*
 * Holds a single nullable identifier for an upload task.
 */
package com.oplus.olc.uploader.model

data class UploadingTaskInfo(
    var uploadingUUID: String?
)
