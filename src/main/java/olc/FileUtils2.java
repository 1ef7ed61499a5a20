/*
 * File helpers for the log collection code: recursive copy, delete and size, directory creation,
 * moving a file into a shared directory with open permissions, and writing text files.
 * copySpecialLog2 writes a config file, points system properties at it, starts an init service
 * through ctl.start and polls a ready property before deleting the config. Most helpers log
 * failures through LogUtil and return a flag or nothing instead of throwing.
 */
package olc;

import android.annotation.SuppressLint;
import android.os.FileUtils;
import android.os.SystemClock;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileUtils2 {

    /**
     * Null is ignored and an IOException from close is swallowed, so this can run in finally
     * blocks without hiding the first error.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            ;
        }
    }

    public static void copyFolder(File oldFile, File newFile) {
        // Recurses per entry and creates each target directory before its children are copied. A
        // file target is overwritten, because FileOutputStream truncates it.
        if (oldFile.isDirectory()) {
            if (!newFile.exists()) {
                newFile.mkdir();
            }

            String[] files = oldFile.list();
            if (files != null) {
                int count = files.length;

                for (int i = 0; i < count; ++i) {
                    String s = files[i];
                    copyFolder(new File(oldFile, s), new File(newFile, s));
                }
            }
        } else {
            try {
                FileInputStream input = new FileInputStream(oldFile);

                try {
                    FileOutputStream output = new FileOutputStream(newFile);

                    try {
                        byte[] buffer = new byte[1024];

                        int temp;
                        // Copies in 1 KB chunks until read returns -1 at end of stream.
                        while ((temp = input.read(buffer)) > 0) {
                            output.write(buffer, 0, temp);
                        }
                    } catch (Throwable copyError) {
                        try {
                            output.close();
                        } catch (Throwable closeError) {
                            copyError.addSuppressed(closeError);
                        }
                        throw copyError;
                    }
                    output.close();
                } catch (Throwable outputError) {
                    try {
                        input.close();
                    } catch (Throwable closeError) {
                        outputError.addSuppressed(closeError);
                    }
                    throw outputError;
                }
                input.close();
            } catch (IOException e) {
                LogUtil.error("FileUtils","copyFolder failed " + e);
            }
        }
    }

    public static void copySpecialLog2(String logString) {
        // Commas become spaces before writing, so a comma-separated list is stored space-separated
        // in the config file.
        writeFile2("/data/persist_log/olc/exception_log/special_logs.txt", logString.replaceAll(",", " "));
        FileUtils.setPermissions("/data/persist_log/olc/exception_log/special_logs.txt", 0644, -1, -1);
        SystemPropertiesReflect.setSystemProperty("sys.olc.copy.log_path", "/data/persist_log/olc/exception_log/");
        SystemPropertiesReflect.setSystemProperty("sys.olc.copy.log_config", "/data/persist_log/olc/exception_log/special_logs.txt");
        LogUtil.info("FileUtils", "copySpecialLog() start rc service to prepare logs");
        // Both path properties are set before the start request, so they are in place when the
        // service starts.
        SystemPropertiesReflect.setSystemProperty("ctl.start", "olc_copy_logs");

        // Polls every 500 ms up to 60 times, so it waits at most about 30 seconds. The config file
        // is deleted whether or not log_ready became 1.
        for (int i = 0; i < 60; ++i) {
            SystemClock.sleep(500L);
            if ("1".equals(SystemPropertiesReflect.getSystemProperty("sys.olc.copy.log_ready", ""))) {
                LogUtil.info("FileUtils", "copySpecialLog() log ready done");
                break;
            }
        }

        deleteFile("/data/persist_log/olc/exception_log/special_logs.txt");
    }

    public static void deleteChildren(File files, boolean del) {
        File[] children = files.listFiles();
        if (children != null) {
            int count = children.length;

            for (int i = 0; i < count; ++i) {
                File f = children[i];
                // Children are emptied first because File.delete does not remove a non-empty
                // directory.
                if (f.isDirectory()) {
                    deleteChildren(f, del);

                    try {
                        f.delete();
                    } catch (Exception e) {
                        LogUtil.error("FileUtils", "deleteAllFiles() " + e.toString());
                    }
                } else if (f.exists()) {
                    deleteChildren(f, del);

                    try {
                        f.delete();
                    } catch (Exception e) {
                        LogUtil.error("FileUtils", "deleteAllFiles() " + e.toString());
                    }
                }
            }

            // With del false the top directory is kept and only its contents go; subdirectories
            // are deleted either way.
            if (del) {
                files.delete();
            }
        }

    }

    /**
     * Passes del as false, so a directory path is emptied but left in place.
     */
    public static void deleteFile(String filePath) {
        deleteFiles2(filePath, false);
    }

    /**
     * A file is deleted directly. A directory is emptied through deleteChildren and kept unless
     * del is true. A missing path does nothing.
     */
    public static void deleteFiles2(String filePath, boolean del) {
        File f = new File(filePath);
        if (f.exists()) {
            LogUtil.info("FileUtils", "deleteFiles() delete " + filePath);
            boolean success = false;
            if (f.isFile()) {
                success = f.delete();
                if (success) {
                    return;
                }
            }

            if (f.isDirectory()) {
                deleteChildren(f, del);
            }
        }

    }

    public static long sizeOf(File object) {
        long size = 0L;
        // Null gives -1. Otherwise file lengths are summed recursively, and a directory whose
        // listing fails counts as 0.
        if (object == null) {
            return -1L;
        } else {
            if (!object.isDirectory()) {
                size = object.length();
            } else {
                File[] f = object.listFiles();
                if (f != null) {
                    int count = f.length;

                    for (int i = 0; i < count; ++i) {
                        File file = f[i];
                        size += sizeOf(file);
                    }
                }
            }

            return size;
        }
    }

    public static void chmodPath(String filePath) {
        if (filePath != null) {
            // 511 is octal 0777, which gives read, write and execute to everyone; uid and gid of
            // -1 leave ownership unchanged.
            int code = FileUtils.setPermissions(filePath, 511, -1, -1);
            if (code != 0) {
                LogUtil.debug("FileUtils", "failed to chmod path " + filePath + ", error code: " + code);
            } else {
                LogUtil.debug("FileUtils", "success to chmod path " + filePath + ", success code: " + code);
            }
        }

    }

    public static boolean mkdirs2(String path) {
        File f = new File(path);
        // An existing path counts as success, even when it is a regular file.
        if (f.exists()) {
            return true;
        } else {
            try {
                if (!f.mkdirs()) {
                    LogUtil.warn("FileUtils", "mkdirs() failed to mkdir " + f.getAbsolutePath());
                    return false;
                }
            } catch (Exception e) {
                LogUtil.error("FileUtils", "mkdirs() error! " + e.toString());
                return false;
            }
            return true;
        }
    }

    public static boolean mkdirsParent(String path) {
        File f = new File(path);
        if (f.exists()) {
            return true;
        } else {
            File parentFile = f.getParentFile();
            // Only the parent is created, not the path itself, so writeFileFull can then create
            // the file. An existing path returns true, and a path with no parent returns false.
            return parentFile == null ? false : mkdirs2(parentFile.getAbsolutePath());
        }
    }

    @SuppressLint({"SecurityFileSettingDetector-SetWorldReadable", "SecurityFileSettingDetector-SetWorldWritable"})
    public static boolean moveFileTo(File rootFile, String targetPath) {
        boolean isSuccess = true;
        File target = new File(targetPath);
        // A newly created target gets read, write and execute for all users; an existing target
        // keeps its permissions.
        if (!target.exists()) {
            isSuccess = target.mkdirs();
            LogUtil.info("FileUtils", "mkdir file " + isSuccess);
            LogUtil.info("FileUtils", "set dcs file read permission: " + target.setReadable(true, false));
            LogUtil.info("FileUtils", "set dcs file write permission: " + target.setWritable(true, false));
            LogUtil.info("FileUtils", "set dcs file executable permission: " + target.setExecutable(true, false));
        }

        // An empty source file is refused the same way as null, with the same log message. The
        // moved file keeps the source name and replaces any file of that name in the target.
        if (rootFile != null && rootFile.length() != 0L) {
            File file = new File(targetPath + File.separator + rootFile.getName());

            try {
                Files.move(rootFile.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                LogUtil.info("FileUtils", "set dcs file read permission: " + file.setReadable(true, false));
                LogUtil.info("FileUtils", "set dcs file write permission: " + file.setWritable(true, false));
                LogUtil.info("FileUtils", "set dcs file executable permission: " + file.setExecutable(true, false));
                return true;
            } catch (IOException e) {
                LogUtil.error("FileUtils" , "move file error : " + e);
                return false;
            }
        } else {
            LogUtil.error("FileUtils" , "root file is null");
            return false;
        }
    }

    public static void writeFile2(String filePath, String content) {
        writeFileMode(filePath, content, false);
    }

    public static void writeFileMode(String filePath, String content, boolean append) {
        writeFileFull(filePath, content, append, false);
    }

    /**
     * Nothing is written if the parent directory cannot be created. append false truncates the
     * file, and newLine adds the platform line separator after the content. IO errors are logged
     * and the writer is still closed in finally.
     */
    public static void writeFileFull(String filePath, String content, boolean append, boolean newLine) {
        File file = new File(filePath);
        if (mkdirsParent(filePath)) {
            BufferedWriter writer = null;

            try {
                if (!file.exists()) {
                    file.createNewFile();
                }

                writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath, append), StandardCharsets.UTF_8));
                writer.write("");
                writer.write(content);
                if (newLine) {
                    writer.newLine();
                }

                writer.flush();
            } catch (IOException e) {
                LogUtil.errorWithThrowable("FileUtils", "writeFile() ", e);
                return;
            } finally {
                closeQuietly(writer);
            }

        }
    }
}
