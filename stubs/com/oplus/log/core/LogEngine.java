/*
 * Stand-in for the OEM logger SDK's LogEngine (outside code): only its Callback type is named, by
 * logging.LogController.
 */
package com.oplus.log.core;

public class LogEngine {
    /** Told when the engine has written or flushed. */
    public interface Callback {
    }
}
