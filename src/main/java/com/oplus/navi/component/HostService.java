/*
 * Runs as a container service that hands every lifecycle callback to a plugin ServiceDelegate. The
 * super methods let that delegate reach the plain Service behaviour. The delegate is created, and
 * its thisOnCreate run, only by the first onBind or onStartCommand, using that call's intent.
 * Every other forwarded callback throws a RuntimeException if it arrives before then.
 */
package com.oplus.navi.component;

import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.IBinder;

import com.oplus.navi.Navi;
import com.oplus.navi.delegate.ServiceDelegate;
import com.oplus.navi.service.IHostService;
import com.oplus.navi.service.IPluginService;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class HostService extends Service implements IHostService {

  /**
   * startOnCreate sets this only while it is null, so later intents reach the existing delegate.
   */
  public IPluginService mPluginService;

  /**
   * Service.onCreate itself is not overridden, so this is the only place the delegate's create
   * step runs.
   */
  private void startOnCreate(Intent intent) {
    if (mPluginService == null) {
      mPluginService = new ServiceDelegate(this, intent);
      mPluginService.thisOnCreate();
    }
  }

  @Override
  public void dump(FileDescriptor fd, PrintWriter pw, String[] args) {
    if (mPluginService != null) {
      mPluginService.thisDump(fd, pw, args);
      return;
    }
    throw new RuntimeException("Unsupported yet");
  }

  /**
   * Returns the application context, not this service.
   */
  @Override
  public Context getHostContext() {
    return getApplicationContext();
  }

  @Override
  public IBinder onBind(Intent intent) {
    startOnCreate(intent);
    if (mPluginService != null) {
      return mPluginService.thisOnBind(intent);
    }
    throw new RuntimeException("Unsupported yet");
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    if (mPluginService != null) {
      mPluginService.thisOnConfigurationChanged(newConfig);
      return;
    }
    throw new RuntimeException("Unsupported yet");
  }

  @Override
  public void onDestroy() {
    // An onDestroy that comes before any bind or start throws instead of reaching
    // Service.onDestroy.
    if (mPluginService != null) {
      mPluginService.thisOnDestroy();
      return;
    }
    throw new RuntimeException("Unsupported yet");
  }

  @Override
  public void onLowMemory() {
    if (mPluginService != null) {
      mPluginService.thisOnLowMemory();
      return;
    }
    throw new RuntimeException("Unsupported yet");
  }

  @Override
  public void onRebind(Intent intent) {
    if (mPluginService != null) {
      mPluginService.thisOnRebind(intent);
      return;
    }
    throw new RuntimeException("Unsupported yet");
  }

  @Override
  @Deprecated
  public void onStart(Intent intent, int startId) {
    if (mPluginService != null) {
      mPluginService.thisOnStart(intent, startId);
      return;
    }
    throw new RuntimeException("Unsupported yet");
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    startOnCreate(intent);
    if (mPluginService != null) {
      return mPluginService.thisOnStartCommand(intent, flags, startId);
    }
    return super.onStartCommand(intent, flags, startId);
  }

  @Override
  public void onTaskRemoved(Intent rootIntent) {
    if (mPluginService != null) {
      mPluginService.thisOnTaskRemoved(rootIntent);
      return;
    }
    throw new RuntimeException("Unsupported yet");
  }

  @Override
  public void onTrimMemory(int level) {
    if (mPluginService != null) {
      mPluginService.thisOnTrimMemory(level);
      return;
    }
    throw new RuntimeException("Unsupported yet");
  }

  @Override
  public boolean onUnbind(Intent intent) {
    if (mPluginService != null) {
      return mPluginService.thisOnUnbind(intent);
    }
    throw new RuntimeException("Unsupported yet");
  }

  /**
   * These super methods call the Service base implementation directly, because calling the
   * matching override would forward straight back into the delegate.
   */
  @Override
  public void superDump(FileDescriptor fd, PrintWriter pw, String[] args) {
    super.dump(fd, pw, args);
  }

  @Override
  public IBinder superOnBind(Intent intent) {
    // Service.onBind is abstract, so there is no base implementation to call and this returns
    // null.
    return null;
  }

  @Override
  public Application superGetApplication() {
    return getApplication();
  }

  @Override
  public void superOnConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  @Override
  public void superOnCreate() {
    super.onCreate();
  }

  @Override
  public void superOnDestroy() {
    super.onDestroy();
  }

  @Override
  public void superOnLowMemory() {
    super.onLowMemory();
  }

  @Override
  public void superOnRebind(Intent intent) {
    super.onRebind(intent);
  }

  @Override
  @Deprecated
  public void superOnStart(Intent intent, int startId) {
    super.onStart(intent, startId);
  }

  @Override
  public int superOnStartCommand(Intent intent, int flags, int startId) {
    return super.onStartCommand(intent, flags, startId);
  }

  @Override
  public void superOnTaskRemoved(Intent rootIntent) {
    super.onTaskRemoved(rootIntent);
  }

  @Override
  public void superOnTrimMemory(int level) {
    super.onTrimMemory(level);
  }

  @Override
  public boolean superOnUnbind(Intent intent) {
    return super.onUnbind(intent);
  }

  @Override
  @Deprecated
  public final void superSetForeground(boolean isForeground) {
    // Only logs a warning, and the service's foreground state does not change.
    Navi.getLogger().warn("setForeground: ignoring old API call on " + this.getClass().getName());
  }

  @Override
  public final void superStartForeground(int id, Notification notification) {
    super.startForeground(id, notification);
  }

  @Override
  public final void superStopForeground(boolean removeNotification) {
    super.stopForeground(removeNotification);
  }

  @Override
  public final void superStopForeground(int flags) {
    // stopForeground(int) exists only from API 24, so on older versions this does nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      super.stopForeground(flags);
    }
  }

  @Override
  public final void superStopSelf() {
    super.stopSelf();
  }

  @Override
  public final void superStopSelf(int startId) {
    super.stopSelf(startId);
  }

  @Override
  public final boolean superStopSelfResult(int startId) {
    return super.stopSelfResult(startId);
  }

}
