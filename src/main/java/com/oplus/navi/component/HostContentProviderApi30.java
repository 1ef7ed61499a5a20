/*
 * Container provider for API 30 and later. It registers through the base onCreate only on R and
 * above, reports success without registering below R, and forwards calling-package changes to the
 * current plugin delegate when one exists.
 */
package com.oplus.navi.component;

import android.os.Build;

public class HostContentProviderApi30 extends HostContentProviderBase {

  @Override
  public boolean onCreate() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      return super.onCreate();
    } else {
      return true;
    }
  }

  @Override
  public void onCallingPackageChanged() {
    if (mPluginContentProvider != null) {
      mPluginContentProvider.thisOnCallingPackageChanged();
    } else {
      super.onCallingPackageChanged();
    }
  }

  /**
   * The authority this container is declared under in the manifest.
   */
  @Override
  public String getHostAuthorityApi30() {
    return "com.oplus.olc.navi.host30";
  }
}
