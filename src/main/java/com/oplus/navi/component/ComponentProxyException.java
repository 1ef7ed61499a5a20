/*
 * Checked exception that carries a message and no cause.
 */
package com.oplus.navi.component;

public class ComponentProxyException extends Exception {
    public ComponentProxyException(String message) {
        super(message);
    }
}
