package com.oplus.navi.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.view.Window;

import java.lang.reflect.Field;

/**
 * A plugin activity: the container's entry points, the window callbacks, and what the delegate
 * sets up before the plugin is created.
 */
public interface IPluginActivity extends GenIPluginActivity, Window.Callback {
    void attachHost(GenIHostActivity host);

    void thisAttachBaseContext(Context base);

    void setComponentName(ComponentName componentName);

    ComponentName getComponentName();

    Resources getResourcesFromField(Field field) throws IllegalAccessException;

    void setResourcesToField(Field field, Resources resources) throws IllegalAccessException;

    void setTheme(int resid);
}
