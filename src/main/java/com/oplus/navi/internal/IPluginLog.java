package com.oplus.navi.internal;

/**
 * Lines collected while one plugin file is parsed, printed together afterwards.
 */
public interface IPluginLog {
    void add(String tag, String line);

    void print();
}
