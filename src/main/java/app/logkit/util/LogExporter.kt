/*
 * Singleton that owns an optional Logger writing to a fixed folder and exports logs as a copied
 * tree or a zip. Both exports first empty a staging log folder, copy the source log tree into it,
 * check that the shared Documents folder exists and can be listed, flush the logger, then copy or
 * zip the whole Documents folder. Until initLogger runs, flushLogger does nothing and getSimpleLog
 * returns null.
 */
package app.logkit.util

import android.content.Context
import com.oplus.log.ISimpleLog
import com.oplus.log.Logger
import app.log3.LogKit
import java.io.File

class LogExporter {
    private var logger: Logger? = null

    fun initLogger(applicationContext: Context) {
        // Only the first call builds the Logger; later calls ignore their context.
        if (logger == null) {
            logger = Logger.newBuilder()
                .logFilePath("/storage/emulated/0/Android/data/com.oplus.olc/files/Documents/OlcLog")
                .consoleLogLevel(-1)
                .fileExpireDays(7)
                .create(applicationContext)
        }
    }

    private fun flushLogger() {
        logger?.flush(false)
    }

    fun getSimpleLog(): ISimpleLog? {
        return logger?.simpleLog
    }

    fun exportLogs(targetFilePath: String): Boolean {
        val sourcePath = "sdcard/Android/data/com.oplus.logkit/files/Documents/LogkitLog"
        val exportSourcePath = "sdcard/Android/data/com.oplus.olc/files/Documents/LogkitLog"
        val sourceFile = File(sourcePath)
        val exportSourceFile = File(exportSourcePath)

        if (exportSourceFile.exists()) {
            LogKit.debug("delete old LogkitLog")
            // deleteContents keeps the staging folder itself, so the copy below fills an emptied
            // folder instead of merging with older files.
            FileUtils2.deleteContents(exportSourceFile)
        }
        FileUtils2.copyFileOrDir(sourceFile, exportSourceFile, false)

        val file = File("/storage/emulated/0/Android/data/com.oplus.olc/files/Documents")
        if (!file.exists()) {
            LogKit.warn("exportLogKitLog source is not exists.")
            return false
        }

        // listFiles is null only when the path isn't a listable directory; an existing empty
        // folder gives an empty array and passes.
        if (file.listFiles() == null) {
            LogKit.warn("exportLogKitLog source folder is empty.")
            return false
        }

        LogKit.debug("exportLogKitLog targetFilePath $targetFilePath")
        val targetFile = File(targetFilePath)
        // Flushes pending logger output before the folder is copied.
        flushLogger()
        FileUtils2.copyFileOrDir(file, targetFile, false)
        return true
    }

    /**
     * 压缩日志文件夹
     */
    fun exportLogsZip(targetFilePath : String?) : Boolean {

        val sourcePath = "sdcard/Android/data/com.oplus.logkit/files/Documents/LogkitLog"
        val exportSourcePath = "sdcard/Android/data/com.oplus.olc/files/Documents/LogkitLog"
        val sourceFile = File(sourcePath)
        val exportSourceFile = File(exportSourcePath)

        if (exportSourceFile.exists()) {
            LogKit.debug("delete old LogkitLog")
            FileUtils2.deleteContents(exportSourceFile)
        }
        FileUtils2.copyFileOrDir(sourceFile, exportSourceFile, false)

        val file = File("/storage/emulated/0/Android/data/com.oplus.olc/files/Documents")
        if (!file.exists()) {
            LogKit.warn("exportLogKitLog source is not exists.")
            return false
        }

        if (file.listFiles() == null) {
            LogKit.warn("exportLogKitLog source folder is empty.")
            return false
        }

        if(targetFilePath == null) {
            LogKit.warn("targetFilePath is empty.")
            return false
        }

        LogKit.debug("exportLogKitLog targetFilePath $targetFilePath")
        var targetFile = File(targetFilePath)
        // A directory target gets "<versionName>.zip" inside it, made unique: with version "2.1"
        // and an existing 2.1.zip, the result is 2.11.zip. Any other target path is made unique as
        // it stands.
        val outputPathStr = if (targetFile.isDirectory) {
            FilePathUtils.uniqueFilePath(
                targetFile.absolutePath +
                        File.separator +
                        AppUtils.getVersionName(AppUtils.getAppContext()) + ".zip"
            )
        } else {
            FilePathUtils.uniqueFilePath(targetFile.absolutePath)
        }
        flushLogger()
        // Returns the zip result, which covers the whole Documents folder and not only the staging
        // copy.
        return ZipUtil.zipFolder(file.absolutePath, outputPathStr)
    }

    companion object {
        /**
         * The nested object is created on first access, so the single LogExporter is built when
         * getInstance is first called.
         */
        private object SingletonHolder {
            private val exporter = LogExporter()

            fun getInstance(): LogExporter {
                return exporter
            }
        }

        @JvmStatic
        fun getInstance(): LogExporter {
            return SingletonHolder.getInstance()
        }
    }
}
