/*
 * ADSP module hook that builds no archive path, always returning null, and leaves scattered log
 * files untouched.
 */
package com.oplus.olc.modulebusiness;

import android.os.olc.ExceptionInfo;

public class ADSPModuleContent extends ModuleContent {
    @Override
    public String buildZipName(ExceptionInfo exceptionInfo) {
        // 处理 ADSP 后组zip文件名
        return null;
    }

    @Override
    public void renameLogFiles(String path) {
        // 处理 ADSP 重命名零散日志文件
    }
}
