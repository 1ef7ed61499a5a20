package com.oplus.navi.component;

import android.os.Build;

/**
 * Does its setup only below API 30. From R on it returns false and HostContentProviderApi30 does
 * the work.
 */
public class HostContentProvider extends HostContentProviderBase {

  @Override
  public boolean onCreate() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
      return super.onCreate();
    } else {
      return false;
    }
  }

  /**
   * The authority this container is declared under in the manifest.
   */
  @Override
  public String getHostAuthority() {
    return "com.oplus.olc.navi.host";
  }
}
