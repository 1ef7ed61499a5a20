/*
 * Event carrying a task's UUID and whether its packing succeeded.
 */
package com.oplus.olc.uploader.event

data class PackingCompleteEvent(
    var taskUUID: String,
    var isSuccess: Boolean
) : BaseEvent()
