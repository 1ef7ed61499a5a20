/*
 * Reports whether a local file already has content: the result is true only when the path is
 * non-null, the file exists and its length is above zero. uriString is used only for logging.
 */
package app.utils

import app.log3.LogKit
import java.io.File

/*
 * Description: 提供预览文件相关的帮助方法
 */

object PreviewFileUtils {

    /**
     * 用于判断当前下载的文件是否在本地已经存在
     */
    fun isFileExists(uriString: String, filePath: String?): Boolean {
        var isFileExit = false
        filePath?.let { path ->
            val file = File(path)
            if (file.exists() && file.length() > 0) {
                isFileExit = true
            }
        }
        LogKit.debug("PreviewFileUtil", "uri=$uriString filePath=$filePath isFileExit=$isFileExit")
        return isFileExit
    }
}
