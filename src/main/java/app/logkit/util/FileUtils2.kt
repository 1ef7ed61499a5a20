/*
 * File helpers for deleting, copying, measuring, listing and locating files and folders, plus a
 * size read that combines a Settings.Global value with the size of an app folder. Copies come in
 * two forms: a channel copy that reports success and a recursive stream copy that only logs
 * failures. getSize tolerates folders it can't list, while getFormattedSize sums through
 * getDirectorySize and rounds through formatFileSize. Deletion runs depth-first, so
 * deleteDirectory removes children before the folder.
 */
package app.logkit.util

import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import app.log3.LogKit
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object FileUtils2 {
    private const val TAG = "LogKit.FileUtil"

    @JvmStatic
    fun deleteFile(file: String?) {
        // A null or empty path does nothing, and the result of delete is not checked.
        if (!TextUtils.isEmpty(file)) {
            val f = File(file!!)
            if (f.exists()) {
                f.delete()
            }
        }
    }

    /**
     * Copies the file with repeated transferTo calls. A short transfer is logged, returns false and
     * keeps the source; otherwise the source is deleted when bDelSrcPath is set.
     */
    @JvmStatic
    fun copyFileByChannel(
        srcPath: String,
        destPath: String,
        bDelSrcPath: Boolean,
    ): Boolean {
        var bResult = false
        var srcChannel: FileChannel? = null
        var destChannel: FileChannel? = null
        try {
            srcChannel = FileInputStream(srcPath).channel
            // FileOutputStream creates or truncates destPath before any byte moves; a missing
            // source throws FileNotFoundException, an IOException, so the method returns false
            // without opening the destination.
            destChannel = FileOutputStream(destPath).channel
            if (srcChannel != null) {
                var transferBytes = 0L
                // transferTo may move fewer bytes than asked, so it is called again from the new
                // offset; a count of zero or less ends the loop so a stalled transfer can't spin.
                while (transferBytes < srcChannel.size()) {
                    val n = srcChannel.transferTo(
                        transferBytes,
                        srcChannel.size() - transferBytes,
                        destChannel
                    )
                    if (n <= 0) break
                    transferBytes += n
                }
                if (transferBytes < srcChannel.size()) {
                    Log.w(TAG, "srcChannel.transferTo only finish count "
                            + transferBytes + " of " + srcChannel.size())
                } else {
                    if (bDelSrcPath) {
                        File(srcPath).delete()
                    }
                    bResult = true
                }
            } else {
                Log.e(TAG, "copyFile srcChannel create failed")
            }
        } catch (e: IOException) {
            LogKit.e(TAG, e.toString())
        } finally {
            try {
                srcChannel?.close()
                destChannel?.close()
            } catch (e: IOException) {
                LogKit.e(TAG, e.toString())
            }
        }

        return bResult
    }

    private fun formatFileSize(size: Long, sizeType: Int): Double {
        //return bytes if sizeType is 1
        try {
            val format = DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT))
            if (sizeType == 1) {
                return format.format(size.toDouble()).toDouble()
            }
            //return kb if sizeType is 2
            if (sizeType == 2) {
                return format.format(size.toDouble() / 1024).toDouble()
            }
            //return mb if sizeType is 3
            if (sizeType == 3) {
                return format.format(size.toDouble() / (1024 * 1024)).toDouble()
            }
            //return gb if sizeType is 4
            if (sizeType == 4) {
                return format.format(size.toDouble() / (1024 * 1024 * 1024)).toDouble()
            }
        } catch (e: FileNotFoundException) {
            LogKit.e("formatFileSize:FileNotFoundException", e.message)
        } catch (exception: NumberFormatException) {
            LogKit.e("formatFileSize:NumberFormatException", exception.message)
        }
        return 0.0
    }

    /**
     * A missing file is logged and counts as 0.
     */
    private fun getSingleFileSize(file: File): Long {
        var size: Long = 0
        if (file.exists()) {
            size = file.length()
        } else {
            LogKit.e("getFileSize", "file not exist")
        }
        return size
    }

    /**
     * Expects every folder it meets to be listable, since listFiles is forced with !!; sums files
     * and recurses into subfolders.
     */
    private fun getDirectorySize(path: File): Long {
        val files = path.listFiles()!!
        var size: Long = 0
        for (f in files) {
            size = if (f.isDirectory) size + getDirectorySize(f) else size + getSingleFileSize(f)
        }
        return size
    }

    @JvmStatic
    fun getSize(file: File?): Long {
        if (file != null && file.exists()) {
            if (file.isDirectory) {
                var size: Long = 0
                file.listFiles()?.forEach {
                    size += if (it.isDirectory) {
                        getSize(it)
                    } else {
                        it.length()
                    }
                }
                return size
            } else {
                return file.length()
            }
        }
        return 0
    }


    @JvmStatic
    fun getFormattedSize(path: String, sizeType: Int): Double {
        val f = File(path)
        var size: Long = 0
        try {
            size = if (f.isDirectory) {
                getDirectorySize(f)
            } else {
                getSingleFileSize(f)
            }
        } catch (e: FileNotFoundException) {
            LogKit.e("getFileOrFilesSize", e.message)
        }
        return formatFileSize(size, sizeType)
    }

    /**
     * Folders are always added and searched depth-first; the filter applies only to file names and
     * must match the whole name. The starting folder itself is not added, but a starting file is
     * added when it passes the filter.
     */
    fun collectFilesFiltered(file: File?, out: MutableList<File>, filter: Regex?) {
        if (file != null && file.exists()) {
            if (file.isDirectory) {
                file.listFiles()?.forEach {
                    if (it.isDirectory) {
                        out.add(it)
                        collectFilesFiltered(it, out, filter)
                    } else {
                        if (filter == null || it.name.matches(filter)) {
                            out.add(it)
                        }
                    }
                }
            } else {
                if (filter == null || file.name.matches(filter)) {
                    out.add(file)
                }
            }
        }
    }

    @JvmStatic
    fun collectFiles(file: File?, out: MutableList<File>) {
        collectFilesFiltered(file, out, null)
    }

    /**
     * Empties subfolders first so their delete can succeed; success is ANDed across all children,
     * and the folder passed in is kept. A folder that can't be listed leaves success true.
     */
    fun deleteContents(dir: File): Boolean {
        val files = dir.listFiles()
        var success = true
        if (files != null) {
            for (file in files) {
                if (file.isDirectory) {
                    success = success and deleteContents(file)
                }
                if (!file.delete()) {
                    Log.w(TAG, "Failed to delete $file")
                    success = false
                }
            }
        }
        return success
    }

    @JvmStatic
    fun deleteDirectory(dir: File): Boolean {
        // The folder itself is removed only when all its contents were.
        return if (deleteContents(dir)) {
            dir.delete()
        } else {
            false
        }
    }

    @JvmStatic
    fun copyFileOrDir(src: File, dest: File, isDel: Boolean) {
        var `in`: FileInputStream? = null
        var out: FileOutputStream? = null
        try {
            if (src.isDirectory) {
                if (!dest.exists()) {
                    dest.mkdir()
                }
                val children = src.listFiles()
                if (children == null) {
                    LogKit.e(TAG, "${src}returns null when copy folder")
                    return
                }
                for (child in children) {
                    copyFileOrDir(child, File(dest, child.name), isDel)
                }
            } else {
                `in` = FileInputStream(src)
                out = FileOutputStream(dest)
                val buffer = ByteArray(1024)
                var read: Int
                // read returns -1 at end of stream, which ends the loop.
                while (`in`.read(buffer).also { read = it } > 0) {
                    out.write(buffer, 0, read)
                }
                if (isDel) {
                    src.delete()
                }
            }
        } catch (e: IOException) {
            LogKit.e(TAG, "copyFolder failed ")
        } finally {
            try {
                `in`?.close()
                out?.close()
            } catch (e: IOException) {
                LogKit.e(TAG, "ioe: ${e.message}")
            }
        }
    }

    @JvmStatic
    fun getStoredSize(settingName : String, type : Int): Long {
        val storedSplit: Array<String>? = getSettingsParts(settingName)
        val size: Long =
            if (storedSplit == null || storedSplit.size < type + 1) {
                0
            } else {
                val size = storedSplit[type]
                if (TextUtils.isEmpty(size)) {
                    LogKit.w(TAG, "size is empty")
                    0
                } else {
                    size.toLong() +
                            if (type == 1) {
                                val screenParentPath =
                                    AppUtils.getAppContext().getExternalFilesDir("screen_record")
                                getFormattedSize("$screenParentPath/", 2).toInt()
                            } else {
                                0
                            }
                }
            }
        return size
    }

    /**
     * Returns null when the setting is unset; the pipe is escaped because a bare "|" in a regex is
     * alternation of empty patterns.
     */
    private fun getSettingsParts(name: String): Array<String>? {
        val kits = Settings.Global.getString(
            AppUtils.getAppContext().contentResolver,
            name
        ) ?: return null
         return kits.split("\\|".toRegex()).toTypedArray()
    }

    /**
     * Builds a path under a fixed external-storage folder and creates it and any parents on first
     * use.
     */
    @JvmStatic
    fun getExportDir(dirName : String) : File {
        val path = "/sdcard/Android/data/com.oplus.olc/files/$dirName"
        val dir = File(path)
        if(!dir.exists()) dir.mkdirs()
        return dir
    }

    /**
     * The directory dirName under the app's files folder, made when missing; null if it can't be.
     */
    fun getOrCreateDir(dirName: String): File? {
        val dir = File(AppUtils.getAppContext().filesDir, dirName)
        // isDirectory is tested first because mkdirs returns false for a folder that already
        // exists; a plain file with that name fails both tests and gives null.
        return if (dir.isDirectory || dir.mkdirs()) dir else null
    }

}
