/*
 * Resources built on the plugin's assets, display metrics and configuration, with the host's
 * Resources as fallback for the lookups overridden here. Each override asks the plugin first and
 * the host only when the plugin throws NotFoundException; getIdentifier falls back when the plugin
 * returns 0. Lookups not overridden see plugin resources only.
 */
package com.oplus.navi.internal;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;

/**
 * A plugin's resources, falling back to the host's for an id the plugin does not have.
 */
public class PluginResources extends Resources {
    private final Resources mHostResources;

    @SuppressWarnings("deprecation")
    public PluginResources(Resources hostResources, Resources pluginResources) {
        super(pluginResources.getAssets(), pluginResources.getDisplayMetrics(), pluginResources.getConfiguration());
        mHostResources = hostResources;
    }

    @Override
    public CharSequence getText(int id) throws NotFoundException {
        try {
            return super.getText(id);
        } catch (NotFoundException e) {
            // If the host lacks the id too, the host's NotFoundException reaches the caller, not
            // the plugin's.
            return mHostResources.getText(id);
        }
    }

    @Override
    public String getString(int id) throws NotFoundException {
        try {
            return super.getString(id);
        } catch (NotFoundException e) {
            return mHostResources.getString(id);
        }
    }

    @Override
    public XmlResourceParser getLayout(int id) throws NotFoundException {
        try {
            return super.getLayout(id);
        } catch (NotFoundException e) {
            return mHostResources.getLayout(id);
        }
    }

    @Override
    public Drawable getDrawable(int id, Theme theme) throws NotFoundException {
        try {
            return super.getDrawable(id, theme);
        } catch (NotFoundException e) {
            return mHostResources.getDrawable(id, theme);
        }
    }

    @Override
    public int getColor(int id, Theme theme) throws NotFoundException {
        try {
            return super.getColor(id, theme);
        } catch (NotFoundException e) {
            return mHostResources.getColor(id, theme);
        }
    }

    @Override
    public int getIdentifier(String name, String defType, String defPackage) {
        int id = super.getIdentifier(name, defType, defPackage);
        // 0 means not found, so the host is asked only then; a name present in both resolves to
        // the plugin's id.
        return id != 0 ? id : mHostResources.getIdentifier(name, defType, defPackage);
    }
}
