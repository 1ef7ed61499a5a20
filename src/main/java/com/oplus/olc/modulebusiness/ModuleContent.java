package com.oplus.olc.modulebusiness;

import android.os.olc.ExceptionInfo;

/**
 * Subclasses override both methods. The defaults rename nothing and return null.
 */
public abstract class ModuleContent {

    /**
     * 根据不同模块重命名零散日志文件
     * @param path 日志文件所在目录
     */
    public void renameLogFiles(String path) {

    }

    /**
     * 生成不同模块压缩包的完整路径
     * @param info 异常信息
     * @return 压缩包路径, 可能为 null
     */
    public String buildZipName(ExceptionInfo info) {
        return null;
    }

}
