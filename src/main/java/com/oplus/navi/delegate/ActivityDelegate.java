/*
 * Turns an Intent sent to a host activity into a running plugin activity. The extras name the
 * plugin class and carry the loaded APK, from which a plugin class loader and a PluginContext are
 * built. loadPluginActivity creates the instance through ActivityLoader and links it to the host.
 * bindPlugin then runs a fixed series of steps that inject host state (window, application,
 * activity info, component, resources, theme, fragments) into the plugin, mostly by reflection on
 * private Activity fields. Each step wraps its failure in ActivityException, and
 * loadPluginActivity catches it, so any failure yields null.
 */
package com.oplus.navi.delegate;

import android.app.Activity;
import android.app.Application;
import android.app.FragmentController;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ContextThemeWrapper;
import android.view.Window;

import com.oplus.navi.ILoadedApk;
import com.oplus.navi.Navi;
import com.oplus.navi.activity.GenActivityDelegate;
import com.oplus.navi.activity.GenIHostActivity;
import com.oplus.navi.activity.IHostActivity;
import com.oplus.navi.activity.IPluginActivity;
import com.oplus.navi.internal.PluginContext;
import com.oplus.navi.internal.PluginRuntime;

import java.lang.reflect.Field;

/**
 * Every bind step reaches the host through getHostActivity(), inherited from GenActivityDelegate,
 * so the host passed to the constructor must be usable before loadPluginActivity runs.
 */
public class ActivityDelegate extends GenActivityDelegate {
    public ActivityDelegate(GenIHostActivity hostActivity, Intent intent) {
        super(hostActivity, intent);
    }

    /**
     * Returns null rather than throwing in each failure case: a missing intent, extras, component
     * or loaded APK, an unusable class, or any exception while binding.
     */
    @Override
    public IPluginActivity loadPluginActivity(Intent intent) {
        IPluginActivity plugActivity = null;
        if (null == intent) {
            Navi.getLogger().g("Failed to loadPluginActivity : null intent");
            return null;
        }
        Bundle extras = intent.getExtras();
        if (null == extras) {
            Navi.getLogger().g("Failed to loadPluginActivity : null extras");
            return null;
        }

        // Only the class name of this ComponentName is used to load the class, but the whole
        // ComponentName is handed to bindPlugin and becomes the plugin's component.
        ComponentName componentName = extras.getParcelable("extra_classname");
        if (null == componentName) {
            Navi.getLogger().g("Failed to loadPluginActivity : null componentName");
            return null;
        }
        Parcelable parcelable = extras.getParcelable("extra_loadedapk");
        if (null == parcelable) {
            Navi.getLogger().g("Failed to loadPluginActivity : null loadedApk");
            return null;
        }
        ILoadedApk loadedApk = ILoadedApk.asLoadedApk(parcelable);
        // The second argument is passed as false here, and the service side passes the same value.
        ClassLoader pluginClassLoader =
                PluginRuntime.getClassLoader(loadedApk, false);
        Navi.getLogger().d("loadPluginActivity : pluginClassLoader="
                + PluginRuntime.dumpClassLoader(pluginClassLoader));
        try {
            String clsName = componentName.getClassName();
            // Loading through the plugin class loader makes the class resolve from the plugin APK;
            // initialize=false defers static initializers until the instance is created.
            Class<?> clazz = Class.forName(clsName, false, pluginClassLoader);
            // getCompat yields null when the class cannot serve as an IPluginActivity, which is
            // handled as a normal failure just below.
            plugActivity = ActivityLoader.getCompat(clazz);
            if (null == plugActivity) {
                Navi.getLogger().g("can not find IPluginActivity to newInstance");
                return null;
            }
            GenIHostActivity hostActivity = getHostActivity();
            // This context wraps the host Activity with the plugin APK path, class loader and
            // loaded APK; bindPlugin later uses it as the plugin's base context and as the source
            // of its resources and theme.
            Context pluginContext = new PluginContext(hostActivity.getActivity(),
                    loadedApk.getApkFilePath(), pluginClassLoader, loadedApk);
            // The host link and onLoadCompleted happen before bindPlugin, so the host already
            // holds the plugin context while the bind steps run.
            plugActivity.attachHost(hostActivity);
            hostActivity.onLoadCompleted(pluginContext);
            bindPlugin(plugActivity, componentName, pluginContext,
                    loadedApk.getApplicationInfo());
            Navi.getLogger().d("loadPluginActivity : " + plugActivity + " @ " + getHostActivity());
        } catch (Exception e) {
            // bindPlugin throws ActivityException without declaring it (via sneakyThrow), so this
            // instanceof test is what separates binding failures from loading or instantiation
            // failures in the message.
            String msg = (e instanceof ActivityException) ?
                    "Failed to bindPlugin for IPluginActivity : " : "Failed to new IPluginActivity : ";
            Navi.getLogger().h(msg, e);
            return null;
        }

        return plugActivity;
    }

    private void attachBaseContext(IPluginActivity plugActivity, Context context)
            throws ActivityException {
        try {
            plugActivity.thisAttachBaseContext(context);
            Navi.getLogger().d("bindPlugin : Success to attachPlugin : " + context);
        } catch (Exception e) {
            throw new ActivityException("Failed to invoke attachBaseContext", e);
        }
    }

    /**
     * Reads the host's private Activity.mActivityInfo and writes the same object into the plugin;
     * the field is looked up on Activity.class, so it works for any Activity subclass, and
     * non-Activity plugins are skipped.
     */
    private void bindActivityInfo(IPluginActivity plugActivity) throws ActivityException {
        try {
            if (!isActivity(plugActivity)) {
                return;
            }
            Field mActivityInfoField = Activity.class.getDeclaredField("mActivityInfo");
            mActivityInfoField.setAccessible(true);
            Object activity = getHostActivity().getActivity();
            ActivityInfo activityInfo = (ActivityInfo) mActivityInfoField.get(activity);
            mActivityInfoField.set(plugActivity, activityInfo);
            Navi.getLogger().d("bindPlugin : Success to bindActivityInfo : " + activityInfo);
        } catch (Exception e) {
            throw new ActivityException("Failed to bindPlugin mActivityInfo", e);
        }
    }

    /**
     * Injects the host's Application into the plugin's private Activity.mApplication; plugins that
     * do not extend Activity are left untouched.
     */
    private void bindApplication(IPluginActivity plugActivity) throws ActivityException {
        try {
            if (!isActivity(plugActivity)) {
                return;
            }
            IHostActivity hostActivity = getHostActivity();
            Application application = hostActivity.getApplication();
            Field mApplicationField = Activity.class.getDeclaredField("mApplication");
            mApplicationField.setAccessible(true);
            mApplicationField.set(plugActivity, application);
            Navi.getLogger().d("bindPlugin : Success to bindApplication : " + application);
        } catch (Exception e) {
            throw new ActivityException("Failed to bindPlugin mApplication", e);
        }
    }

    /**
     * A real Activity receives the component through its private mComponent field, while other
     * implementations receive it through setComponentName; either way bindTheme reads it back
     * later.
     */
    private void bindComponent(IPluginActivity plugActivity, ComponentName componentName)
            throws ActivityException {
        try {
            if (isActivity(plugActivity)) {
                Field mComponentField = Activity.class.getDeclaredField("mComponent");
                mComponentField.setAccessible(true);
                mComponentField.set(plugActivity, componentName);
            } else {
                plugActivity.setComponentName(componentName);
            }
            Navi.getLogger().d("bindPlugin : Success to bindComponent : " + componentName);
        } catch (Exception e) {
            throw new ActivityException("Failed to bindPlugin mWindow", e);
        }
    }

    /**
     * Does nothing below API 23 (M). On newer versions, when the plugin is an Activity and its
     * FragmentController field is non-null, it calls attachHost(null) on it.
     */
    private void bindFragments(IPluginActivity plugActivity) throws ActivityException {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        try {
            if (isActivity(plugActivity)) {
                Field mFragmentsField = Activity.class.getDeclaredField("mFragments");
                mFragmentsField.setAccessible(true);
                FragmentController fragmentController =
                        (FragmentController) mFragmentsField.get(plugActivity);
                if (fragmentController != null) {
                    fragmentController.attachHost(null);
                }
                Navi.getLogger().d("bindPlugin : Success to bindFragments");
            }

        } catch (Exception e) {
            throw new ActivityException("Failed to bindPlugin mFragments", e);
        }
    }

    /**
     * Steps run in a fixed order and the first failure stops the rest. attachBaseContext comes
     * first so the plugin has its context, and bindComponent precedes bindTheme because bindTheme
     * looks up the theme by plugActivity.getComponentName(). Unexpected exceptions are wrapped
     * into ActivityException.
     */
    private void bindPlugin(IPluginActivity plugActivity, ComponentName componentName,
                            Context context, ApplicationInfo applicationInfo) {
        try {
            try {
                attachBaseContext(plugActivity, context);
                bindWindow(plugActivity);
                bindApplication(plugActivity);
                bindActivityInfo(plugActivity);
                bindComponent(plugActivity, componentName);
                bindResources(plugActivity, context);
                bindTheme(plugActivity, context, applicationInfo);
                bindFragments(plugActivity);
            } catch (ActivityException e) {
                throw e;
            } catch (Exception e) {
                throw new ActivityException("Failed to bindPlugin", e);
            }
        } catch (Throwable thrown) {
            // Rethrows the checked ActivityException without declaring it
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Puts the plugin context's Resources into ContextThemeWrapper.mResources on both the plugin
     * and the host. The comparisons are by identity, so an instance that is already present is not
     * rewritten. The plugin side goes through its own accessors, and the host field is set
     * directly by reflection.
     */
    private void bindResources(IPluginActivity plugActivity, Context context) throws ActivityException {
        try {
            Resources resources = context.getResources();
            Field mResourcesField = ContextThemeWrapper.class.getDeclaredField("mResources");
            mResourcesField.setAccessible(true);
            if (resources != plugActivity.getResourcesFromField(mResourcesField)) {
                plugActivity.setResourcesToField(mResourcesField, resources);
            }
            IHostActivity hostActivity = getHostActivity();
            if (resources != hostActivity.superGetResources()) {
                mResourcesField.set(hostActivity, resources);
            }
            Navi.getLogger().d("bindPlugin : Success to bindResources : " + resources);
        } catch (Exception e) {
            throw new ActivityException("Failed to bindPlugin mResources", e);
        }
    }

    /**
     * Resolves one theme id and applies it to both host and plugin, so styles resolve the same way
     * in either.
     */
    private void bindTheme(IPluginActivity plugActivity, Context context,
                           ApplicationInfo applicationInfo) throws ActivityException {
        try {
            ComponentName component = plugActivity.getComponentName();
            ILoadedApk loadedApk = ILoadedApk.from(context);
            int theme = loadedApk.getTheme(component);
            // A negative id means the lookup failed and aborts binding. Zero means no
            // activity-specific theme, so the application's theme is used instead; for example,
            // getTheme returning 0 takes applicationInfo.theme.
            if (theme < 0) {
                throw new IllegalArgumentException("Failed to get Activity theme from " + component);
            } else if (theme == 0) {
                theme = applicationInfo.theme;
                Navi.getLogger().d("bindPlugin: Get application theme:" + theme);
            }
            IHostActivity hostActivity = getHostActivity();
            hostActivity.setTheme(theme);
            plugActivity.setTheme(theme);
            // The id is logged as eight hex digits, e.g. 255 appears as 0x000000ff.
            Navi.getLogger().d("bindPlugin : Success to bindTheme : "
                    + String.format("0x%08x", theme));
        } catch (Exception e) {
            throw new ActivityException("Failed to bindPlugin theme", e);
        }
    }

    /**
     * Makes the plugin the host window's callback, so window events are dispatched to the plugin.
     * A plugin that is a real Activity also gets its private mWindow pointed at the host's window.
     */
    private void bindWindow(IPluginActivity plugActivity) throws ActivityException {
        try {
            IHostActivity hostActivity = getHostActivity();
            Window window = hostActivity.getWindow();
            window.setCallback(plugActivity);
            if (isActivity(plugActivity)) {
                Field mWindowField = Activity.class.getDeclaredField("mWindow");
                mWindowField.setAccessible(true);
                mWindowField.set(plugActivity, window);
            }
            Navi.getLogger().d("bindPlugin : Success to bindWindow : " + window);
        } catch (Exception e) {
            throw new ActivityException("Failed to bindPlugin mWindow", e);
        }
    }

    /**
     * True only for plugins extending android.app.Activity; the reflective steps need this because
     * the fields they touch are declared on Activity.
     */
    private boolean isActivity(IPluginActivity plugActivity) {
        return plugActivity instanceof Activity;
    }

    /**
     * At the call site T is inferred as RuntimeException, so the compiler accepts the throw.
     * Because the cast is erased, the original checked throwable propagates unchanged. It never
     * returns, and the return type only lets callers write "throw sneakyThrow(...)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Checked wrapper for every bind-step failure; the message names the step and the cause keeps
     * the underlying exception.
     */
    public static class ActivityException extends Exception {
        public ActivityException(String error, Throwable cause) {
            super(error, cause);
        }
    }

}
