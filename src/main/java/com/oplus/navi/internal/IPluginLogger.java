/*
 * Maps each file name to one IPluginLog, made on first request; each logger from create() owns a
 * separate concurrent map.
 */
package com.oplus.navi.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One IPluginLog per parsed file name.
 */
public interface IPluginLogger {
    static IPluginLogger create() {
        final Map<String, IPluginLog> logs = new ConcurrentHashMap<>();
        return fileName -> logs.computeIfAbsent(fileName, name -> new PluginLog());
    }

    IPluginLog get(String fileName);
}
