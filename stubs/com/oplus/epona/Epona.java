/*
 * Stand-in for the OEM Epona IPC router (com.oplus.epona): a request names a component and an
 * action, and the call is carried to the component of that name. Here the component is the class
 * of that name that the plugin loader made reachable on the class path; it implements
 * Epona.Component and answers with one or more responses.
 */
package com.oplus.epona;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Epona {

    /** A component that takes calls: it answers each request through the callback. */
    public interface Component {
        void onCall(Request request, Call.Callback callback);
    }

    private static final Map<String, Component> COMPONENTS = new ConcurrentHashMap<>();

    private Epona() {
    }

    public static Call newCall(Request request) {
        return new Call(request);
    }

    /** The component of that name, made once; null when no such component is reachable. */
    static Component findComponent(String componentName) {
        if (componentName == null) {
            return null;
        }
        Component found = COMPONENTS.get(componentName);
        if (found != null) {
            return found;
        }
        try {
            Class<?> clazz = Class.forName(componentName);
            if (!Component.class.isAssignableFrom(clazz)) {
                return null;
            }
            Component created = (Component) clazz.getDeclaredConstructor().newInstance();
            Component previous = COMPONENTS.putIfAbsent(componentName, created);
            return previous != null ? previous : created;
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }
}
