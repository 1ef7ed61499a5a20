/*
 * Resolves a plugin for an action and turns it into a live plugin object with its own class loader
 * and context. load is the entry point. It refuses the main thread, looks up PluginInfo locally or
 * remotely in an order chosen by preferAssets, checks the provider authority rule, then hands off
 * to loadPlugin. loadPlugin checks the APK file, builds the odex and native-lib paths, unpacks
 * native libs on API 24+, creates the class loader, and instantiates and verifies the plugin
 * class. It then registers the result with PluginInfoManager and, when an authority is given, with
 * the content provider machinery. Any exception in load ends as a LoadResult with null plugin
 * data.
 */
package com.oplus.navi.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import com.oplus.navi.ILoadedApk;
import com.oplus.navi.IPlugin;
import com.oplus.navi.Navi;
import com.oplus.navi.component.ComponentProxyException;
import com.oplus.navi.ipc.PluginInfo;
import com.oplus.navi.utils.ConcurrentUtils;
import com.oplus.navi.utils.FBEUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

class PluginLoadCore {

    private final Context mContext;
    /**
     * Remote lookup source for queryPlugin, and also handed to PluginUncaught.setup once load
     * finds a plugin.
     */
    private final PluginLoadRemote mLoadRemote;

    public PluginLoadCore(Context context, PluginLoadRemote loadRemote) {
        mContext = context;
        mLoadRemote = loadRemote;
    }

    /**
     * Counts dependencies whose type is exactly "compileOnly"; verifyPlugin requires at least one.
     * Example: types [implementation, compileOnly, compileOnly] give 2, and an empty list gives 0.
     */
    private int getCompileOnlys(List<PluginDependency> dependencies) {
        int compileOnlys = 0;
        for (PluginDependency dependency : dependencies) {
            if ("compileOnly".equals(dependency.getDependency())) {
                compileOnlys += 1;
            }
        }
        return compileOnlys;
    }

    private PluginInfo getLocalPluginInfo(String action) {
        try {
            // Waits for Navi's plugin-loaded signal before reading local info. If the wait is
            // interrupted, that is only logged and the lookup still runs, possibly before the
            // signal.
            Navi.waitPluginLoadedSignal();
        } catch (InterruptedException e) {
            Navi.getLogger().h("Failed to await" , e);
        }

        return PluginInfoManager.getInstance().getLocalPluginInfo(action);
    }

    private LoadResult loadPlugin(PluginInfo pluginInfo, String hostContainerAuthority) throws PluginNotFoundException {

        // Thread CPU time, not wall time, so time spent blocked on I/O or waiting is not counted
        // in the logged duration.
        long start = SystemClock.currentThreadTimeMillis();

        try {
            try {
                Navi.getLogger().d("loadPlugin : pluginInfo=" + pluginInfo);

                // A failed lookup in queryPlugin arrives here as null and becomes
                // PluginNotFoundException.
                if (pluginInfo == null) {
                    throw new PluginNotFoundException("Plugin not found");
                }

                final String pluginName = pluginInfo.getApkName();
                final String pluginZipPath = pluginInfo.getApkPath();

                // getApkPath names a directory and getApkName the file inside it, so the APK is
                // pluginDir/pluginName.
                File pluginDir = new File(pluginZipPath);
                File pluginFile = new File(pluginDir, pluginName);

                Navi.getLogger().d("loadPlugin : pluginDir=" + pluginDir);
                Navi.getLogger().d("loadPlugin : pluginFile=" + pluginFile);

                if (!pluginFile.exists()) {
                    throw new PluginNotFoundException("Plugin not exist");
                }

                // The odex directory name changes whenever the APK's modification time changes.
                // Example: "demo.apk" with lastModified 1000 gives "demo" + "_" +
                // Long.toString(1000, 36) = "demo_rs".
                final String odexName = pluginName.replace(".apk", "") + "_" + Long.toString(pluginFile.lastModified(), 36);

                File odexDir = new File(pluginDir, odexName);
                Navi.getLogger().d("loadPlugin : odexDir=" + odexDir);

                Context context = mContext;
                // Before the user unlocks, credential-encrypted storage cannot be used, so on API
                // 24+ the lib root moves to device-protected storage; below 24 the normal context
                // is kept.
                if (false == FBEUtils.isUserUnlocked(context)) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        context = context.createDeviceProtectedStorageContext();
                    }
                }

                File libParent = context.getDir("lib", Context.MODE_PRIVATE);
                String libRoot = libParent.getAbsolutePath();

                // Reads the hidden ApplicationInfo.primaryCpuAbi by reflection to get the host
                // app's ABI. If the field does not exist, the NoSuchFieldException is wrapped as
                // PluginNotFoundException by the inner catch.
                Field primaryCpuAbi = ApplicationInfo.class.getDeclaredField("primaryCpuAbi");
                Object ro = primaryCpuAbi.get(context.getApplicationInfo());

                // Falls back to the device's most preferred ABI when the app has no recorded
                // primary ABI.
                String CPU_ABI = Build.SUPPORTED_ABIS[0];
                if (null != ro) {
                    CPU_ABI = ro.toString();
                }

                Navi.getLogger().d("the CPU_ABI of application is : " + CPU_ABI);

                // Example: libRoot "/x/app_lib", action "demo" and ABI "arm64-v8a" give
                // "/x/app_lib/Plugin_demo/arm64-v8a", one lib directory per action and ABI.
                final String pluginLib = libRoot + "/Plugin_" + pluginInfo.getAction() + "/" + CPU_ABI;

                if (Build.VERSION.SDK_INT >= 24) {
                    final String cpuAbi = CPU_ABI;
                    // The first lambda classifies each entry name. A ".so" whose path contains the
                    // chosen ABI is SUITABLE_ABI_APK, any other ".so" is WRONG_ABI_APK, and
                    // anything else is NO_SO_APK. For example, "lib/arm64-v8a/libx.so" with ABI
                    // arm64-v8a is suitable. The second lambda maps a situation to a boolean that
                    // is true only for WRONG_ABI_APK. A false overall result aborts loading.
                    boolean successd = PluginApkUnzip.unZipEntryFile(pluginName, pluginZipPath, pluginLib,
                            entryName -> {
                                if (entryName.endsWith(".so")) {
                                    // Means that this is a so lib file.
                                    if (entryName.contains(cpuAbi)) {
                                        //  Means that the so lib file matches this situation.
                                        return PluginApkUnzip.Situation.SUITABLE_ABI_APK;
                                    }
                                    return PluginApkUnzip.Situation.WRONG_ABI_APK;
                                }
                                return PluginApkUnzip.Situation.NO_SO_APK;
                            },
                            situation -> {
                                boolean needUnZip;
                                switch (situation) {
                                    case SUITABLE_ABI_APK: {
                                        needUnZip = false;
                                        break;
                                    }
                                    case WRONG_ABI_APK: {
                                        needUnZip = true;
                                        break;
                                    }
                                    default: {
                                        needUnZip = false;
                                        Navi.getLogger().d("No need to unzip Apk, there is no so file in Apk.");
                                        break;
                                    }
                                }

                                return needUnZip;
                            });
                    if (!successd) {
                        throw new PluginNotFoundException("Apk dismatch!");
                    }
                }

                final String pluginFilePath = pluginFile.getAbsolutePath();
                final String pluginOptimizedDirectory = odexDir.getAbsolutePath();

                ApplicationInfo pluginAppInfo = pluginInfo.getApplicationInfo();

                // Collects the APK path, odex directory, native lib directory, ApplicationInfo and
                // declared components in one object, which both the class loader and the plugin
                // context below are built from.
                ILoadedApk pluginLoadedApk = new PluginLoadedApk(pluginFilePath, pluginOptimizedDirectory, pluginLib, pluginAppInfo);
                pluginLoadedApk.setActionName(pluginInfo.getAction());
                pluginLoadedApk.setActivities(pluginInfo.getActivities());
                pluginLoadedApk.setServices(pluginInfo.getServices());
                pluginLoadedApk.setProviders(pluginInfo.getProviders());

                Navi.getLogger().d("loadPlugin : pluginLoadedApk=" + pluginLoadedApk);

                ClassLoader pluginClassLoader = PluginRuntime.getClassLoader(pluginLoadedApk, false);

                Navi.getLogger().d("loadPlugin : pluginClassLoader=" + PluginRuntime.dumpClassLoader(pluginClassLoader));

                if (pluginClassLoader == null) {
                    throw new PluginNotFoundException("Failed to create plugin classloader");
                }

                // Built on mContext, not on the possibly device-protected context used only to
                // locate the lib root.
                Context pluginContext = new PluginContext(mContext, pluginLoadedApk.getApkFilePath(), pluginClassLoader, pluginLoadedApk);

                Navi.getLogger().d("loadPlugin : pluginContext=" + pluginContext);

                // initialize=true runs the plugin class's static initializers inside the plugin
                // class loader. A missing class becomes PluginNotFoundException through the inner
                // catch.
                Class<?> rawClass = Class.forName(pluginInfo.getClassName(), true, pluginClassLoader);
                Navi.getLogger().d("loadPlugin : rawClass=" + rawClass.getClassLoader());
                Navi.getLogger().d("loadPlugin : IPlugin=" + IPlugin.class.getClassLoader());

                // getCompat wraps the raw class. A null instance aborts the load, and isLegacy
                // decides whether verifyPlugin checks dependencies.
                PluginCompat pluginCompat = PluginLoader.getCompat(rawClass);
                IPlugin pluginObj = pluginCompat.getPlugin();
                if (pluginObj == null) {
                    throw new PluginNotFoundException("Failed to new instance for plugin object");
                }

                this.verifyPlugin(pluginCompat, pluginInfo);

                Navi.getLogger().d("loadPlugin : pluginObj=" + pluginObj + " @ " + (pluginCompat.isLegacy()? "legacy" : "1.1.3"));

                LoadResult loadResult = new LoadResult(
                        pluginInfo.getAction(),
                        new PluginData(pluginObj, pluginContext)
                );

                Navi.getLogger().d("Success to load plugin : " + pluginInfo);

                // Registration happens only after verifyPlugin has passed, so a plugin that fails
                // verification never reaches PluginInfoManager.
                PluginInfoManager.getInstance().addPluginApkInfo(loadResult);

                // The authority is stored on the provider manager before its host URI is read for
                // the query. The Bundle overload of query exists only from API 26, so older
                // devices skip it. URI parsing is delegated to the manager in either case.
                if (null != hostContainerAuthority) {
                    PluginContentProviderManager.getInstance().setContainerAuthority(hostContainerAuthority);

                    if (Build.VERSION.SDK_INT >= 26) {
                        Bundle pluginLoadedBundle = new Bundle();
                        pluginLoadedBundle.putString("query_local_query_method", "query_load_plugin_content_provider");
                        pluginLoadedBundle.putParcelable("plugin_info", pluginInfo);
                        pluginLoadedBundle.putString("plugin_lib_path", pluginLib);
                        mContext.getContentResolver().query(Uri.parse(PluginContentProviderManager.getInstance().getHostContentProviderAuthorityUri()), null, pluginLoadedBundle, null);
                    }

                    UriConverter.setUriParseDelegate(PluginContentProviderManager.getInstance());
                }


                String actionName = pluginInfo.getAction();
                long end = SystemClock.currentThreadTimeMillis();
                Navi.getLogger().d("Action : [" + actionName + "] loadPlugin timeConsume is : " + (end - start) + " ms");

                return loadResult;

            } catch (ClassNotFoundException | IllegalAccessException | InstantiationException | NoSuchFieldException throwable) {
                throw new PluginNotFoundException("Failed to new plugin instance.", throwable);
            }
        } catch (Throwable throwable) {
            String actionName = (pluginInfo != null ? pluginInfo.getAction() : "Unknown");
            long end = SystemClock.currentThreadTimeMillis();
            Navi.getLogger().d("Action : [" + actionName + "] loadPlugin timeConsume is : " + (end - start) + " ms");
            throw throwable;
        }
    }

    /**
     * With preferAssets, local info is tried first and the remote source only if it yields null;
     * without it, the order is reversed. A null from both sources is returned as is.
     */
    private PluginInfo queryPlugin(String action, boolean preferAssets) {

        long start = SystemClock.currentThreadTimeMillis();

        Navi.getLogger().d("queryPlugin : queryPlugin=" + action);

        PluginInfo pluginInfo = null;
        if (preferAssets) {
            pluginInfo = getLocalPluginInfo(action);
            if (pluginInfo == null) {
                pluginInfo = mLoadRemote.queryPlugin(action);
            }
        }
        else {
            pluginInfo = mLoadRemote.queryPlugin(action);
            if (pluginInfo == null) {
                pluginInfo = getLocalPluginInfo(action);
            }
        }

        long end = SystemClock.currentThreadTimeMillis();
        long gap = end - start;

        Navi.getLogger().d("Action : [" + action + "] queryPlugin : end" + " ("+ gap + " ms)");

        return pluginInfo;
    }

    /**
     * Legacy plugins and plugins with a null dependency list pass unchecked. Otherwise at least
     * one compileOnly dependency is required.
     */
    private void verifyPlugin(PluginCompat pluginCompat, PluginInfo pluginInfo) throws PluginNotFoundException {
        if (pluginCompat.isLegacy()) {
            Navi.getLogger().u("Skip to verify PluginInfo : isLegacy");
            return;
        }

        List<PluginDependency> dependencies = pluginInfo.getDependencies();
        if (dependencies == null) {
            Navi.getLogger().u("Skip to verify PluginInfo : dependencies null");
            return;
        }

        int emptyCompileOnlys = this.getCompileOnlys(dependencies);
        // An empty dependency list also arrives here with 0 and fails, unlike a null list, which
        // is skipped above.
        if (emptyCompileOnlys == 0) {
            throw new PluginNotFoundException("No compileOnly metadata in plugin app, please build plugin app with record plugin.");
        }

        Navi.getLogger().d("Success to verify PluginInfo.");
    }

    public LoadResult load(String action, final boolean preferAssets, String hostContainerAuthority) {

        Navi.getLogger().d( "load : " + action);

        try {
            // Loading does file, unzip and reflection work, so it is rejected on the main thread.
            // The thrown exception is caught below and yields the null-data result.
            if (ConcurrentUtils.isMainThread()) {
                throw new IllegalAccessException("Must be called from the work thread, current is " + Thread.currentThread().getName());
            }

            PluginInfo pluginInfo = queryPlugin(action, preferAssets);
            if (pluginInfo != null) {
                PluginUncaught.setup(mLoadRemote, action);
                // A plugin that declares any provider needs a host container authority. Without
                // one, the load stops before loadPlugin.
                if (pluginInfo.getProviders().size() != 0 && null == hostContainerAuthority) {
                    throw new ComponentProxyException("Must input hostContainerAuthority!");
                }
            }

            return loadPlugin(pluginInfo, hostContainerAuthority);
        } catch (Exception e) {
            Navi.getLogger().h("Action : [" + action + "] Failed to load plugin", e);
            if (e.getCause() != null) {
                Navi.getLogger().h("Failed cause", e.getCause());
            }
        }

        // Every caught failure falls through to this result carrying the action and no plugin
        // data.
        return new LoadResult(action, null);
    }
}
