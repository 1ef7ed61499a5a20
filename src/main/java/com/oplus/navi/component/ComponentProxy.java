/*
 * Redirects plugin activity and service requests to container components declared by the host:
 * each launch copies the caller's intent, swaps its target for a container class looked up in a
 * role-to-class map, and attaches the original ComponentName and the loaded-apk parcelable as
 * extras before handing it to the wrapped Context. setContainerComponents must fill the map first,
 * because both lookup helpers throw when it is empty. The four start, bind and stop methods catch
 * every exception and only log it. Starting or binding also refuses a component that
 * PluginInfoManager does not report as enabled.
 */
package com.oplus.navi.component;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ServiceInfo;
import android.os.Parcelable;
import android.text.TextUtils;

import com.oplus.navi.ILoadedApk;
import com.oplus.navi.Navi;
import com.oplus.navi.internal.PluginInfoManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComponentProxy {

  private final Context mContext;

  /**
   * Parcelable form of the plugin's loaded apk. It is converted with ILoadedApk.asLoadedApk for
   * launch-mode and service lookups, and it also travels unchanged as the extra_loadedapk extra.
   */
  private final Parcelable mLoadedApk;

  /**
   * Maps role keys such as activity_default or service_process to container class names.
   * setContainerComponents only adds entries, so a later map overwrites matching keys but never
   * removes the others.
   */
  private final Map<String, String> mContainerComponents = new HashMap<>();

  public ComponentProxy(Context context, Parcelable loadedApk) {
    mContext = context;
    mLoadedApk = loadedApk;
  }

  /**
   * Any exception from the lookup counts as disabled, so the calling method logs and skips the
   * launch.
   */
  private boolean checkPluginComponentEnabledValue(String className) {
    try {
      return PluginInfoManager.getInstance().getComponentEnabled(className);
    } catch (Exception e) {
      Navi.getLogger().error("Failed to checkPluginComponentEnabledValue : " + className, e);
      return false;
    }
  }

  /**
   * Picks the activity container from the target's declared launch mode. For example, a mode-3
   * target that is excluded from recents maps to
   * activity_single_instance_and_exclude_from_recents. Any mode not handled below, such as 2,
   * throws.
   */
  private Intent getRealIntent(Intent intent) throws ComponentProxyException {
    Intent retIntent = new Intent(intent);
    ILoadedApk loadedApk = ILoadedApk.asLoadedApk(mLoadedApk);
    String targetClassName = intent.getComponent().getClassName();
    int launchMode = loadedApk.getLaunchMode(targetClassName);
    if (mContainerComponents.isEmpty()) {
      throw new ComponentProxyException("host container components' map is empty !");
    }
    // Launch modes: 0 = standard, 1 = singleTop, 3 = singleInstance
    switch (launchMode) {
      case 0:
        retIntent.setClassName(mContext, mContainerComponents.get("activity_default"));
        break;
      case 1:
        retIntent.setClassName(mContext, mContainerComponents.get("activity_single_top"));
        break;
      case 3:
        boolean excludeFromRecents = loadedApk.isExcludeFromRecents(targetClassName);
        if (excludeFromRecents) {
          retIntent.setClassName(mContext, mContainerComponents.get("activity_single_instance_and_exclude_from_recents"));
        } else {
          retIntent.setClassName(mContext, mContainerComponents.get("activity_single_instance"));
        }
        break;
      default:
        throw new ComponentProxyException("launchMode not supported : " + launchMode);
    }

    return retIntent;
  }

  /**
   * Scans the plugin's declared services for one whose name equals the intent's target class. A
   * match whose process name contains a colon, as in pkg:remote, gets the service_process
   * container. Every other case, including no match at all, gets service_default.
   */
  private String getServiceClass(final Intent intent) throws ComponentProxyException {
    ILoadedApk loadedApk = ILoadedApk.asLoadedApk(mLoadedApk);
    if (mContainerComponents.isEmpty()) {
      throw new ComponentProxyException("host container components' map is empty !");
    }
    List<ServiceInfo> serviceInfoArray = loadedApk.getService();
    for (ServiceInfo serviceInfo : serviceInfoArray) {
      if (TextUtils.equals(intent.getComponent().getClassName(), serviceInfo.name)) {
        if (serviceInfo.processName.contains(":")) {
          return mContainerComponents.get("service_process");
        }
      }
    }

    return mContainerComponents.get("service_default");
  }

  /**
   * The container class is resolved before the component checks. The ServiceConnection and flags
   * pass to the host Context unchanged.
   */
  public void bindService(Intent service, ServiceConnection conn, int flags) {
    try {
      Intent realService = new Intent(service);
      realService.setClassName(mContext, getServiceClass(service));
      ComponentName componentName = service.getComponent();
      if (componentName == null) {
        Navi.getLogger().error("bindService ERROR : component is null @ " + service);
        return;
      }

      if (!checkPluginComponentEnabledValue(componentName.getClassName())) {
        Navi.getLogger().error("bindService ERROR : component is disabled @ " + service);
        return;
      }

      realService.putExtra("extra_classname", componentName);
      realService.putExtra("extra_loadedapk", mLoadedApk);
      mContext.bindService(realService, conn, flags);
    } catch (Exception e) {
      Navi.getLogger().error("Failed to bindService : " + service, e);
    }
  }

  public Context getContext() {
    return mContext;
  }

  /**
   * A null map only logs, and the existing entries stay as they were.
   */
  public void setContainerComponents(Map<String, String> map) {
    if (map != null) {
      mContainerComponents.putAll(map);
    } else {
      Navi.getLogger().error("please set a nonnull hash map to ComponentProxy class !");
    }
  }

  public void startActivity(Intent intent) {
    try {
      // Container choice happens first, so an unsupported launch mode or an empty map fails here
      // and is only logged.
      Intent realIntent = getRealIntent(intent);
      ComponentName componentName = intent.getComponent();
      if (componentName == null) {
        Navi.getLogger().error("startActivity ERROR : component is null @ " + intent);
        return;
      }

      if (!checkPluginComponentEnabledValue(componentName.getClassName())) {
        Navi.getLogger().error("startActivity ERROR : component is disabled @ " + intent);
        return;
      }

      realIntent.putExtra("extra_classname", componentName);
      realIntent.putExtra("extra_loadedapk", mLoadedApk);
      Navi.getLogger().d("startActivity : " + realIntent + " @ " + mLoadedApk);
      mContext.startActivity(realIntent);
    } catch (Exception e) {
      Navi.getLogger().error("Failed to startActivity : " + intent, e);
    }
  }

  public void startService(Intent service) {
    try {
      Intent realService = new Intent(service);
      realService.setClassName(mContext, getServiceClass(service));
      ComponentName componentName = service.getComponent();
      if (componentName == null) {
        Navi.getLogger().error("startService ERROR : component is null @ " + service);
        return;
      }

      if (!checkPluginComponentEnabledValue(componentName.getClassName())) {
        Navi.getLogger().error("startService ERROR : component is disabled @ " + service);
        return;
      }

      realService.putExtra("extra_classname", componentName);
      realService.putExtra("extra_loadedapk", mLoadedApk);
      mContext.startService(realService);
    } catch (Exception e) {
      Navi.getLogger().error("Failed to startService : " + service, e);
    }
  }

  /**
   * Unlike start and bind, stopping skips the enabled check, so the service of a disabled
   * component can still be stopped.
   */
  public void stopService(Intent service) {
    try {
      Intent realService = new Intent(service);
      realService.setClassName(mContext, getServiceClass(service));
      realService.putExtra("extra_classname", service.getComponent());
      realService.putExtra("extra_loadedapk", mLoadedApk);
      mContext.stopService(realService);
    } catch (Exception e) {
      Navi.getLogger().error("Failed to stopService : " + service, e);
    }
  }


}
