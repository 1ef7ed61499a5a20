/*
 * Stand-in for the OEM logger SDK's LogConfig (outside code): the settings a log writer is given.
 * Nothing in the app reads one; the type is named by logging.LogController.
 */
package com.oplus.log.core;

public class LogConfig {
}
