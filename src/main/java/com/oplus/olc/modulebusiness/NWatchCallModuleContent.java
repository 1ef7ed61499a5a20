/*
 * Uses the log parameter as the archive file name inside zip_log, substituting NULL.tar.gz when it
 * is null or empty. Any path that resolves outside that directory is replaced by null. Renaming
 * does nothing.
 */
package com.oplus.olc.modulebusiness;

import android.os.olc.ExceptionInfo;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import olc.LogUtil;

public class NWatchCallModuleContent extends ModuleContent {
    public static final String TAG = "NWatchCallModuleContent";

    @Override
    public String buildZipName(ExceptionInfo info) {
        String logParmas = info.getLogParmas();
        // TextUtils.isEmpty covers both null and a zero-length string, so either case gets the
        // fallback name.
        if (logParmas == null || TextUtils.isEmpty(logParmas)) {
            logParmas = "NULL.tar.gz";
        }
        LogUtil.debug(TAG,"fileName : " + logParmas);
        return withinZipDir("/data/persist_log/olc/zip_log/"+ logParmas);
    }

    /**
     * Checks that the canonical form starts with the canonical zip_log directory plus a separator;
     * otherwise, or on IOException, it returns null.
     */
    private static String withinZipDir(String zipPath) {
        try {
            String base = new File("/data/persist_log/olc/zip_log/").getCanonicalPath() + File.separator;
            return new File(zipPath).getCanonicalPath().startsWith(base) ? zipPath : null;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void renameLogFiles(String path){

    }

}
