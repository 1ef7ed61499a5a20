/*
 * Returns a cached implementation of a service interface, found through a fixed table that maps
 * interface names to provider class names. getService creates the provider by reflection with its
 * no-argument constructor, calls its public init(Context) with the application context, and caches
 * it per interface class, so later calls return the same object.
 */
package service;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import app.log3.LogKit;
import app.logkit.util.AppUtils;

/**
 * Locates the in-app provider of a service interface, as a route table would: the provider is
 * created once, given the application context through its init(Context), and kept.
 */
public class ServiceManager {
    private static final String TAG = "ServiceManager";
    /**
     * With double-checked locking, volatile keeps other threads from seeing a partly constructed
     * instance.
     */
    private static volatile ServiceManager instance;

    // interface -> class that provides it
    private static final Map<String, String> PROVIDERS = new HashMap<>();

    static {
        PROVIDERS.put("com.oplus.olc.commonapi.stub.ILogAlwaysOnService", "com.oplus.olc.alwayson.LogAlwaysOnService");
    }

    private final Map<Class<?>, Object> services = new HashMap<>();

    public static ServiceManager getInstance() {
        if (instance == null) {
            synchronized (ServiceManager.class) {
                if (instance == null) {
                    instance = new ServiceManager();
                }
            }
        }
        return instance;
    }

    public synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            String provider = PROVIDERS.get(clazz.getName());
            if (provider == null) {
                LogKit.warnWithTag(TAG, "no provider for " + clazz.getName());
                return null;
            }
            try {
                service = Class.forName(provider).getDeclaredConstructor().newInstance();
                Method init = service.getClass().getMethod("init", Context.class);
                init.invoke(service, AppUtils.getAppContext());
                // The provider is cached only after init succeeds, so a creation or init that
                // threw is tried again on the next call.
                services.put(clazz, service);
            } catch (ReflectiveOperationException | RuntimeException e) {
                // An exception thrown inside init arrives as a ReflectiveOperationException, so it
                // is also logged and yields null.
                LogKit.errorWithTag(TAG, "create " + provider + " failed: " + e);
                return null;
            }
        }
        return clazz.cast(service);
    }
}
