/*
 * Packages the exception log directory into a zip or gzip archive and hands it to the uploader.
 * processException is the entry point. It records the directory's total size, deletes any single
 * file over the configured per-file limit, then picks a module content from the log type derived
 * from the exception id. Depending on that type it skips the exception, uploads the raw directory,
 * gzips through handleModuleContent, or zips through compressToZip. After a zip or gzip is built,
 * its size is checked against the configured zip limit: within the limit it is recorded and
 * uploaded, otherwise the zip directory is removed and ExceptionUtils.continueNextException is
 * called.
 */
package welravex;

import android.os.SystemProperties;
import android.os.olc.ExceptionInfo;
import android.text.format.Formatter;

import com.oplus.olc.OlcApplication;
import com.oplus.olc.modulebusiness.ModuleContent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import olc.DateUtil;
import olc.DeviceUtils;
import olc.ExceptionUtils;
import olc.FileUtils2;
import olc.LogUtil;
import olc.SharedPrefs;
import olc.UploadUtil;

import archive.ArchiveEntry;
import archive.ArchiveWriter;

import ioutils.StreamUtil;

import app.olc.ModuleRegistry;
import app.config.ConfigHelper;
import app.config2.UploadLimits;
import app.olc.filter.LogFilter;

/**
 * Has no instance fields, only the two fixed directory paths, so the one shared instance from
 * getInstance can serve every caller.
 */
public class LogCompressor {
    private static final String TAG = "LogCompressor";

    private static final String EXCEPTION_LOG_DIR = "/data/persist_log/olc/exception_log/";
    private static final String ZIP_LOG_DIR = "/data/persist_log/olc/zip_log/";

    /**
     * Java creates the instance only when SingletonHolder is first initialised, which first
     * happens through getInstance.
     */
    public static class SingletonHolder {
        public static final LogCompressor instance = new LogCompressor();

        public static LogCompressor getInstance() {
            return instance;
        }
    }

    public static LogCompressor getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Walks srcFile recursively and deletes each regular file strictly longer than limit; for
     * example, with a limit of 1048576 bytes, a 1048577-byte file goes and a 1048576-byte file
     * stays. Directories themselves are never deleted. exceptionInfo is passed down unchanged and
     * is not read here.
     */
    public final void deleteFilesOverLimit(File srcFile, long limit, ExceptionInfo exceptionInfo) {

        if (srcFile.isFile()) {
            LogUtil.verbose(TAG, "file list: " + srcFile.getPath() + " : " + Formatter.formatFileSize(OlcApplication.getAppContext(), srcFile.length()));
            if (srcFile.length() > limit) {
                LogUtil.warn(TAG, srcFile.getAbsolutePath() + " is up to limit, file length = " + srcFile.length() + ", limit length = " + limit);
                boolean isDeleteSuc = srcFile.delete();
                if (!isDeleteSuc) {
                    LogUtil.warn(TAG, "delete file fail");
                }

            }
        } else {
            // listFiles returns null for a path that is not a directory, including a path that
            // does not exist, so only that branch stops and the rest of the walk continues.
            File[] files = srcFile.listFiles();
            if (null == files) {
                LogUtil.warn(TAG, "list files null");
                return;
            }

            for (File file : files) {
                deleteFilesOverLimit(file, limit, exceptionInfo);
            }
        }
    }

    /**
     * 删除超过默认阈值大小的文件
     */
    public final void enforceDefaultThreshold(List<String> sourceDirs, ExceptionInfo exceptionInfo) {
        // With no configuration, nothing is deleted and the caller carries on with the logs as
        // they are.
        UploadLimits defaultThreshold = ConfigHelper.getInstance().getTotal2();
        if (defaultThreshold == null) {
            LogUtil.error(TAG, "get config defaultThreshold null");
            return;
        }

        // One per-file limit applies to every source directory.
        long limit = defaultThreshold.getSingleFileSizeLimit();
        for (String sourceDir : sourceDirs) {
            File sourceDirFile = new File(sourceDir);
            deleteFilesOverLimit(sourceDirFile, limit, exceptionInfo);

        }
    }

    /**
     * Returns true only when the archive length is at most the configured zip limit. A missing
     * configuration counts as over the limit, so callers discard the archive. File.length gives 0
     * for a missing file, so a missing archive passes.
     */
    public final boolean isWithinSizeLimit(String zipFilePath, ExceptionInfo exceptionInfo) {
        File file = new File(zipFilePath);

        UploadLimits defaultThreshold = ConfigHelper.getInstance().getTotal2();
        if (defaultThreshold == null) {
            LogUtil.error(TAG, "get config defaultThreshold ");
            return false;
        }

        long limit = defaultThreshold.getZipSizeLimit();

        if (file.length() > limit) {
            LogUtil.warn(TAG, zipFilePath + " has up to limit, file length = " + file.length() + ", limit = " + limit);
            return false;
        }

        return true;
    }

    /**
     * With existEmptyDir true, children keep their path under fileName, for example
     * "exception_log/anr/a.txt". With false, each file is stored under its bare name and empty
     * directories are dropped; two files with the same name would then give duplicate entry names,
     * which ZipOutputStream refuses with a ZipException.
     */
    public final void addFileToZip(File file, ZipOutputStream zos, String fileName, boolean existEmptyDir) throws IOException {
        // 64 KiB (65536-byte) copy buffer.
        byte[] buffer = new byte[1024 * 64];
        if (file.isFile()) {
            ZipEntry zipEntry = new ZipEntry(fileName);
            zos.putNextEntry(zipEntry);
            try (FileInputStream in = new FileInputStream(file)) {
                int len;
                while ((len = in.read(buffer)) != -1) {
                    zos.write(buffer, 0, len);
                }
            } catch (IOException e) {
                e.printStackTrace();
                LogUtil.error(TAG, "compress failed! 1 ..");
                throw e;
            } finally {
                // Closes the entry even when reading fails, so the stream is not left with an open
                // entry before the exception is rethrown.
                zos.closeEntry();
            }
        } else {
            File[] listFiles = file.listFiles();
            if (listFiles != null && listFiles.length != 0) {
                for (File f : listFiles) {
                    if (existEmptyDir) {
                        addFileToZip(f, zos, fileName + "/" + f.getName(), existEmptyDir);
                    } else {
                        addFileToZip(f, zos, f.getName(), existEmptyDir);
                    }

                }
            } else {
                // A name ending in "/" marks a directory entry in a zip, so empty directories
                // survive the round trip.
                if (existEmptyDir) {
                    ZipEntry entry = new ZipEntry(fileName + "/");
                    zos.putNextEntry(entry);
                    zos.closeEntry();
                }
            }
        }
    }

    /**
     * Each given regular file becomes a top-level entry under its own name. For a given directory,
     * the directory's own name is not used as a prefix: its children are added at the top level,
     * so "/data/persist_log/olc/exception_log/" holding "a.txt" yields the entry "a.txt".
     */
    public final void addFilesToZip(List<File> files, ZipOutputStream zos, boolean existEmptyDir) throws IOException {
        final byte[] buffer = new byte[1024 * 64];
        for (File file : files) {
            String srcFileName = file.getName();
            if (file.isFile()) {
                ZipEntry zipEntry = new ZipEntry(srcFileName);
                zos.putNextEntry(zipEntry);
                try (FileInputStream in = new FileInputStream(file)) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        zos.write(buffer, 0, len);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    LogUtil.error(TAG, "compress failed! 2 ..");
                    throw e;
                } finally {
                    zos.closeEntry();
                }
            } else {
                File[] listFiles = file.listFiles();
                if (listFiles != null && listFiles.length != 0) {
                    for (File f : listFiles) {
                        addFileToZip(f, zos, f.getName(), existEmptyDir);
                    }
                } else {
                    // An empty top-level directory is still stored as, for example,
                    // "exception_log/", so the archive is not left without entries.
                    if (existEmptyDir) {
                        ZipEntry entry = new ZipEntry(srcFileName + "/");
                        zos.putNextEntry(entry);
                        zos.closeEntry();
                    }
                }
            }
        }
    }

    /**
     * Archives every child of sourceDirectory, but not the directory itself, into a
     * gzip-compressed stream written to destinationFile. An empty or missing source still returns
     * true with an archive that has no entries; only an IOException gives false.
     */
    public final boolean compressToGz(String sourceDirectory, String destinationFile) {
        boolean result = false;
        FileOutputStream fos = null;
        GZIPOutputStream gos = null;
        ArchiveWriter writer = null;

        try {
            fos = new FileOutputStream(destinationFile);
            gos = new GZIPOutputStream(new BufferedOutputStream(fos));
            writer = new ArchiveWriter(gos);
            writer.setLevel(2);

            File dir = new File(sourceDirectory);
            File[] files = dir.listFiles();

            if (files != null && files.length > 0) {
                for (File file : files) {
                    addToArchive(file.getPath(), "", writer);
                }
            }

            result = true;
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.error(TAG, "compressToGz failed!");
        } finally {
            // Streams are closed outermost first so each layer can flush into the one beneath it
            // before that layer closes.
            StreamUtil.closeQuietly(writer);

            StreamUtil.closeQuietly(gos);

            StreamUtil.closeQuietly(fos);
        }
        return result;
    }

    /**
     * Adds a header entry named parentDir plus the file's name. A directory's entry is closed at
     * once and its children are then added with the directory name and a separator as their
     * prefix; for example, "anr" holding "a.txt" yields "anr" and then "anr/a.txt".
     */
    public final void addToArchive(String filePath, String parentDir, ArchiveWriter writer) throws IOException {
        File file = new File(filePath);
        String archiveName = parentDir.concat(file.getName());

        writer.putArchiveEntry(new ArchiveEntry(file, archiveName));

        if (file.isFile()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                try (BufferedInputStream bis = new BufferedInputStream(fis)) {
                    // Copies the file's bytes into the entry that was just opened.
                    StreamUtil.copyStream(bis, writer);
                }
            } catch (IOException e) {
                e.printStackTrace();
                LogUtil.error(TAG, "add to tos failed");
                throw e;
            } finally {
                writer.closeEntry();
            }
        } else if (file.isDirectory()) {
            writer.closeEntry();
            // 递归
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File subFile : files) {
                    addToArchive(subFile.getAbsolutePath(), archiveName + File.separator, writer);
                }
            }
        }
    }

    /**
     * Gzip path for the module types named in processException. The archive name comes from the
     * module content. The fallback name is the zip directory, the hex id, "@", the uuid joined
     * directly to the current millis, "@", the OTA version, "@", a timestamp, and ".gz".
     */
    public final void handleModuleContent(ModuleContent moduleContent, ExceptionInfo exceptionInfo) {
        LogUtil.debug(TAG, "moduleContent : " + moduleContent.getClass().toString());

        String zipPath = moduleContent.buildZipName(exceptionInfo);
        if (zipPath == null) {
            zipPath = ZIP_LOG_DIR + DeviceUtils.toHex(exceptionInfo.getId()) + "@" +
                    DeviceUtils.getOpmuuid() + System.currentTimeMillis() + "@" +
                    DeviceUtils.getOtaVersion() + "@" + DateUtil.formatNow("yyyy_MM_dd_HH_mm_ss") + ".gz";
        }

        // On failure the whole zip directory is removed and the next exception is started. The raw
        // logs stay in the exception directory.
        boolean compressToGzStatus = compressToGz(EXCEPTION_LOG_DIR, zipPath);
        if (!compressToGzStatus) {
            FileUtils2.deleteFile(ZIP_LOG_DIR);
            ExceptionUtils.continueNextException();
            LogUtil.debug(TAG, "zip failed : " + DeviceUtils.toHex(exceptionInfo.getId()) + " quit1");
            return;
        }
        boolean stringEntry = isWithinSizeLimit(zipPath, exceptionInfo);
        // The raw logs are deleted only on this path, after the archive has been marked handled
        // and its size recorded. The whole zip directory is then queued for upload.
        if (stringEntry) {
            LogFilter.getInstance().markHandled(exceptionInfo);
            LogFilter.getInstance().recordSize(exceptionInfo, new File(zipPath).length());
            FileUtils2.deleteFile(EXCEPTION_LOG_DIR);
            UploadUtil.uploadNow(exceptionInfo, ZIP_LOG_DIR);
            return;
        }
        // When the archive is oversize or the configuration is missing, only the zip directory is
        // removed.
        FileUtils2.deleteFile(ZIP_LOG_DIR);
        ExceptionUtils.continueNextException();
        LogUtil.debug(TAG, "zip oversize, complete exceptionId : " + DeviceUtils.toHex(exceptionInfo.getId()) + " quit2");
    }

    /**
     * The output stream is opened before the try block, so a FileNotFoundException, for example
     * when the zip directory is missing, reaches the caller instead of becoming false. Any later
     * exception returns false.
     */
    public final boolean compressToZip(List<String> sourceDirs, String destinationFile, boolean existEmptyDir) throws FileNotFoundException {
        boolean result = false;
        FileOutputStream fos = new FileOutputStream(new File(destinationFile));
        ZipOutputStream zos = null;

        long startTime = System.currentTimeMillis();
        try {
            zos = new ZipOutputStream(fos);


            List<File> files = new ArrayList<>();
            for (String dir : sourceDirs) {
                files.add(new File(dir));
            }

            addFilesToZip(files, zos, existEmptyDir);

            LogUtil.debug(TAG, "compressToZip cost time：" + (System.currentTimeMillis() - startTime) + " ms");

            result = true;
        } catch (Exception e) {
            LogUtil.error(TAG, "compressToZip exception!");
            e.printStackTrace();
        } finally {
            StreamUtil.closeQuietly(zos);
            StreamUtil.closeQuietly(fos);
        }
        return result;
    }

    /**
     * Always returns a list holding only the exception log directory. When exceptionInfo is
     * non-null, the recursive size of each listed directory is summed and recorded as the total.
     */
    public final List<String> collectExceptionLogs(ExceptionInfo exceptionInfo) {
        List<String> dataDirectories = new ArrayList<>();
        dataDirectories.add(EXCEPTION_LOG_DIR);
        if (exceptionInfo == null) {
            return dataDirectories;
        }

        long exceptionDirSize = 0;

        for (String dataDir : dataDirectories) {
            exceptionDirSize += FileUtils2.sizeOf(new File(dataDir));

        }
        LogFilter.getInstance().recordTotal(exceptionInfo, exceptionDirSize);
        return dataDirectories;
    }

    /**
     * The total is recorded before enforceDefaultThreshold prunes files, so it reflects the logs
     * as they were collected. The module content then decides which path below handles the
     * exception.
     */
    public void processException(ExceptionInfo exceptionInfo) {
        LogUtil.debug(TAG, "moduleContent start");
        List<String> sourceDirs = collectExceptionLogs(exceptionInfo);

        enforceDefaultThreshold(sourceDirs, exceptionInfo);

        int exceptionId = exceptionInfo.getId();
        ModuleContent moduleContent = ModuleRegistry.createModuleContent(UploadUtil.getLogTypeFromId(exceptionId));
        if (moduleContent != null) {
            LogUtil.debug(TAG, "moduleContent logcompressor start");
            LogUtil.debug(TAG, "moduleContent.getClass(): " + moduleContent.getClass().toString());

        }
        // This id is skipped: nothing is archived or deleted, and the next exception is started.
        if (exceptionId == 268455937) {
            LogUtil.info(TAG, exceptionId + " no need to zip");
            ExceptionUtils.continueNextException();
            return;
        }

        // Types are matched by substring on Class.toString, which looks like "class pkg.Name", and
        // the first match wins. This type uploads the raw exception directory with no archive and
        // no size check.
        if (moduleContent != null && moduleContent.getClass().toString().contains("OneTraceModuleContent")) {
            LogUtil.debug(TAG, "moduleContent : " + moduleContent.getClass().toString());
            UploadUtil.uploadNow(exceptionInfo, EXCEPTION_LOG_DIR);
            return;
        }
        if (moduleContent != null && moduleContent.getClass().toString().contains("TheiaModuleContent")) {
            handleModuleContent(moduleContent, exceptionInfo);
            return;
        }
        // After gzipping, this type and the next one set the "ctl.start" property, which asks
        // Android init to start the backup_minidumplog service.
        if (moduleContent != null && moduleContent.getClass().toString().contains("QcomMinidumpModuleContent")) {
            handleModuleContent(moduleContent, exceptionInfo);
            LogUtil.info(TAG, exceptionId + " backup qcom minidump");
            SystemProperties.set("ctl.start", "backup_minidumplog");
            return;
        }
        if (moduleContent != null && moduleContent.getClass().toString().contains("MTKRebootDBModuleContent")) {
            handleModuleContent(moduleContent, exceptionInfo);
            LogUtil.info(TAG, exceptionId + " backup mtk reboot db log");
            SystemProperties.set("ctl.start", "backup_minidumplog");
            return;
        }
        if (moduleContent != null && moduleContent.getClass().toString().contains("ShutdownDetectModuleContent")) {
            handleModuleContent(moduleContent, exceptionInfo);
            return;
        }
        if (moduleContent != null && moduleContent.getClass().toString().contains("PhoenixModuleContent")) {
            handleModuleContent(moduleContent, exceptionInfo);
            return;
        }
        if (moduleContent != null && moduleContent.getClass().toString().contains("HecateModuleContent")) {
            handleModuleContent(moduleContent, exceptionInfo);
            return;
        }
        if (moduleContent != null && moduleContent.getClass().toString().contains("NWatchCallModuleContent")) {
            handleModuleContent(moduleContent, exceptionInfo);
            return;
        }

        // Other types, and exceptions with no module content, fall through to zip. A module
        // content with a positive id may rename the log files first and supply the name. Otherwise
        // the name follows the gzip pattern but ends in ".zip".
        String zipPath;
        if (exceptionId > 0 && moduleContent != null) {
            moduleContent.renameLogFiles(EXCEPTION_LOG_DIR);
            zipPath = moduleContent.buildZipName(exceptionInfo);
            if (zipPath == null) {
                LogUtil.debug(TAG, "zipPath is null");
                zipPath = ZIP_LOG_DIR + DeviceUtils.toHex(exceptionInfo.getId()) + "@" +
                        DeviceUtils.getOpmuuid() + System.currentTimeMillis() + "@" +
                        DeviceUtils.getOtaVersion() + "@" + DateUtil.formatNow("yyyy_MM_dd_HH_mm_ss") + ".zip";
            }
        } else {
            zipPath = ZIP_LOG_DIR + DeviceUtils.toHex(exceptionInfo.getId()) + "@" +
                    DeviceUtils.getOpmuuid() + System.currentTimeMillis() + "@" +
                    DeviceUtils.getOtaVersion() + "@" + DateUtil.formatNow("yyyy_MM_dd_HH_mm_ss") + ".zip";
        }

        boolean isSuc = false;
        try {
            // Passes true so that subdirectory paths and empty directories are kept in the zip.
            isSuc = compressToZip(sourceDirs, zipPath, true);
        } catch (Exception e) {
            LogUtil.error(TAG, "start compressToZip exception");
            e.printStackTrace();

        }

        // Unlike the gzip path, the raw logs are deleted here whatever the outcome, since the zip
        // is now the only copy that will be uploaded.
        FileUtils2.deleteFile(EXCEPTION_LOG_DIR);
        if (!isSuc) {
            FileUtils2.deleteFile(ZIP_LOG_DIR);
            ExceptionUtils.continueNextException();
            LogUtil.debug(TAG, "zip failed, complete exceptionId : " + DeviceUtils.toHex(exceptionId));
            return;
        }

        boolean stringEntry = isWithinSizeLimit(zipPath, exceptionInfo);
        if (stringEntry) {
            File entryFile = new File(zipPath);
            // Adds this zip's length to the running "total_log_size" stored in SharedPrefs; only
            // archives accepted for upload are counted.
            SharedPrefs.putValue("total_log_size", SharedPrefs.getLong("total_log_size") + entryFile.length());
            LogUtil.info(TAG, "exception log has been compressed to zip");
            LogFilter.getInstance().markHandled(exceptionInfo);
            LogFilter.getInstance().recordSize(exceptionInfo, entryFile.length());
            UploadUtil.uploadNow(exceptionInfo, ZIP_LOG_DIR);
            return;
        }

        // An oversize zip is dropped with its directory, and the raw logs have already been
        // deleted, so nothing of this exception is uploaded.
        FileUtils2.deleteFile(ZIP_LOG_DIR);
        ExceptionUtils.continueNextException();
        LogUtil.debug(TAG, "zip oversize, complete exceptionId : " + DeviceUtils.toHex(exceptionId) + " quit0");


    }


}
