/*
 * Stands in for a plugin service inside a host service. The constructor reads the plugin class
 * name and loaded APK from the Intent extras, loads and instantiates the class with the plugin
 * class loader, attaches the host, and gives the plugin a PluginContext as its base context. All
 * later lifecycle and control calls are forwarded to that plugin instance. If loading failed, the
 * instance is null and each forwarded call throws RuntimeException; attachHost and
 * thisAttachBaseContext are the two methods that do nothing.
 */
package com.oplus.navi.delegate;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;

import com.oplus.navi.ILoadedApk;
import com.oplus.navi.Navi;
import com.oplus.navi.internal.PluginContext;
import com.oplus.navi.internal.PluginRuntime;
import com.oplus.navi.service.IHostService;
import com.oplus.navi.service.IPluginService;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Implements IPluginService itself, so the host can hold this delegate wherever a plugin service
 * is expected.
 */
public class ServiceDelegate implements IPluginService {
    /**
     * Serves both as the base for the plugin's PluginContext and as the host passed to the
     * plugin's attachHost.
     */
    private final IHostService mHostService;
    /**
     * Set once by the constructor; null when any loading step failed, which every forwarding
     * method checks first.
     */
    private final IPluginService mPluginService;

    public ServiceDelegate(IHostService hostService, Intent intent) {
        // Must be assigned before loadPluginService runs, because that method reads mHostService
        // to build the context and attach the host.
        mHostService = hostService;
        mPluginService = loadPluginService(intent);
    }

    /**
     * Follows the same checks as the activity path: a missing intent, extras, "extra_classname"
     * ComponentName or "extra_loadedapk" parcelable, a null getCompat result, or any exception all
     * yield null.
     */
    private IPluginService loadPluginService(Intent intent) {
        IPluginService plugService = null;
        if (null == intent) {
            Navi.getLogger().g("Failed to loadPluginService : null intent");
            return null;
        }
        Bundle extras = intent.getExtras();
        if (null == extras) {
            Navi.getLogger().g("Failed to loadPluginService : null extras");
            return null;
        }
        ComponentName componentName = extras.getParcelable("extra_classname");
        if (null == componentName) {
            Navi.getLogger().g("Failed to loadPluginService : null componentName");
            return null;
        }
        Parcelable parcelable = extras.getParcelable("extra_loadedapk");
        if (null == parcelable) {
            Navi.getLogger().g("Failed to loadPluginService : null loadedApk");
            return null;
        }
        ILoadedApk loadedApk = ILoadedApk.asLoadedApk(parcelable);
        ClassLoader pluginClassLoader =
                PluginRuntime.getClassLoader(loadedApk, false);
        Navi.getLogger().d("loadPluginService : pluginClassLoader="
                + PluginRuntime.dumpClassLoader(pluginClassLoader));
        try {
            String clsName = componentName.getClassName();
            // Resolves the class from the plugin APK without running its static initializers yet.
            Class<?> clazz = Class.forName(clsName, false, pluginClassLoader);
            plugService = ServiceLoader.getCompat(clazz);
            if (null == plugService) {
                Navi.getLogger().g("can not find IPluginService to newInstance");
                return null;
            }
            IHostService hostService = mHostService;
            // Wraps the host's context with the plugin APK path, class loader and loaded APK; this
            // becomes the plugin's base context in bindPlugin.
            Context pluginContext = new PluginContext(hostService.getHostContext(),
                    loadedApk.getApkFilePath(), pluginClassLoader, loadedApk);
            // The plugin learns its host before its base context is attached.
            plugService.attachHost(hostService);
            bindPlugin(plugService, componentName, pluginContext);
            Navi.getLogger().d("loadPluginService : " + plugService + " @ " + mHostService);
        } catch (Exception e) {
            // ServiceException escapes bindPlugin undeclared through sneakyThrow; this test
            // separates binding failures from class loading or instantiation failures.
            String msg = (e instanceof ServiceException) ?
                    "Failed to bindPlugin for IPluginService : " : "Failed to new IPluginService : ";
            Navi.getLogger().h(msg, e);
            return null;
        }

        return plugService;
    }

    private void attachBaseContext(IPluginService plugService, Context context)
            throws ServiceException {
        try {
            plugService.thisAttachBaseContext(context);
            Navi.getLogger().d("bindPlugin : Success to attachPlugin : " + context);
        } catch (Exception e) {
            throw new ServiceException("Failed to invoke attachBaseContext", e);
        }
    }

    /**
     * The only bind step for services is attachBaseContext. Any other exception is wrapped into
     * ServiceException before being rethrown unchecked.
     */
    private void bindPlugin(IPluginService plugService, ComponentName componentName,
                            Context context) {
        try {
            try {
                attachBaseContext(plugService, context);
            } catch (ServiceException e) {
                throw e;
            } catch (Exception e) {
                throw new ServiceException("Failed to bindPlugin", e);
            }
        } catch (Throwable thrown) {
            // Rethrows the checked ServiceException without declaring it
            throw sneakyThrow(thrown);
        }
    }

    /**
     * No-op: the delegate gets its host through the constructor, and the wrapped plugin was
     * already attached during loading.
     */
    @Override
    public void attachHost(IHostService hostService) {

    }

    /**
     * No-op: the wrapped plugin already received its PluginContext in bindPlugin.
     */
    @Override
    public void thisAttachBaseContext(Context base) {

    }

    /**
     * Each forwarding method copies the field to a local and throws the same RuntimeException when
     * no plugin was loaded.
     */
    @Override
    public void thisDump(FileDescriptor fd, PrintWriter writer, String[] args) {
        IPluginService plugService = mPluginService;
        if (null == plugService) {
            throw new RuntimeException("Unsupported yet");
        }
        plugService.thisDump(fd, writer, args);
    }

    /**
     * Returns whatever binder the plugin provides, unchanged.
     */
    @Override
    public IBinder thisOnBind(Intent intent) {
        IPluginService plugService = mPluginService;
        if (null == plugService) {
            throw new RuntimeException("Unsupported yet");
        }
        return plugService.thisOnBind(intent);
    }

    @Override
    public void thisOnConfigurationChanged(Configuration newConfig) {
        IPluginService plugService = mPluginService;
        if (null == plugService) {
            throw new RuntimeException("Unsupported yet");
        }
        plugService.thisOnConfigurationChanged(newConfig);
    }

    @Override
    public void thisOnCreate() {
        IPluginService plugService = mPluginService;
        if (null == plugService) {
            throw new RuntimeException("Unsupported yet");
        }
        plugService.thisOnCreate();
    }

    @Override
    public void thisOnDestroy() {
        IPluginService plugService = mPluginService;
        if (null == plugService) {
            throw new RuntimeException("Unsupported yet");
        }
        plugService.thisOnDestroy();
    }

    @Override
    public void thisOnLowMemory() {
        IPluginService plugService = mPluginService;
        if (null == plugService) {
            throw new RuntimeException("Unsupported yet");
        }
        plugService.thisOnLowMemory();
    }

    @Override
    public void thisOnRebind(Intent intent) {
        IPluginService plugService = mPluginService;
        if (null == plugService) {
            throw new RuntimeException("Unsupported yet");
        }
        plugService.thisOnRebind(intent);
    }

    @Override
    public void thisOnStart(Intent intent, int startId) {
        IPluginService plugService = mPluginService;
        if (null == plugService) {
            throw new RuntimeException("Unsupported yet");
        }
        plugService.thisOnStart(intent, startId);
    }

    /**
     * The plugin's return value goes back to the host unchanged, so the plugin decides the restart
     * behavior.
     */
    @Override
    public int thisOnStartCommand(Intent intent, int flags, int startId) {
        IPluginService plugService = mPluginService;
        if (null == plugService) {
            throw new RuntimeException("Unsupported yet");
        }
        return plugService.thisOnStartCommand(intent, flags, startId);
    }

    @Override
    public void thisOnTaskRemoved(Intent intent) {
        IPluginService plugService = mPluginService;
        if (null == plugService) {
            throw new RuntimeException("Unsupported yet");
        }
        plugService.thisOnTaskRemoved(intent);
    }

    @Override
    public void thisOnTrimMemory(int level) {
        IPluginService plugService = mPluginService;
        if (null == plugService) {
            throw new RuntimeException("Unsupported yet");
        }
        plugService.thisOnTrimMemory(level);
    }

    /**
     * The plugin's boolean result is passed straight back to the caller.
     */
    @Override
    public boolean thisOnUnbind(Intent intent) {
        IPluginService plugService = mPluginService;
        if (null == plugService) {
            throw new RuntimeException("Unsupported yet");
        }
        return plugService.thisOnUnbind(intent);
    }

    @Override
    public void thisSetForeground(boolean isForeground) {
        IPluginService plugService = mPluginService;
        if (null == plugService) {
            throw new RuntimeException("Unsupported yet");
        }
        plugService.thisSetForeground(isForeground);
    }

    /**
     * The notification and id are handed to the plugin, which decides how foreground state is
     * applied.
     */
    @Override
    public void thisStartForeground(int id, Notification notification) {
        IPluginService plugService = mPluginService;
        if (null == plugService) {
            throw new RuntimeException("Unsupported yet");
        }
        plugService.thisStartForeground(id, notification);
    }

    /**
     * The boolean overload forwards to the plugin's boolean version; the int overload below
     * forwards separately.
     */
    @Override
    public void thisStopForeground(boolean removeNotification) {
        IPluginService plugService = mPluginService;
        if (null == plugService) {
            throw new RuntimeException("Unsupported yet");
        }
        plugService.thisStopForeground(removeNotification);
    }

    @Override
    public void thisStopSelf() {
        IPluginService plugService = mPluginService;
        if (null == plugService) {
            throw new RuntimeException("Unsupported yet");
        }
        plugService.thisStopSelf();
    }

    /**
     * Returns the plugin's result for this start id unchanged.
     */
    @Override
    public boolean thisStopSelfResult(int startId) {
        IPluginService plugService = mPluginService;
        if (null == plugService) {
            throw new RuntimeException("Unsupported yet");
        }
        return plugService.thisStopSelfResult(startId);
    }

    @Override
    public void thisStopForeground(int notificationId) {
        IPluginService plugService = mPluginService;
        if (null == plugService) {
            throw new RuntimeException("Unsupported yet");
        }
        plugService.thisStopForeground(notificationId);
    }

    @Override
    public void thisStopSelf(int startId) {
        IPluginService plugService = mPluginService;
        if (null == plugService) {
            throw new RuntimeException("Unsupported yet");
        }
        plugService.thisStopSelf(startId);
    }

    /**
     * Same unchecked rethrow as in ActivityDelegate: T becomes RuntimeException at the call site
     * and the original exception propagates unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Checked wrapper for failures while binding the plugin service, keeping the original
     * exception as its cause.
     */
    public static class ServiceException extends Exception {
        public ServiceException(String error, Throwable cause) {
            super(error, cause);
        }
    }
}
