/*
 * Holds what a loaded plugin APK needs at run time and carries it across binder as a Parcelable.
 * Its file, odex and library paths, action name and ApplicationInfo sit in one Bundle, and its
 * activity, service and provider infos sit in lists. The Bundle keys are the ApkData constant
 * names. Activity lookups scan the list by class name, use the first match and fall back to -1 or
 * false. writeToParcel and the Parcel constructor must keep the same order: bundle, activities,
 * services, providers.
 */
package com.oplus.navi.internal;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.oplus.navi.ILoadedApk;
import com.oplus.navi.ipc.ParcelHelper;

import java.util.ArrayList;
import java.util.List;

public class PluginLoadedApk implements Parcelable, ILoadedApk {
    public static final Parcelable.Creator<PluginLoadedApk> CREATOR = new Parcelable.Creator<PluginLoadedApk>() {
        @Override
        public PluginLoadedApk createFromParcel(Parcel parcel) {
            return new PluginLoadedApk(parcel);
        }

        @Override
        public PluginLoadedApk[] newArray(int i) {
            return new PluginLoadedApk[i];
        }
    };
    private final List<ActivityInfo> mActivities;
    private final Bundle mData;
    private final List<ProviderInfo> mProviders;
    private final List<ServiceInfo> mServices;

    /**
     * The constant names are used as Bundle keys. ACTION_NAME is filled only by setActionName,
     * never by the constructors.
     */
    public enum ApkData {
        APK_PATH,
        ODEX_PATH,
        LIBRARY_PATH,
        ACTION_NAME,
        APPLICATION_INFO
    }

    private static Bundle loadBundleFromParams(String apkPath, String odexPath, String librarySearchPath, ApplicationInfo info) {
        Bundle data = new Bundle();
        data.putString(ApkData.APK_PATH.name(), apkPath);
        data.putString(ApkData.ODEX_PATH.name(), odexPath);
        data.putString(ApkData.LIBRARY_PATH.name(), librarySearchPath);
        data.putParcelable(ApkData.APPLICATION_INFO.name(), info);
        return data;
    }

    @Override
    public String getActionName() {
        return this.mData.getString(ApkData.ACTION_NAME.name());
    }

    public List<ActivityInfo> getActivities() {
        // Returns a copy, so callers can't alter the stored list; getService below returns the
        // stored list itself.
        return new ArrayList<>(this.mActivities);
    }

    @Override
    public String getApkFilePath() {
        return this.mData.getString(ApkData.APK_PATH.name());
    }

    @Override
    public ApplicationInfo getApplicationInfo() {
        return (ApplicationInfo) this.mData.getParcelable(ApkData.APPLICATION_INFO.name());
    }

    @Override
    public int getLaunchMode(String name) {
        for (ActivityInfo info : this.mActivities) {
            if (info.name.equals(name)) {
                return info.launchMode;
            }
        }
        // Returns -1 when no activity has this class name.
        return -1;
    }

    @Override
    public String getLibraryPath() {
        return this.mData.getString(ApkData.LIBRARY_PATH.name());
    }

    @Override
    public String getOdexPath() {
        return this.mData.getString(ApkData.ODEX_PATH.name());
    }

    public List<ProviderInfo> getProviders() {
        return new ArrayList<>(this.mProviders);
    }

    @Override
    public List<ServiceInfo> getService() {
        // Returns the live list, unlike getServices.
        return this.mServices;
    }

    public List<ServiceInfo> getServices() {
        return new ArrayList<>(this.mServices);
    }

    @Override
    public int getTheme(ComponentName proxy) {
        for (ActivityInfo info : this.mActivities) {
            if (info.name.equals(proxy.getClassName())) {
                return info.theme;
            }
        }
        return -1;
    }

    @Override
    public boolean isExcludeFromRecents(String className) {
        for (ActivityInfo info : this.mActivities) {
            if (info.name.equals(className)) {
                // Tests bit 32 (0x20) of the first matching activity's flags. A class name with no
                // matching activity gives false.
                if ((info.flags & 32) != 0) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public void setActionName(String actionName) {
        this.mData.putString(ApkData.ACTION_NAME.name(), actionName);
    }

    @Override
    public void setActivities(List<ActivityInfo> activities) {
        // Appends rather than replaces, as do setProviders and setServices. A second call keeps
        // the earlier entries and may add duplicates.
        this.mActivities.addAll(activities);
    }

    @Override
    public void setProviders(List<ProviderInfo> providers) {
        this.mProviders.addAll(providers);
    }

    @Override
    public void setServices(List<ServiceInfo> service) {
        this.mServices.addAll(service);
    }

    @Override
    public String toString() {
        return "PluginLoadedApk {" + getApkFilePath() + " }";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order must match the reads in the Parcel constructor.
        out.writeBundle(this.mData);
        ParcelHelper.writeParcelableList(out, this.mActivities, flags);
        ParcelHelper.writeParcelableList(out, this.mServices, flags);
        ParcelHelper.writeParcelableList(out, this.mProviders, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private PluginLoadedApk(Bundle data) {
        this.mData = new Bundle();
        this.mActivities = new ArrayList<>();
        this.mServices = new ArrayList<>();
        this.mProviders = new ArrayList<>();
        // putAll copies the entries into a new Bundle, so later setActionName calls do not touch
        // the caller's Bundle.
        this.mData.putAll(data);
    }

    private PluginLoadedApk(Parcel in) {
        // The class loader is given so that Parcelable values inside the Bundle, such as
        // ApplicationInfo, can be rebuilt.
        this(in.readBundle(PluginLoadedApk.class.getClassLoader()));
        ParcelHelper.readParcelableList(in, this.mActivities);
        ParcelHelper.readParcelableList(in, this.mServices);
        ParcelHelper.readParcelableList(in, this.mProviders);
    }

    public PluginLoadedApk(String apkFilePath, String odexPath, String librarySearchPath, ApplicationInfo info) {
        this(loadBundleFromParams(apkFilePath, odexPath, librarySearchPath, info));
    }

    @Override
    public Parcelable asParcelable() {
        return this;
    }
}
