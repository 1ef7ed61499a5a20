/*
 * Receives the result of PluginManager2.initPlugin and only logs it: debug on success, error with
 * the reason on failure.
 */
package com.oplus.olc.uploader.component

import app.log3.LogKit
import plugin.PluginManager2

class PluginInitCallback : PluginManager2.InitCallback {
    override fun onInitComplete(serviceInfo: String) {
        LogKit.debugWithTag("PluginInitManager", " onInitComplete")
    }

    override fun onInitFailed(reason: String) {
        LogKit.errorWithTag("PluginInitManager", " onInitFailed reason :$reason")
    }
}
