package com.oplus.navi;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.Parcelable;

import java.util.List;

/**
 * A loaded plugin APK: its paths, application info and components.
 */
public interface ILoadedApk {

    /**
     * The loaded APK a parcel carries (an extra of a container component's intent), or null.
     */
    static ILoadedApk asLoadedApk(Parcelable parcelable) {
        return parcelable instanceof ILoadedApk ? (ILoadedApk) parcelable : null;
    }

    /**
     * The loaded APK of a plugin context, looking through context wrappers, or null.
     */
    static ILoadedApk from(Context context) {
        while (context != null) {
            if (context instanceof IPluginContext) {
                return ((IPluginContext) context).getLoadedApk();
            }
            if (!(context instanceof ContextWrapper)) {
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    String getActionName();

    String getApkFilePath();

    ApplicationInfo getApplicationInfo();

    int getLaunchMode(String className);

    String getLibraryPath();

    String getOdexPath();

    List<ServiceInfo> getService();

    int getTheme(ComponentName component);

    boolean isExcludeFromRecents(String className);

    void setActionName(String actionName);

    void setActivities(List<ActivityInfo> activities);

    void setProviders(List<ProviderInfo> providers);

    void setServices(List<ServiceInfo> services);

    Parcelable asParcelable();
}
