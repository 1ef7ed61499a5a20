/*
 * Event carrying one of the three EVENT_TYPE status codes, with version and region set after
 * construction.
 */
package com.oplus.olc.uploader.event

/**
 * 插件状态事件
 */
class PluginStatusEvent(var status: Int) : BaseEvent() {
    var version: Int = 0
    var region: String? = null

    companion object {
        const val EVENT_TYPE_CONNECT = 1
        const val EVENT_TYPE_DISCONNECTED = 2
        const val EVENT_TYPE_NOT_FOUND = 3
    }

}
