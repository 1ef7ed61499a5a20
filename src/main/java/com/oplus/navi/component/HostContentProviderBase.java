/*
 * Hosts plugin content providers behind one container authority. onCreate registers this instance
 * and its authority with PluginContentProviderManager. The Bundle query doubles as a control
 * channel through which the host's own package loads a plugin's providers or toggles one on or
 * off. Each CRUD call converts the incoming Uri to a plugin Uri, creates and caches a
 * ProviderDelegate for it when the manager knows that Uri, checks its enabled state, and forwards
 * the call. It returns 0 or null when any of these steps fails. Subclasses supply the authority
 * for their API range.
 */
package com.oplus.navi.component;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;

import com.oplus.navi.ILoadedApk;
import com.oplus.navi.Navi;
import com.oplus.navi.delegate.ProviderDelegate;
import com.oplus.navi.internal.PluginContentProviderManager;
import com.oplus.navi.internal.PluginContext;
import com.oplus.navi.internal.PluginInfoManager;
import com.oplus.navi.internal.PluginLoadedApk;
import com.oplus.navi.internal.PluginRuntime;
import com.oplus.navi.internal.UriConverter;
import com.oplus.navi.ipc.PluginInfo;
import com.oplus.navi.provider.GenHostContentProvider;
import com.oplus.navi.provider.GenIPluginContentProvider;

import java.io.File;
import java.util.HashMap;

import app.log3.LogKit;

public class HostContentProviderBase extends GenHostContentProvider {

  /**
   * Delegates are keyed by the converted Uri itself, so two Uris on the same authority but with
   * different paths each get their own ProviderDelegate.
   */
  private final HashMap<Uri, GenIPluginContentProvider> mGenIPluginContentProviders = new HashMap<>();

  /**
   * The order matters: isContentProviderCreated creates and caches the delegate, which
   * getCheckedContentProvider then returns to the callers.
   */
  private boolean checkContentProvider(Uri uri) {
    return isContentProviderCreated(uri) && isContentProviderEnabled(uri);
  }

  /**
   * Holds the instance lock across both the check and the map read, so another caller of the
   * synchronized methods cannot add a delegate between them.
   */
  private synchronized GenIPluginContentProvider getCheckedContentProvider(Uri uri) {
    return checkContentProvider(uri) ? mGenIPluginContentProviders.get(uri) : null;
  }

  /**
   * A null calling package compares unequal, so it counts as not the host.
   */
  private boolean isCallingFromHostApplication() {
    return getContext().getPackageName().equals(getCallingPackage());
  }

  private boolean isContentProviderDelegateCreated(Uri uri) {
    return mGenIPluginContentProviders.containsKey(uri);
  }

  /**
   * Builds a loaded apk, a class loader and a PluginContext for the plugin, and files them in
   * PluginInfoManager under the plugin's action name. It then registers each declared provider
   * with PluginContentProviderManager. A missing apk file stops the method before any cache is
   * touched.
   */
  private void loadPluginContentProvider(PluginInfo pluginInfo, String pluginLibPath) {
    Navi.getLogger().d("loadPlugin : pluginInfo=" + pluginInfo);
    String apkName = pluginInfo.getApkName();
    String apkPath = pluginInfo.getApkPath();
    File apkDirFile = new File(apkPath);
    File apkFile = new File(apkDirFile, apkName);
    Navi.getLogger().d("loadPlugin : pluginDir=" + apkDirFile);
    Navi.getLogger().d("loadPlugin : pluginFile=" + apkFile);
    if (!apkFile.exists()) {
      Navi.getLogger().error("Plugin not exist");
      return;
    }
    // The optimized-code directory sits next to the apk and embeds the apk's modification time in
    // base 36, so a replaced apk gets a fresh directory. For example, demo.apk last modified at
    // 36000 ms gives demo_rs0.
    File odexDir = new File(apkDirFile, apkName.replace(".apk", "") + "_" + Long.toString(apkFile.lastModified(), 36));
    Navi.getLogger().d("loadPlugin : odexDir=" + odexDir);
    ILoadedApk pluginLoadedApk = new PluginLoadedApk(apkFile.getAbsolutePath(),
            odexDir.getAbsolutePath(), pluginLibPath, pluginInfo.getApplicationInfo());

    pluginLoadedApk.setActionName(pluginInfo.getAction());
    String action = pluginLoadedApk.getActionName();
    Navi.getLogger().d("loadPlugin : pluginLoadedApk=" + pluginLoadedApk);

    // The class loader may be null, and the PluginContext and caches are still built with it.
    ClassLoader pluginClassLoader = PluginRuntime.getClassLoader(pluginLoadedApk, false);
    if (pluginClassLoader != null) {
      Navi.getLogger().d("loadPlugin : pluginClassLoader=" + PluginRuntime.dumpClassLoader(pluginClassLoader));
    }
    PluginContext pluginContext = new PluginContext(getContext(), pluginLoadedApk.getApkFilePath(), pluginClassLoader, pluginLoadedApk);
    Navi.getLogger().d("loadPlugin : pluginContext=" + pluginContext);
    PluginInfoManager pim = PluginInfoManager.getInstance();
    PluginContentProviderManager pcpm = PluginContentProviderManager.getInstance();
    pim.addPluginContextInfoCache(action, pluginContext);
    pim.addPluginApkInfoCache(action, pluginLoadedApk);
    pim.addPluginClassLoaderCache(action, pluginClassLoader);

    // The Uri converter is switched to the manager only when the plugin declares at least one
    // provider. Each provider's enabled flag is seeded from its declared state.
    if (!pluginInfo.getProviders().isEmpty()) {
      for (ProviderInfo info : pluginInfo.getProviders()) {
        pim.addPluginComponentInfoCache(info.name, info);
        pcpm.setContainerAuthority(getHostAuthorityBase());
        pcpm.addContentProviderInfo(action, info);
        pim.addPluginComponentEnabledCache(info.name, info.isEnabled());
      }
      pcpm.addPluginContext(action, pluginContext);
      UriConverter.setUriParseDelegate(pcpm);
    }

    Navi.getLogger().d("loadPluginContentProvider in host completed");
  }

  @Override
  public GenIPluginContentProvider createDelegate(Uri uri) {
    return new ProviderDelegate(this, uri);
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    uri = PluginContentProviderManager.getInstance().convert2PluginUri(uri);
    GenIPluginContentProvider provider = getCheckedContentProvider(uri);
    if (provider != null) {
      return provider.delete(uri, selection, selectionArgs);
    } else {
      return 0;
    }

  }

  /**
   * Each subclass overrides only the getter for the API range in which it registers, and the base
   * versions return null.
   */
  public String getHostAuthorityBase() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      return getHostAuthorityApi30();
    } else {
      return getHostAuthority();
    }
  }

  @Override
  public String getType(Uri uri) {
    uri = PluginContentProviderManager.getInstance().convert2PluginUri(uri);
    GenIPluginContentProvider provider = getCheckedContentProvider(uri);
    if (provider != null) {
      return provider.getType(uri);
    } else {
      return null;
    }
  }

  @Override
  public boolean hasPermission() {
    // checkCallingPermission reports denied when no IPC is in progress, so an in-process call gets
    // false here.
    LogKit.init(getContext());
    boolean success = getContext().checkCallingPermission("com.oplus.permission.safe.SECURITY") == PackageManager.PERMISSION_GRANTED;
    if (!success) {
      Navi.getLogger().error("Calling package : [" + getCallingPackage() + "] have no permission : com.oplus.permission.safe.SECURITY");
    }
    return success;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    uri = PluginContentProviderManager.getInstance().convert2PluginUri(uri);
    GenIPluginContentProvider provider = getCheckedContentProvider(uri);
    if (provider != null) {
      return provider.insert(uri, values);
    } else {
      return null;
    }
  }

  /**
   * Returns true when a delegate is already cached, or when the manager has the Uri registered, in
   * which case it creates and caches one. Either way it points the shared mPluginContentProvider
   * at that delegate, so the last Uri checked decides what onCallingPackageChanged forwards to.
   */
  public synchronized boolean isContentProviderCreated(Uri uri) {
    if (isContentProviderDelegateCreated(uri)) {
      mPluginContentProvider = mGenIPluginContentProviders.get(uri);
      return true;
    } else if (PluginContentProviderManager.getInstance().isContentProviderRegistered(uri)) {
      mPluginContentProvider = createDelegate(uri);
      mGenIPluginContentProviders.put(uri, mPluginContentProvider);
      return true;
    } else {
      Navi.getLogger().error("plugin content provider cannot find by uri:" + uri);
      return false;
    }
  }

  /**
   * An exception from the lookup is logged and treated like a disabled provider, so both paths end
   * in the debug log and false.
   */
  public boolean isContentProviderEnabled(Uri uri) {
    String className = PluginContentProviderManager.getInstance().getProviderInfo(uri.getAuthority()).name;
    try {
      if (PluginInfoManager.getInstance().getComponentEnabled(className)) {
        return true;
      }
    } catch (Exception e) {
      Navi.getLogger().error("plugin content provider not found, Uri: " + uri);
    }
    Navi.getLogger().d("Unable to find plugin content provider because it's disabled, uri:" + uri);
    return false;
  }

  @Override
  public boolean onCreate() {
    // Always returns true. It only registers the container authority and this instance with the
    // manager singleton, and loadPluginContentProvider sets the same authority again for each
    // provider.
    PluginContentProviderManager instance = PluginContentProviderManager.getInstance();
    instance.setContainerAuthority(getHostAuthorityBase());
    instance.setHostContentProvider(this);
    return true;
  }

  @Override
  public void onLoadCompleted(Context context) {
    Navi.getLogger().d("onLoadCompleted");
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    uri = PluginContentProviderManager.getInstance().convert2PluginUri(uri);
    GenIPluginContentProvider provider = getCheckedContentProvider(uri);
    if (provider != null) {
      return provider.query(uri, projection, selection, selectionArgs, sortOrder);
    } else {
      return null;
    }
  }

  @Override
  public ContentProvider getContentProvider() {
    return null;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    uri = PluginContentProviderManager.getInstance().convert2PluginUri(uri);
    GenIPluginContentProvider provider = getCheckedContentProvider(uri);
    if (provider != null) {
      return provider.update(uri, values, selection, selectionArgs);
    } else {
      return 0;
    }

  }

  @Override
  public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
    // The class loader is set before any read, so the PluginInfo parcelable can be unmarshalled
    // from the Bundle.
    if (queryArgs != null) {
      queryArgs.setClassLoader(PluginInfo.class.getClassLoader());
      String localQuery = queryArgs.getString("query_local_query_method");
      if (localQuery != null) {
        // Control commands return null whether or not the caller is the host package, so a caller
        // from another package just sees no effect.
        if (localQuery.equals("query_load_plugin_content_provider")) {
          if (isCallingFromHostApplication()) {
            loadPluginContentProvider((PluginInfo) queryArgs.getParcelable("plugin_info"), queryArgs.getString("plugin_lib_path"));
            PluginContentProviderManager.getInstance().createContentProviderAndCallOnCreate();
          }
          return null;
        } else if (localQuery.equals("query_set_content_provider_enabled")) {
          if (isCallingFromHostApplication()) {
            String authority = queryArgs.getString("authority");
            // The status value is passed straight to setComponentEnabled, and a failed provider
            // lookup or update is only logged.
            int state = queryArgs.getInt("status");
            try {
              String className = PluginContentProviderManager.getInstance().getProviderInfo(authority).name;
              PluginInfoManager.getInstance().setComponentEnabled(className, state);
            } catch (Exception e) {
              Navi.getLogger().error("call: " + e);
            }
          }
          return null;
        }
      }
    }
    return super.query(uri, projection, queryArgs, cancellationSignal);
  }


  public String getHostAuthority() {
    return null;
  }

  public String getHostAuthorityApi30() {
    return null;
  }
}
