/*
 * Uses the exception's log parameter string itself as the archive file name under the zip log
 * directory, falling back to NULL.tar.gz when that string is empty or not a bare name.
 */
package com.oplus.olc.modulebusiness;

import android.os.olc.ExceptionInfo;
import android.text.TextUtils;

import olc.LogUtil;

public class TheiaModuleContent extends ModuleContent {
    private static final String TAG = "TheiaModuleContent";
    @Override
    public String buildZipName(ExceptionInfo exceptionInfo) {
        String logParams = exceptionInfo.getLogParmas();
        String fileName = "NULL.tar.gz";
        if (logParams != null && !TextUtils.isEmpty(logParams) && isPlainFileName(logParams)) {
            fileName = logParams;
        }
        LogUtil.debug(TAG, "fileName : " + fileName);
        return "/data/persist_log/olc/zip_log/" + fileName;
    }

    /**
     * A bare name holds no slash, backslash or NUL and is not "." or "..", so it cannot point
     * outside the target directory.
     */
    private static boolean isPlainFileName(String name) {
        return name.indexOf('/') < 0 && name.indexOf('\\') < 0 && name.indexOf('\0') < 0
                && !".".equals(name) && !"..".equals(name);
    }

    @Override
    public void renameLogFiles(String destPath) {

    }
}
