package com.oplus.navi.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.view.Window;

/**
 * A host container activity as the plugin delegate sees it.
 */
public interface IHostActivity {
    Activity getActivity();

    Resources superGetResources();

    void onLoadCompleted(Context context);

    Application getApplication();

    Window getWindow();

    void setTheme(int resid);
}
