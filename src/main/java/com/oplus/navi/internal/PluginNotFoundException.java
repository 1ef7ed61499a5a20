/*
 * A checked exception that carries a message and, optionally, the exception that caused it.
 */
package com.oplus.navi.internal;

public class PluginNotFoundException extends Exception {
    public PluginNotFoundException(String message) {
        super(message);
    }

    public PluginNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
