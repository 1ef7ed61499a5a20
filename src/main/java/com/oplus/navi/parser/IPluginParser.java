/*
 * Declares the parser contract and the package model it produces. parsePackage turns an APK file
 * into an IPackage, and each of its services may expose a PluginComponent. The static find then
 * flattens such a package into a PluginInfo built from bundle entries plus the package's real
 * activities, services and providers. create is the factory for the PluginParser implementation.
 */
package com.oplus.navi.parser;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.oplus.navi.internal.IPluginLogger;
import com.oplus.navi.internal.PluginComponent;
import com.oplus.navi.internal.PluginDependencies;
import com.oplus.navi.ipc.PluginInfo;

import java.io.File;
import java.util.List;

/**
 * Reads a plugin APK into an IPackage, and turns a parsed package into the PluginInfo that the
 * loader looks plugins up by.
 */
public interface IPluginParser {

    /**
     * Each call builds a new PluginParser; no instance is cached here.
     */
    static IPluginParser create(Context context, IPluginLogger logger) {
        return new PluginParser(context, logger);
    }

    /**
     * The PluginInfo of the package's first plugin service (one with a "pluginAction"
     * meta-data), or null when it declares none.
     */
    static PluginInfo find(File file, IPackage pkg) {
        for (IService service : pkg.getServices()) {
            PluginComponent component = service.getPluginComponent();
            // Services without a PluginComponent are skipped, and the loop returns at the first
            // service that has one, so any later plugin service in the same package is ignored.
            if (component == null) {
                continue;
            }
            Bundle bundle = new Bundle();
            bundle.putString("plugin_info_action", component.getActionName());
            // The file is split into its directory and its name; for dir/a.apk the path is dir and
            // the name is a.apk, while a bare a.apk has no parent and stores a null path.
            bundle.putString("plugin_info_path", file.getParent());
            bundle.putString("plugin_info_name", file.getName());
            bundle.putString("plugin_info_class", component.getClassName());
            bundle.putString("plugin_info_signature", pkg.getSigSHA256());
            bundle.putParcelable("plugin_info_dependencies", pkg.getDependencies());
            bundle.putParcelable("plugin_info_appinfo", pkg.getApplicationInfo());
            PluginInfo info = new PluginInfo(bundle);
            // The three component lists are added after the PluginInfo is built, so they are not
            // part of the bundle passed to its constructor.
            info.addActivities(pkg.getRealActivities());
            info.addServices(pkg.getRealServices());
            info.addProviders(pkg.getRealProviders());
            return info;
        }
        return null;
    }

    Context getContext();

    IPluginLogger getLogger();

    IPackage parsePackage(File file) throws ParserException;

    /**
     * Carries a numeric error code beside the message, readable through the public error field.
     */
    class ParserException extends Exception {
        public final int error;

        public ParserException(int error, String message) {
            super(message);
            this.error = error;
        }
    }

    interface IComponent<T extends ComponentInfo> {
        T componentInfo();

        String componentName();
    }

    interface IActivity extends IComponent<ActivityInfo> {
    }

    interface IProvider extends IComponent<ProviderInfo> {
    }

    interface IService extends IComponent<ServiceInfo> {
        PluginComponent getPluginComponent();
    }

    interface IPackage {
        ApplicationInfo getApplicationInfo();

        PluginDependencies getDependencies();

        List<ActivityInfo> getRealActivities();

        List<ProviderInfo> getRealProviders();

        List<ServiceInfo> getRealServices();

        List<IService> getServices();

        String getSigSHA256();
    }
}
