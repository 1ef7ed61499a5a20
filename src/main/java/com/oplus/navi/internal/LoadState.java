/*
 * Possible stages of loading a plugin, with a separate UNKNOWN value.
 */
package com.oplus.navi.internal;

public enum LoadState {
    IDLE,
    LOADING,
    LOADED,
    UNLOADED,
    UNKNOWN
}
