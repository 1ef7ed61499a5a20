/*
 * Caches per-plugin runtime data in one process-wide singleton. The context, loaded APK and class
 * loader are keyed by action name, local PluginInfo by its action, and each activity or service's
 * ComponentInfo and enabled flag by its component name. addPluginApkInfo fills most of these
 * caches from one load result, and the add methods set single entries. Lookups return null (class
 * loader, local info) or throw PluginNotFoundException (loaded APK, enabled flag) when the key is
 * absent. The maps are plain HashMaps with no locking.
 */
package com.oplus.navi.internal;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import com.oplus.navi.ILoadedApk;
import com.oplus.navi.Navi;
import com.oplus.navi.ipc.PluginInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 插件信息管理类
 */
public class PluginInfoManager {
	/**
	 * volatile makes the double-checked locking in getInstance publish a fully constructed
	 * instance to other threads.
	 */
	private static volatile PluginInfoManager sInstance;

	private final Map<String, ComponentInfo> mPluginComponentInfoCache;
	private final Map<String, ILoadedApk> mPluginApkInfoCache;
	private final Map<String, Context> mPluginContextInfoCache;
	private final Map<String, ClassLoader> mPluginClassLoaderCache;
	private final Map<String, Boolean> mPluginComponentEnabledCache;
	/**
	 * Keyed by PluginInfo.getAction(); a later info with the same action replaces the earlier one.
	 */
	private final Map<String, PluginInfo> mLocalPluginInfoCache;

	private PluginInfoManager() {
		mPluginComponentInfoCache = new HashMap<>();
		mPluginApkInfoCache = new HashMap<>();
		mPluginContextInfoCache = new HashMap<>();
		mPluginClassLoaderCache = new HashMap<>();
		mPluginComponentEnabledCache = new HashMap<>();
		mLocalPluginInfoCache = new HashMap<>();
	}

	public static PluginInfoManager getInstance() {
		if (sInstance == null) {
			synchronized (PluginInfoManager.class) {
				// Checked again under the lock so two threads that both saw null create only one
				// instance.
				if (sInstance == null) {
					sInstance = new PluginInfoManager();
				}
			}
		}
		return sInstance;
	}

	public void addLocalPluginInfo(PluginInfo info) {
		// Null infos are ignored.
		if (info != null) {
			mLocalPluginInfoCache.put(info.getAction(), info);
		}
	}

	//缓存插件信息
	public void addPluginApkInfo(LoadResult result) {
		// Both casts require the load result to carry a PluginContext whose loaded APK is a
		// PluginLoadedApk; otherwise a ClassCastException is thrown.
		PluginContext context = (PluginContext) result.getPluginData().getContext();
		PluginLoadedApk apk = (PluginLoadedApk) context.getLoadedApk();
		String actionName = apk.getActionName();
		ClassLoader classLoader = PluginRuntime.getClassLoader(apk, false);
		Navi.getLogger().d("addPluginApkInfo : pluginClassLoader=" + PluginRuntime.dumpClassLoader(classLoader));
		mPluginContextInfoCache.put(actionName, context);
		mPluginApkInfoCache.put(actionName, apk);
		mPluginClassLoaderCache.put(actionName, classLoader);
		// Components are keyed by class name, so a name declared by two plugins keeps the entry of
		// whichever was added last.
		for (ActivityInfo ai : apk.getActivities()) {
			mPluginComponentInfoCache.put(ai.name, ai);
			// The starting enabled flag comes from the component's own isEnabled().
			mPluginComponentEnabledCache.put(ai.name, ai.isEnabled());
		}
		for (ServiceInfo si : apk.getServices()) {
			mPluginComponentInfoCache.put(si.name, si);
			mPluginComponentEnabledCache.put(si.name, si.isEnabled());
		}
	}

	public void addPluginApkInfoCache(String actionName, ILoadedApk loadedApk) {
		mPluginApkInfoCache.put(actionName, loadedApk);
	}

	public void addPluginClassLoaderCache(String actionName, ClassLoader pluginClassLoader) {
		mPluginClassLoaderCache.put(actionName, pluginClassLoader);
	}

	public void addPluginComponentEnabledCache(String action, boolean isEnabled) {
		mPluginComponentEnabledCache.put(action, isEnabled);
	}

	public void addPluginComponentInfoCache(String action, ComponentInfo componentInfo) {
		mPluginComponentInfoCache.put(action, componentInfo);
	}

	public void addPluginContextInfoCache(String actionName, Context pluginContext) {
		mPluginContextInfoCache.put(actionName, pluginContext);
	}

	public ClassLoader getClassLoader(String actionName) {
		if (mPluginClassLoaderCache.containsKey(actionName)) {
			return mPluginClassLoaderCache.get(actionName);
		}
		return null;
	}

	/**
	 * Throws when the key has no cached flag rather than assuming a default.
	 */
	public boolean getComponentEnabled(String action) throws PluginNotFoundException{
		if (mPluginComponentEnabledCache.containsKey(action)){
			return mPluginComponentEnabledCache.get(action);
		}else {
			throw new PluginNotFoundException(action);
		}
	}

	public PluginInfo getLocalPluginInfo(String action) {
		if (mLocalPluginInfoCache.containsKey(action)) {
			return mLocalPluginInfoCache.get(action);
		}
		return null;
	}

	public ILoadedApk getPluginLoadedApk(String actionName) throws PluginNotFoundException {
		if (mPluginApkInfoCache.containsKey(actionName)) {
			return mPluginApkInfoCache.get(actionName);
		}
		throw new PluginNotFoundException(actionName);
	}

	public void setComponentEnabled(String action, int newState) throws PluginNotFoundException{
		if (mPluginComponentEnabledCache.containsKey(action)){
			// Example: ENABLED stores true and DISABLED stores false. DEFAULT restores the
			// isEnabled() value of the cached ComponentInfo. Any other state value leaves the flag
			// unchanged.
			switch (newState) {
				case PackageManager.COMPONENT_ENABLED_STATE_ENABLED:
					mPluginComponentEnabledCache.put(action, true);
					break;
				case PackageManager.COMPONENT_ENABLED_STATE_DISABLED:
					mPluginComponentEnabledCache.put(action, false);
					break;
				case PackageManager.COMPONENT_ENABLED_STATE_DEFAULT:
					// Relies on a ComponentInfo cached under the same key, as addPluginApkInfo
					// stores both together.
					ComponentInfo componentInfo = mPluginComponentInfoCache.get(action);
					mPluginComponentEnabledCache.put(action, componentInfo.isEnabled());
					break;
			}
		}else {
			throw new PluginNotFoundException(action);
		}
	}
}
