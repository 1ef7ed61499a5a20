/*
 * An immutable value that pairs a plugin action name with a class name; both are set once in the
 * constructor, and toString prints them as action @ class.
 */
package com.oplus.navi.internal;

public class PluginComponent {

    private final String mActionName;
    private final String mClassName;

    public PluginComponent(String actionName, String className) {
        mActionName = actionName;
        mClassName = className;
    }

    public String getActionName() {
        return mActionName;
    }

    public String getClassName() {
        return mClassName;
    }

    @Override
    public String toString() {
        return "PluginComponent {" + mActionName + " @ " + mClassName + "}";
    }
}
