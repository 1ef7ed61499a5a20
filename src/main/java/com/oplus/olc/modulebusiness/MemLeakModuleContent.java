/*
 * Builds memory leak archive paths from a JSON log parameter. buildZipName accepts only exception
 * id 268582913 and asks parseZipName for the zip_name value. It then keeps the joined path only if
 * it stays inside the zip_log directory. Every failure, whether a null info, a wrong id, a null
 * parameter, bad JSON, a missing key or an escaping path, returns null.
 */
package com.oplus.olc.modulebusiness;

import android.os.olc.ExceptionInfo;

import java.io.File;
import java.io.IOException;

import olc.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MemLeakModuleContent extends ModuleContent {

    /**
     * Evaluated per instance with getClass, so a subclass logs under its own simple name.
     */
    public final String tag = this.getClass().getSimpleName();

    @Override
    public String buildZipName(ExceptionInfo exceptionInfo) {
        if (exceptionInfo != null) {
            LogUtil.debug(tag, "setZipName, exceptionInfo's id: " + exceptionInfo.getId());
            // Any other id is logged as an error and rejected before the parameter is read.
            if (exceptionInfo.getId() != 268582913) {
                LogUtil.error(tag, "exception id not match for mem leak: " + exceptionInfo.getId());
                return null;
            }

            if (exceptionInfo.getLogParmas() != null) {
                LogUtil.debug(tag, "setZipName, exceptionInfo's LogParmas: " + exceptionInfo.getLogParmas());
                String zipName = parseZipName(exceptionInfo.getLogParmas());
                LogUtil.debug(tag, "get zip name: " + zipName);
                if (zipName != null) {
                    // For example {"zip_name":"a.zip"} yields /data/persist_log/olc/zip_log/a.zip,
                    // while "../a.zip" resolves outside that directory and gives null.
                    return withinZipDir("/data/persist_log/olc/zip_log/" + zipName);
                }

            }

        }
        return null;
    }

    /**
     * Returns the path only if its canonical form starts with the canonical zip_log directory plus
     * a separator, and returns null on IOException.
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

    }

    /**
     * 从内存泄漏log中获取文件名
     *
     * @param jsonInfo JSON 格式的日志参数
     * @return zip 文件名, 解析失败时为 null
     */
    public final String parseZipName(String jsonInfo) {
        // Parsing requires a JSON object at the top level; a missing zip_name key or a parse error
        // is only logged at debug level, and the method falls through to null.
        try {
            JSONObject objChild = new JSONObject(jsonInfo);
            if (objChild.has("zip_name")) {
                return objChild.getString("zip_name");
            } else {
                LogUtil.debug(tag, "oops, why can NOT locate Json key: zip_name");
            }
        } catch (JSONException e) {
            LogUtil.debug(tag, "oops, Json info retrieve error " + e);
        }

        return null;
    }
}
