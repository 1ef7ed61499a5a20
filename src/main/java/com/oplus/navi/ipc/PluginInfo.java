/*
 * Holds the description of one plugin and carries it across processes as a Parcelable. Fixed
 * identity strings (action, APK path and name, class, signature digest) live in mData under
 * KeyInfo names. Runtime fields (application info, dependencies, load state, crash count) live in
 * mExtensionData under KeyInfoEx names, and activities, services and providers are kept in three
 * ComponentList instances. writeToParcel and the Parcel constructor must handle these pieces in
 * the same order. dump and toString render the same key data as "KEY = value" lines.
 */
package com.oplus.navi.ipc;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.oplus.navi.internal.LoadState;
import com.oplus.navi.internal.PluginDependencies;
import com.oplus.navi.internal.PluginDependency;
import com.oplus.navi.utils.IStringList;
import com.oplus.navi.utils.StringList;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class PluginInfo implements Parcelable {
    /**
     * Rebuilds instances through the private Parcel constructor, whose reads mirror writeToParcel.
     */
    public static final Creator<PluginInfo> CREATOR;

    private final Bundle mData;
    private final Bundle mExtensionData;
    private final ComponentList<ActivityInfo> mActivities;
    private final ComponentList<ServiceInfo> mServices;
    private final ComponentList<ProviderInfo> mProviders;

    static {
        CREATOR = new Creator<PluginInfo>() {
            @Override
            public PluginInfo createFromParcel(Parcel source) {
                return new PluginInfo(source);
            }

            @Override
            public PluginInfo[] newArray(int size) {
                return new PluginInfo[size];
            }
        };
    }

    /**
     * Copies the known "plugin_info_*" entries of the given bundle into the two internal bundles
     * under enum names, and starts every plugin at load state IDLE with a crash count of "0". An
     * entry missing from the input is stored as a null mapping.
     */
    public PluginInfo(final Bundle bundle) {
        mData = new Bundle();
        mExtensionData = new Bundle();
        mActivities = new ComponentList<>("Activity");
        mServices = new ComponentList<>("Service");
        mProviders = new ComponentList<>("Provider");

        mData.clear();
        mData.putString(KeyInfo.ACTION_NAME.name(), bundle.getString("plugin_info_action"));
        mData.putString(KeyInfo.APK_PATH.name(), bundle.getString("plugin_info_path"));
        mData.putString(KeyInfo.APK_NAME.name(), bundle.getString("plugin_info_name"));
        mData.putString(KeyInfo.CLASS_NAME.name(), bundle.getString("plugin_info_class"));
        mData.putString(KeyInfo.SIG_SHA256.name(), bundle.getString("plugin_info_signature"));
        mExtensionData.putParcelable(KeyInfoEx.DEPENDENCIES.name(), bundle.getParcelable("plugin_info_dependencies"));
        mExtensionData.putParcelable(KeyInfoEx.APPLICATION_INFO.name(), bundle.getParcelable("plugin_info_appinfo"));
        mExtensionData.putString(KeyInfoEx.LOAD_STATE.name(), LoadState.IDLE.name());
        mExtensionData.putString(KeyInfoEx.CRASH_COUNT.name(), String.valueOf(0));
    }

    /**
     * Reads in the order writeToParcel writes: one string per KeyInfo constant, then the activity,
     * service and provider lists, then the extension bundle, which is merged into the empty
     * mExtensionData.
     */
    private PluginInfo(final Parcel source) {
        mData = new Bundle();
        mExtensionData = new Bundle();
        mActivities = new ComponentList<>("Activity");
        mServices = new ComponentList<>("Service");
        mProviders = new ComponentList<>("Provider");

        loadFromParcel(source);

        ParcelHelper.readParcelableList(source, mActivities);
        ParcelHelper.readParcelableList(source, mServices);
        ParcelHelper.readParcelableList(source, mProviders);
        // Passes this class's loader so the Parcelable values inside the bundle, such as the
        // dependency holder, can be unmarshalled.
        mExtensionData.putAll(source.readBundle(PluginInfo.class.getClassLoader()));
    }

    /**
     * A null list is ignored; elements are appended, so adding the same list twice keeps
     * duplicates.
     */
    public void addActivities(final List<ActivityInfo> activityInfos) {
        if (activityInfos != null) {
            mActivities.addAll(activityInfos);
        }
    }

    /**
     * Stores the new count back as a decimal string, e.g. a stored "2" becomes "3".
     */
    public void addCrashRecord() {
        mExtensionData.putString(KeyInfoEx.CRASH_COUNT.name(), String.valueOf(getCrashCount() + 1));
    }

    public void addProviders(final List<ProviderInfo> providerInfos) {
        if (providerInfos != null) {
            mProviders.addAll(providerInfos);
        }
    }

    public void addServices(final List<ServiceInfo> serviceInfos) {
        if (serviceInfos != null) {
            mServices.addAll(serviceInfos);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Prints each visible KeyInfo entry, then every KeyInfoEx entry, then the three component
     * lists, each line prefixed with indent; SIG_SHA256 is skipped because its isShow is false.
     */
    public void dump(final PrintWriter pw, final String indent) {
        for (final KeyInfo info : KeyInfo.values()) {
            if (!info.isShow()) {
                continue;
            }
            for (String content : getDataContent(info)) {
                pw.println(indent + content);
            }
        }
        for (final KeyInfoEx info : KeyInfoEx.values()) {
            for (String content : getExtensionDataContent(info)) {
                pw.println(indent + content);
            }
        }

        mActivities.dump(pw, indent);
        mServices.dump(pw, indent);
        mProviders.dump(pw, indent);
    }

    private List<String> getDataContent(final KeyInfo info) {
        final String name = info.name();
        final StringList contents = getDataStrings(mData, name, info.getBundleClass());
        return toKeyValueContents(name, contents);
    }

    /**
     * Reads the value with the getter that matches clazz; any other class yields null. An
     * IStringList value expands into its own entries, any other non-null value becomes one entry
     * from toString, and a missing value becomes the single entry "?".
     */
    private StringList getDataStrings(final Bundle bundle, final String name, final Class<?> clazz) {
        Object extra = null;
        if (Objects.equals(clazz, Parcelable.class)) {
            extra = bundle.getParcelable(name);
        } else if (Objects.equals(clazz, String.class)) {
            extra = bundle.getString(name);
        }

        if (extra instanceof IStringList) {
            return ((IStringList) extra).asStringList();
        } else if (extra != null) {
            return StringList.singletonList(extra.toString());
        }
        return StringList.singletonList("?");
    }

    private List<String> getExtensionDataContent(final KeyInfoEx info) {
        final String name = info.name();
        final StringList contents = getDataStrings(mExtensionData, name, info.getBundleClass());
        return toKeyValueContents(name, contents);
    }

    public String getAction() {
        return mData.getString(KeyInfo.ACTION_NAME.name());
    }

    /**
     * Returns a new list on each call, so callers can change it without touching the stored list;
     * the ComponentInfo objects themselves are shared.
     */
    public List<ActivityInfo> getActivities() {
        return new ArrayList<>(mActivities);
    }

    public String getApkName() {
        return mData.getString(KeyInfo.APK_NAME.name());
    }

    public String getApkPath() {
        return mData.getString(KeyInfo.APK_PATH.name());
    }

    public ApplicationInfo getApplicationInfo() {
        return mExtensionData.getParcelable(KeyInfoEx.APPLICATION_INFO.name());
    }

    public String getClassName() {
        return mData.getString(KeyInfo.CLASS_NAME.name());
    }

    /**
     * An absent entry reads as "0" and parses to 0.
     */
    public int getCrashCount() {
        return Integer.parseInt(mExtensionData.getString(KeyInfoEx.CRASH_COUNT.name(), String.valueOf(0)));
    }

    /**
     * Returns null, not an empty list, when no dependency holder was stored.
     */
    public List<PluginDependency> getDependencies() {
        final PluginDependencies value = mExtensionData.getParcelable(KeyInfoEx.DEPENDENCIES.name());
        if (value != null) {
            return value.get();
        }
        return null;
    }

    /**
     * Falls back to UNKNOWN when the stored name is absent, empty, or not the name of a LoadState
     * constant.
     */
    public LoadState getLoadState() {
        try {
            final String stateName = mExtensionData.getString(KeyInfoEx.LOAD_STATE.name());
            if (!TextUtils.isEmpty(stateName)) {
                return LoadState.valueOf(stateName);
            }
        } catch (IllegalArgumentException e) {
            // ignore exception
        }
        return LoadState.UNKNOWN;
    }

    public List<ProviderInfo> getProviders() {
        return new ArrayList<>(mProviders);
    }

    public List<ServiceInfo> getServices() {
        return new ArrayList<>(mServices);
    }

    public String getSigSha256() {
        return mData.getString(KeyInfo.SIG_SHA256.name());
    }

    /**
     * Reads exactly one string per KeyInfo constant in enum order; null or empty strings are not
     * stored, so their getters return null after the round trip.
     */
    private void loadFromParcel(Parcel source) {
        mData.clear();
        for (final KeyInfo key : KeyInfo.values()) {
            final String result = ParcelHelper.readStringSafe(source);
            if (!TextUtils.isEmpty(result)) {
                mData.putString(key.name(), result);
            }
        }
    }

    /**
     * A singleton list with one entry gives one line such as "APK_NAME = demo.apk". Any other
     * list, including a one-entry list that is not a singleton, gives a count line such as
     * "DEPENDENCIES = 2" followed by each entry indented by two spaces.
     */
    private List<String> toKeyValueContents(final String key, final StringList value) {
        if (value.size() == 1 && value.isSingletonList()) {
            return Collections.singletonList(toKeyValueContent(key, value.get(0)));
        } else {
            List<String> contents = new ArrayList<>();
            contents.add(toKeyValueContent(key, String.valueOf(value.size())));
            for (String content : value) {
                contents.add("  " + content);
            }
            return contents;
        }
    }

    private String toKeyValueContent(final String key, final String value) {
        return key + " = " + value;
    }

    /**
     * Stores the constant's name, which getLoadState turns back into a constant with valueOf.
     */
    public void setLoadState(final LoadState state) {
        mExtensionData.putString(KeyInfoEx.LOAD_STATE.name(), state.name());
    }

    /**
     * Each key contributes its line list in List.toString form, e.g. "[ACTION_NAME = x], ", while
     * the component lists are reported only by their sizes.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PluginInfo {");
        for (final KeyInfo info : KeyInfo.values()) {
            if (!info.isShow()) {
                continue;
            }
            builder.append(getDataContent(info));
            builder.append(", ");
        }
        for (final KeyInfoEx info : KeyInfoEx.values()) {
            builder.append(getExtensionDataContent(info));
            builder.append(", ");
        }
        builder.append("mActivities=").append(mActivities.size());
        builder.append(", mServices=").append(mServices.size());
        builder.append(", mProviders=").append(mProviders.size());
        builder.append("}");

        return builder.toString();
    }

    /**
     * The order of these steps is the wire format read by the Parcel constructor; reordering
     * KeyInfo constants or moving a step changes what the reading side gets.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        for (final KeyInfo key : KeyInfo.values()) {
            ParcelHelper.writeStringSafe(dest, mData.getString(key.name()));
        }
        ParcelHelper.writeParcelableList(dest, mActivities, flags);
        ParcelHelper.writeParcelableList(dest, mServices, flags);
        ParcelHelper.writeParcelableList(dest, mProviders, flags);
        dest.writeBundle(mExtensionData);
    }

    public static class ComponentList<T extends ComponentInfo> extends ArrayList<T> {

        private final String mComponentType;

        public ComponentList(final String componentType) {
            mComponentType = componentType;
        }

        /**
         * Forms the plural for dump headers: "Activity" becomes "Activities", "Service" becomes
         * "Services".
         */
        private String getPlural(String type) {
            if (type.endsWith("y")) {
                return type.substring(0, type.length() - 1) + "ies";
            }
            return type + "s";
        }

        public void dump(final PrintWriter pw, final String indent) {
            pw.println(indent + getPlural(mComponentType) + " = " + size());
            final String newIndent = indent + "  ";
            for (ComponentInfo info : this) {
                pw.println(newIndent + info);
            }
        }
    }

    /**
     * Keys of the identity strings, each stored as a String. Their declaration order defines the
     * parcel layout, one string per constant.
     */
    public enum KeyInfo {
        ACTION_NAME,
        APK_PATH,
        APK_NAME,
        CLASS_NAME,
        SIG_SHA256(false);

        private final boolean mShow;
        private final Class<?> mBundleClass;

        /**
         * Keys declared without arguments are shown in dump and toString.
         */
        KeyInfo() {
            this(/* show= */ true);
        }

        KeyInfo(boolean show) {
            this(show, String.class);
        }

        KeyInfo(boolean show, Class<?> bundleClass) {
            mShow = show;
            mBundleClass = bundleClass;
        }

        public Class<?> getBundleClass() {
            return mBundleClass;
        }

        public boolean isShow() {
            return mShow;
        }
    }

    /**
     * Keys of the extension bundle. The bundle class tells getDataStrings whether to read a
     * Parcelable or a String. Because these values travel inside one Bundle, their declaration
     * order does not affect the parcel layout.
     */
    public enum KeyInfoEx {
        APPLICATION_INFO(Parcelable.class),
        DEPENDENCIES(Parcelable.class),
        LOAD_STATE(String.class),
        CRASH_COUNT(String.class);

        private final Class<?> mBundleClass;

        KeyInfoEx() {
            this(String.class);
        }

        KeyInfoEx(Class<?> bundleClass) {
            mBundleClass = bundleClass;
        }

        public Class<?> getBundleClass() {
            return mBundleClass;
        }
    }
}
