/*
 * For a file path that already exists, returns an absolute path with a counter inserted before the
 * extension, so "a/log.zip" becomes "a/log1.zip", then "a/log2.zip", up to 10000 tries; a path not
 * yet taken is returned unchanged.
 */
package app.logkit.util

import java.io.File

object FilePathUtils {
    fun uniqueFilePath(filePath: String): String {
        var outputFile = File(filePath)
        if (outputFile.isDirectory) {
            var i = 0
            while (i < 10000 && outputFile.exists()) {
                ++i
                outputFile = File(outputFile.absolutePath + i)
            }
        } else {
            val suffix = outputFile.extension
            val baseName = if (suffix.isEmpty()) filePath else filePath.removeSuffix(".$suffix")
            var i = 0
            while (i < 10000 && outputFile.exists()) {
                ++i
                outputFile = File(baseName + i + (if (suffix.isEmpty()) "" else ".$suffix"))
            }
        }
        return outputFile.absolutePath
    }
}
