/*
 * Acts as a container activity that hands its lifecycle to an ActivityDelegate built from the
 * launching intent. Until onCreate runs, it serves a lazily made theme from the host's own
 * resources and ignores setTheme.
 */
package com.oplus.navi.component;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.oplus.navi.Navi;
import com.oplus.navi.activity.GenHostActivity;
import com.oplus.navi.activity.GenIPluginActivity;
import com.oplus.navi.delegate.ActivityDelegate;

public class HostActivity extends GenHostActivity {

  private boolean mIsBeforeOnCreate = true;
  private Resources.Theme mHostTheme = null;

  @Override
  public GenIPluginActivity createDelegate() {
    return new ActivityDelegate(this, getIntent());
  }

  @Override
  public Resources.Theme getTheme() {
    if (mIsBeforeOnCreate) {
      if (mHostTheme == null) {
        mHostTheme = superGetResources().newTheme();
      }
      return mHostTheme;
    }
    return super.getTheme();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The cached theme is dropped and the flag cleared before super.onCreate, so theme calls made
    // during creation already reach the real activity theme.
    mHostTheme = null;
    mIsBeforeOnCreate = false;
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onLoadCompleted(Context context) {
    Navi.getLogger().d("onLoadCompleted");
  }

  @Override
  public void setTheme(int resid) {
    if (!mIsBeforeOnCreate) {
      super.setTheme(resid);
    }
  }

  @Override
  public Activity getActivity() {
    return this;
  }

  @Override
  public Resources superGetResources() {
    return super.getResources();
  }
}
