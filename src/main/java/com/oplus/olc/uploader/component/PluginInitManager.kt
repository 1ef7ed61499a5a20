/*
 * The app-level initializer runs first on the calling thread. The upload plugin then loads on a
 * background executor, while PluginManager2 starts with a logging callback and does not wait for
 * that load.
 */
package com.oplus.olc.uploader.component

import android.content.Context
import app.upload.UploadPluginHelper
import app.utils.AppInfoUtil
import app.deviceid.AppInitializer
import plugin.PluginManager2
import system.util.BackgroundExecutor

class PluginInitManager {

    fun init(context: Context) {
        AppInitializer.init(context.applicationContext)
        // 异步初始化SDK插件
        BackgroundExecutor.getExecutor().execute {
            initPluginAsync(context)
        }

        PluginManager2.initPlugin(PluginInitCallback())
    }

    companion object {
        fun initPluginAsync(context: Context) {
            // 初始化OLC插件
            var originGuid = AppInfoUtil.getOriginId()
            // A null or empty origin id is replaced by the fixed "empty_duid", so loadPlugin
            // always gets a non-empty id.
            if (originGuid.isNullOrEmpty()) {
                originGuid = "empty_duid"
            }
            UploadPluginHelper.loadPlugin(context, originGuid)
        }

    }
}
