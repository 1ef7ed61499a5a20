/*
 * Turns a plugin APK on disk into an IPackage by asking PackageManager for its archive info and
 * wrapping the result. Package splits that info into Activity, Service and Provider wrappers,
 * computes a SHA-256 signature digest, and collects dependency declarations from the application
 * meta-data. A service counts as a plugin entry when its meta-data names a pluginAction; such
 * services get a PluginComponent and are left out of getRealServices. Each parsed component is
 * written to a log obtained per file name.
 */
package com.oplus.navi.parser;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.oplus.navi.Navi;
import com.oplus.navi.internal.IPluginLog;
import com.oplus.navi.internal.IPluginLogger;
import com.oplus.navi.internal.PluginComponent;
import com.oplus.navi.internal.PluginDependencies;
import com.oplus.navi.internal.PluginDependency;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import util.SignatureUtils;

class PluginParser implements IPluginParser {

    /**
     * Error code carried by ParserException when no archive info can be read.
     */
    private static final int ERROR_NO_PACKAGE_INFO = -1;
    /**
     * Meta-data key on a service whose string value is the plugin action.
     */
    private static final String META_DATA_NAME = "pluginAction";

    private static final String TAG = "PluginParser";

    private final Context mContext;
    private final IPluginLogger mLogger;

    public PluginParser(Context context, IPluginLogger logger) {
        mContext = context;
        mLogger = logger;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public IPluginLogger getLogger() {
        return mLogger;
    }

    /**
     * Requests components, including disabled ones, along with signatures and meta-data. A null
     * result, e.g. for an unreadable or non-APK file, becomes a ParserException with code -1.
     */
    @Override
    public IPackage parsePackage(File file) throws ParserException {
        final String path = file.getPath();
        final PackageManager pm = mContext.getPackageManager();
        final PackageInfo pi = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES
                | PackageManager.GET_RECEIVERS
                | PackageManager.GET_SERVICES
                | PackageManager.GET_PROVIDERS
                | PackageManager.GET_SIGNATURES
                | PackageManager.GET_META_DATA
                | PackageManager.GET_DISABLED_COMPONENTS);
        if (pi == null) {
            throw new ParserException(ERROR_NO_PACKAGE_INFO, "Failed to get PackageInfo from " + path);
        }
        IPluginLog log = mLogger.get(file.getName());
        log.add(TAG, String.format("parsePackage : %s @ %s", pi, path));
        return new Package(pi, log);
    }

    public static class Activity extends Component<ActivityInfo> implements IActivity {

        private Activity() {
            super();
        }

        /**
         * Wraps and logs each entry; a null array gives an empty list.
         */
        public static List<Activity> parse(IPluginLog log, ActivityInfo[] activityInfoList) {
            List<Activity> result = new ArrayList<>();
            if (activityInfoList != null) {
                for (ActivityInfo activityInfo : activityInfoList) {
                    log.add(TAG, String.format("  Activities : %s", activityInfo));
                    Activity info = new Activity();
                    info.mComponentInfo = activityInfo;
                    result.add(info);
                }
            }
            return result;
        }
    }

    /**
     * Shared base that holds the raw ComponentInfo, which the subclasses' parse methods assign
     * directly.
     */
    public abstract static class Component<T extends ComponentInfo> implements IComponent<T> {
        public T mComponentInfo;

        private Component() {
        }

        @Override
        public T componentInfo() {
            return mComponentInfo;
        }

        @Override
        public String componentName() {
            // Derives the label from the info's class: ServiceInfo gives "Service" and
            // ProviderInfo gives "Provider".
            return mComponentInfo.getClass().getSimpleName().replace("Info", "");
        }

        @Override
        public String toString() {
            return componentName() + " {" + componentInfo() + "}";
        }
    }

    public static class Package implements IPackage {
        private final String mPackageName;
        private final ApplicationInfo mApplicationInfo;
        private final List<Service> mServices;
        private final List<Activity> mActivities;
        private final List<Provider> mProviders;
        private final List<Dependency> mDependencies;
        private final String mSignatureSHA256;

        /**
         * Service parsing also detects plugin entries. The dependency scan reads
         * applicationInfo.metaData, and Dependency.parse accepts a null bundle there.
         */
        public Package(final PackageInfo info, final IPluginLog log) {
            mServices = new ArrayList<>();
            mActivities = new ArrayList<>();
            mProviders = new ArrayList<>();
            mDependencies = new ArrayList<>();

            // currentThreadTimeMillis counts only the time this thread spent running, so the
            // logged figure leaves out time spent blocked.
            long startTime = SystemClock.currentThreadTimeMillis();
            mPackageName = info.packageName;
            mApplicationInfo = info.applicationInfo;
            mServices.addAll(Service.parse(log, info.services));
            mActivities.addAll(Activity.parse(log, info.activities));
            mProviders.addAll(Provider.parse(log, info.providers));
            mSignatureSHA256 = SignatureUtils.sha256Signature(info);
            Dependency.parse(mApplicationInfo.metaData, mDependencies);
            long consumeTime = SystemClock.currentThreadTimeMillis() - startTime;
            Navi.getLogger().d("parse " + mPackageName + ": timeConsume is: " + consumeTime + " ms");
        }

        private void appendComponents(StringBuilder sb, List<? extends Component<? extends ComponentInfo>> components) {
            for (int i = 0, size = components.size(); i < size; i++) {
                sb.append("    ").append(components.get(i)).append("\n");
            }
        }

        @Override
        public ApplicationInfo getApplicationInfo() {
            return mApplicationInfo;
        }

        /**
         * Builds a new PluginDependencies on every call from the parsed Dependency wrappers.
         */
        @Override
        public PluginDependencies getDependencies() {
            List<PluginDependency> result = new ArrayList<>();
            for (Dependency dependency : mDependencies) {
                result.add(dependency.get());
            }
            return new PluginDependencies(result);
        }

        @Override
        public List<ActivityInfo> getRealActivities() {
            List<ActivityInfo> result = new ArrayList<>();
            for (IActivity activity : mActivities) {
                result.add(activity.componentInfo());
            }
            return result;
        }

        @Override
        public List<ProviderInfo> getRealProviders() {
            List<ProviderInfo> result = new ArrayList<>();
            for (IProvider provider : mProviders) {
                result.add(provider.componentInfo());
            }
            return result;
        }

        /**
         * Only services without a PluginComponent count as real services; getServices returns all
         * of them, plugin entries included.
         */
        @Override
        public List<ServiceInfo> getRealServices() {
            List<ServiceInfo> result = new ArrayList<>();
            for (IService service : mServices) {
                if (service.getPluginComponent() == null) {
                    result.add(service.componentInfo());
                }
            }
            return result;
        }

        @Override
        public List<IService> getServices() {
            return new ArrayList<>(mServices);
        }

        @Override
        public String getSigSHA256() {
            return mSignatureSHA256;
        }

        /**
         * Lists services, activities and providers one per line, indented four spaces, each in
         * Component form, such as "Plugin {...}" for plugin entry services.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Plugin {\n");
            sb.append("  ").append(mPackageName).append(" {\n");
            appendComponents(sb, mServices);
            appendComponents(sb, mActivities);
            appendComponents(sb, mProviders);
            sb.append("  }\n");
            sb.append("}");
            return sb.toString();
        }
    }

    public static class Provider extends Component<ProviderInfo> implements IProvider {
        private Provider() {
            super();
        }

        public static List<Provider> parse(IPluginLog log, ProviderInfo[] providerInfoList) {
            List<Provider> result = new ArrayList<>();
            if (providerInfoList != null) {
                for (ProviderInfo providerInfo : providerInfoList) {
                    log.add(TAG, String.format("  Providers : %s", providerInfo));
                    Provider info = new Provider();
                    info.mComponentInfo = providerInfo;
                    result.add(info);
                }
            }
            return result;
        }
    }

    public static class Service extends Component<ServiceInfo> implements IService {
        private PluginComponent mPluginComponent;

        private Service() {
            super();
        }

        /**
         * Unlike the activity and provider parsers, this one accepts a null log and then skips
         * logging.
         */
        public static List<Service> parse(IPluginLog log, ServiceInfo[] serviceInfoList) {
            List<Service> result = new ArrayList<>();
            if (serviceInfoList != null) {
                for (ServiceInfo serviceInfo : serviceInfoList) {
                    if (log != null) {
                        log.add(TAG, String.format("  Services : %s", serviceInfo));
                    }
                    Service info = new Service();
                    info.mComponentInfo = serviceInfo;
                    info.mPluginComponent = parsePlugin(log, serviceInfo);
                    result.add(info);
                }
            }
            return result;
        }

        /**
         * A service is a plugin entry only when its meta-data is non-empty, holds a non-empty
         * pluginAction string, and the service has a class name; the first failing check is logged
         * and null is returned. For example, pluginAction "nav.route" on class a.b.RouteService
         * gives a PluginComponent with that action and class.
         */
        private static PluginComponent parsePlugin(IPluginLog log, ServiceInfo serviceInfo) {
            final Bundle metaData = serviceInfo.metaData;
            if (metaData == null || metaData.isEmpty()) {
                if (log != null) {
                    log.add(TAG, "    not plugin : No MetaData");
                }
                return null;
            }
            final String action = metaData.getString(META_DATA_NAME);
            if (TextUtils.isEmpty(action)) {
                if (log != null) {
                    log.add(TAG, "    not plugin : No ActionName");
                }
                return null;
            }
            final String className = serviceInfo.name;
            if (TextUtils.isEmpty(className)) {
                if (log != null) {
                    log.add(TAG, "    not plugin : No ClassName");
                }
                return null;
            }
            final PluginComponent info = new PluginComponent(action, className);
            if (log != null) {
                log.add(TAG, String.format("     is plugin : %s", info));
            }
            return info;
        }

        @Override
        public PluginComponent getPluginComponent() {
            return mPluginComponent;
        }

        @Override
        public String componentName() {
            // Plugin entry services are labelled "Plugin" in toString; other services use the
            // label derived from their class.
            if (mPluginComponent != null) {
                return "Plugin";
            }
            return super.componentName();
        }
    }

    /**
     * Parses dependency declarations written as meta-data entries whose key is
     * "dependencies:<kind>:<name>:<version>", where kind is compileOnly or implementation, and
     * whose string value lists the classes.
     */
    public static class Dependency {

        private final PluginDependency mDependency;

        private Dependency(final String name, final String version, final String classes,
                           final String dependency) {
            // PluginDependency receives the values as classes, name, version, kind, an order
            // different from this constructor's parameters.
            mDependency = new PluginDependency(classes, name, version, dependency);
        }

        /**
         * Example: key "dependencies:implementation:core:2" with value "a.B" gives kind
         * implementation, name core, version 2 and classes a.B. A key with another prefix, an
         * empty name or version, or extra colons such as "core:2:1" yields null, and so does a
         * non-string or empty value.
         */
        private static Dependency findDepenency(final Bundle bundle, final String key) {
            final String dependency = getDependency(key);
            if (TextUtils.isEmpty(dependency)) {
                return null;
            }
            // Stripping the kind prefix leaves "name:version".
            final String nameAndVersion = key.replace(getPrefix(dependency), "");
            // split drops trailing empty parts, so "core:" yields one part and fails the length
            // check, while ":2" yields an empty name.
            final String[] contents = nameAndVersion.split(":");
            if (contents.length != 2) {
                return null;
            }
            final String name = contents[0];
            if (TextUtils.isEmpty(name)) {
                return null;
            }
            final String version = contents[1];
            if (TextUtils.isEmpty(version)) {
                return null;
            }
            final String classes = bundle.getString(key);
            if (TextUtils.isEmpty(classes)) {
                return null;
            }
            return new Dependency(name, version, classes, dependency);
        }

        private PluginDependency get() {
            return mDependency;
        }

        /**
         * Tests compileOnly first; a key that matches neither prefix is not a dependency.
         */
        private static String getDependency(final String key) {
            if (key.startsWith(getPrefix("compileOnly"))) {
                return "compileOnly";
            }
            if (key.startsWith(getPrefix("implementation"))) {
                return "implementation";
            }
            return null;
        }

        private static String getPrefix(final String dependency) {
            return "dependencies:" + dependency + ":";
        }

        /**
         * Appends each valid declaration to list; null meta-data adds nothing, and invalid keys
         * are skipped without logging.
         */
        public static void parse(final Bundle metaData, final List<Dependency> list) {
            if (metaData == null) {
                return;
            }
            final Set<String> keys = metaData.keySet();
            for (final String key : keys) {
                final Dependency dependency = findDepenency(metaData, key);
                if (dependency != null) {
                    list.add(dependency);
                }
            }
        }
    }
}
