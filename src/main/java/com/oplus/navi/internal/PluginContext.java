/*
 * Gives a plugin APK its own Context, made of: resources built from the APK file and layered over
 * the host's resources; the plugin's class loader; a subdirectory named after the loaded APK's
 * action name; and a layout inflater that builds views through PluginInflaterFactory. Resources
 * are built in the constructor, and the remaining getters return the stored objects.
 */
package com.oplus.navi.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.LayoutInflater;

import com.oplus.navi.ILoadedApk;
import com.oplus.navi.IPluginContext;
import com.oplus.navi.activity.IHostActivity;

public class PluginContext extends PluginSubDirContext implements IPluginContext {
    private final Resources mResources;
    private final ClassLoader mClassloader;
    private final ILoadedApk mLoadedApk;
    private LayoutInflater mLayoutInflater = null;
    public PluginContext(Context context,
                         String apkPath,
                         ClassLoader classLoader,
                         ILoadedApk loadedApk
    ) {
        super(context);
        this.mClassloader = classLoader;
        this.mLoadedApk = loadedApk;
        // Resources are built right away, so constructing this context for an APK the package
        // manager cannot parse throws RuntimeException.
        this.mResources = createResources(apkPath, context);
    }

    private Resources createResources(String apkPath, Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_META_DATA);
        if (packageInfo == null) {
            throw new RuntimeException("PackageInfo META_DATA not found");
        }

        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
        // Pointing both source paths at the archive lets the package manager build resources from
        // an APK that is not installed.
        applicationInfo.publicSourceDir = apkPath;
        applicationInfo.sourceDir = apkPath;

        try {
            Resources res = pm.getResourcesForApplication(applicationInfo);
            Resources superRes = getHostResources(context);
            return new PluginResources(superRes, res);
        } catch (PackageManager.NameNotFoundException exception) {
            throw new RuntimeException(exception);
        }
    }

    private Resources getHostResources(Context context) {
        if (context instanceof IHostActivity) {
            return ((IHostActivity) context).superGetResources();
        } else {
            return context.getResources();
        }
    }

    @Override
    public AssetManager getAssets() {
        // Assets come from the combined plugin resources, not from the host context.
        return mResources.getAssets();
    }

    @Override
    public ClassLoader getClassLoader() {
        return mClassloader;
    }

    @Override
    public String getSubDirName() {
        return "Plugin_" + mLoadedApk.getActionName();
    }

    @Override
    public ILoadedApk getLoadedApk() {
        return mLoadedApk;
    }

    @Override
    public Resources getResources() {
        return mResources;
    }

    @Override
    public Resources.Theme getTheme() {
        // Returns a new theme on each call, so changes made to one returned theme do not show up
        // in the next.
        return mResources.newTheme();
    }

    @Override
    public Object getSystemService(String name) {
        if (LAYOUT_INFLATER_SERVICE.equals(name)) {
            // The inflater is cloned from the host's once and cached, so later calls return the
            // same instance with its factory in place.
            if (mLayoutInflater == null) {
                LayoutInflater host = (LayoutInflater) super.getSystemService(name);
                if (host != null) {
                    mLayoutInflater = host.cloneInContext(this);
                }

                // A clone copies the factories of the inflater it came from, so this check skips
                // installing a second PluginInflaterFactory.
                if (!(mLayoutInflater.getFactory2() instanceof PluginInflaterFactory)) {
                    mLayoutInflater.setFactory2(new PluginInflaterFactory(this, host));
                }
            }
            return mLayoutInflater;
        }
        return super.getSystemService(name);
    }
}
