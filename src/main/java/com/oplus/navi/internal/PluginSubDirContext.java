/*
 * Storage lookups of the wrapped context are redirected: files and cache go into a sub-directory
 * named by getSubDirName(), while getDir, database paths and preference names get that name and an
 * underscore as prefix. getSubDirName() is called on every lookup, so it must return the same
 * value each time.
 */
package com.oplus.navi.internal;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import java.io.File;

/**
 * Keeps a plugin's files, cache, databases and preferences apart from the host's, under a
 * sub-directory named by getSubDirName().
 */
public abstract class PluginSubDirContext extends ContextWrapper {

    public PluginSubDirContext(Context base) {
        super(base);
    }

    public abstract String getSubDirName();

    private static File mkdirs(File dir) {
        if (!dir.exists()) {
            // The mkdirs result is not checked; the File is returned either way.
            dir.mkdirs();
        }
        return dir;
    }

    @Override
    public File getFilesDir() {
        return mkdirs(new File(super.getFilesDir(), getSubDirName()));
    }

    @Override
    public File getCacheDir() {
        return mkdirs(new File(super.getCacheDir(), getSubDirName()));
    }

    @Override
    public File getDir(String name, int mode) {
        // With sub-directory name p, getDir("data", mode) asks the base context for p_data rather
        // than nesting a folder.
        return super.getDir(getSubDirName() + "_" + name, mode);
    }

    @Override
    public File getDatabasePath(String name) {
        return super.getDatabasePath(getSubDirName() + "_" + name);
    }

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        return super.getSharedPreferences(getSubDirName() + "_" + name, mode);
    }
}
