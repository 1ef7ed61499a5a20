/*
 * Packs a file or folder into a zip archive at a given path. zipFolder calls zipFolderInternal,
 * which opens the output and hands the source's parent directory and name to zipFiles. zipFiles
 * walks the tree recursively and writes each file as an entry named by its path relative to that
 * parent.
 */
package app.logkit.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.log3.LogKit;

/**
 * class for zip
 */
public class ZipUtil {
    // class name
    private static final String TAG = "ZipUtil";

    /**
     * check zip
     *
     * @param dirPath logPathDir/parent
     * @param fileName new zipFile path
     * @return 是否压缩成功
     */
    public static boolean zipFolder(String dirPath, String fileName) {
        boolean result;
        try {
            result = zipFolderInternal(dirPath, fileName);
        } catch (Exception e) {
            LogKit.errorWithTag(TAG, "createZipFile " + e.getMessage());
            e.printStackTrace();



            // A second attempt after an exception; if it also throws, the exception reaches the
            // caller.
            result = zipFolderInternal(dirPath, fileName);
        }
        return result;
    }

    public static boolean zipFolderInternal(String dirPath, String fileName) {
        ZipOutputStream zipOut = null;
        boolean result = false;
        OutputStream target = null;

        File srcFile = new File(dirPath);
        // A missing source returns false before the output file is created.
        if (!srcFile.exists()) {
            return result;
        }

        boolean z2;
        try {
            LogKit.verboseWithTag(TAG, "start to zipEntry: " + srcFile.getName());
            // Opening the stream creates or truncates the output file.
            target = new FileOutputStream(fileName);


            zipOut = new ZipOutputStream(target);


            // Example: dirPath "/a/logs" gives folderPath "/a/" and name "logs", so entries are
            // named like "logs/x.txt". The trailing separator matters because zipFiles joins the
            // two by plain concatenation.
            result = zipFiles(srcFile.getParent() + File.separator, srcFile.getName(), zipOut, 0);

            if (!result) {
                LogKit.errorWithTag(TAG, "zipEntry result error");
            }

            // finish writes the zip's closing directory. The finally block then closes both
            // streams, closing the outer one even if closing the zip stream throws.
            zipOut.finish();
            z2 = result;
        } catch (Exception e) {
            LogKit.warnWithThrowable(TAG, "zipFolder exception", e);
            z2 = false;
        } finally {
            try {
                try {
                    if (zipOut != null) {
                        zipOut.close();
                    }
                } finally {
                    if (target != null) {
                        target.close();
                    }
                }
            } catch (Exception e) {
                LogKit.errorWithTag(TAG, "zos close error " + e.getStackTrace());
            }
        }
        return z2;
    }

    /**
     * Writes the file, or the folder recursively, at folderPath + fileName into the zip stream.
     */
    public static boolean zipFiles(String folderPath, String fileName,
            ZipOutputStream zipOutputStream, int preLayerCount) {
        if (zipOutputStream == null) {
            LogKit.warnWithTag(TAG,
                    "zipFiles zos is null, folder:" + folderPath + ", fileName:" + fileName);
            return false;
        }
        ZipEntry zipEntry = null;
        boolean result = false;

        BufferedInputStream bufferedInputStream = null;
        try {
            File file = new File(folderPath + fileName);

            if (file.isFile()) {
                zipEntry = new ZipEntry(fileName);
                bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
                zipOutputStream.putNextEntry(zipEntry);


                // Copies in 4096-byte chunks until read returns -1 at end of file.
                byte[] buffer = new byte[4096];
                while (true) {
                    int readNum = bufferedInputStream.read(buffer);
                    if (readNum == -1) {
                        break;
                    }
                    zipOutputStream.write(buffer, 0, readNum);
                }
                zipOutputStream.closeEntry();
                result = true;
            } else {
                // list returns null when the path is not a directory, for instance when it does
                // not exist, or on an I/O error.
                String[] fileList = file.list();

                if (fileList == null) {
                    LogKit.debugWithTag(TAG, "zipFiles fileList is null.");
                    result = false;
                } else {
                    // An explicit entry keeps an empty folder in the archive, but only at depth 0
                    // or 1; deeper empty folders leave no trace.
                    if (fileList.length <= 0 && preLayerCount <= 1) {
                        zipOutputStream.putNextEntry(new ZipEntry(fileName + File.separator));
                        zipOutputStream.closeEntry();
                    }
                    // Child results are not checked, so a folder reports true even if some
                    // children failed.
                    for (String str : fileList) {
                        zipFiles(folderPath, fileName + File.separator + str, zipOutputStream,
                                preLayerCount + 1);
                    }
                    result = true;
                }
            }
        } catch (Exception e) {

            LogKit.errorWithTag(TAG, "zipFiles error: " + e.toString());
        } finally {
            try {
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
            } catch (Exception e) {
                LogKit.errorWithTag(TAG, "inputStream close error " + e.getStackTrace());
            }
        }
        return result;
    }
}
