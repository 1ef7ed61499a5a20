package com.oplus.olc;

import android.os.IBinder;
import android.os.ServiceManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The host's servicemanager: binders a process adds ("olc", the vendor HAL) can be looked up by
 * name, as on a device. Other names fall back to Robolectric's system services.
 */
@Implements(value = ServiceManager.class, isInAndroidSdk = false)
public class ServiceRegistryShadow extends ShadowServiceManager {
    private static final Map<String, IBinder> ADDED = new ConcurrentHashMap<>();

    public static synchronized void reset() {
        ShadowServiceManager.reset();
        ADDED.clear();
    }

    @Implementation
    protected static void addService(String name, IBinder service) {
        ADDED.put(name, service);
    }

    @Implementation
    protected static void addService(String name, IBinder service, boolean allowIsolated) {
        ADDED.put(name, service);
    }

    @Implementation
    protected static void addService(String name, IBinder service, boolean allowIsolated, int priority) {
        ADDED.put(name, service);
    }

    @Implementation
    protected static IBinder getService(String name) {
        IBinder binder = ADDED.get(name);
        return binder != null ? binder : ShadowServiceManager.getService(name);
    }

    @Implementation
    protected static IBinder checkService(String name) {
        return getService(name);
    }
}
