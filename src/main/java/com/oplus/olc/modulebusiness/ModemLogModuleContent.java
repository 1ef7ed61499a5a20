/*
 * Uses the modem log parameter verbatim as the archive file name in zip_log, and keeps the path
 * only if it canonicalizes inside that directory. A null parameter becomes the text null through
 * concatenation. Renaming does nothing.
 */
package com.oplus.olc.modulebusiness;

import android.os.olc.ExceptionInfo;

import java.io.File;
import java.io.IOException;

public class ModemLogModuleContent extends ModuleContent {
    @Override
    public String buildZipName(ExceptionInfo exceptionInfo) {
        // 处理 MODEM_LOG 压缩打包后的文件名
        return withinZipDir("/data/persist_log/olc/zip_log/" + exceptionInfo.getLogParmas());
    }

    /**
     * Returns null when the canonical path does not start with the canonical zip_log directory
     * plus a separator, or when IOException occurs.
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
    public void renameLogFiles(String path) {
        // 处理 MODEM_LOG 重命名零散日志文件
    }
}
