/*
 * Extracts native libraries that suit the device from a plugin APK into a target directory. The
 * caller's checkSituation function classifies each ZIP entry name. Suitable entries are copied,
 * flattened to their file name, and the situations of all entries are merged into one for the
 * whole APK. The caller's abort function then turns that merged value into FALSE or TRUE. Below
 * Android N no entry is read and the result is TRUE, and any IOException is logged and gives
 * FALSE.
 */
package com.oplus.navi.internal;

import android.os.Build;

import com.oplus.navi.Navi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.function.Function;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class PluginApkUnzip {

    public enum Situation {
        WRONG_ABI_APK,
        SUITABLE_ABI_APK,
        NO_SO_APK
    }

    public static Boolean unZipEntryFile(String filePath, String apkPath, String destPath, Function<String, Situation> checkSituation, Function<Situation, Boolean> abort) {
        // apkPath is the parent directory and filePath the name inside it.
        File file = new File(apkPath, filePath);
        try (ZipFile apkFile = new ZipFile(file)) {
            Enumeration<?> enumeration = null;
            ZipEntry zipEntry = null;
            enumeration = apkFile.entries();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Situation situation = null;
                while (enumeration.hasMoreElements()) {
                    zipEntry = (ZipEntry) enumeration.nextElement();
                    String entryPath = zipEntry.getName();
                    Situation entrySituation = checkSituation.apply(entryPath);
                    // The APK suits once any library suits; a library of another ABI outranks none.
                    if (situation == null || situation != Situation.SUITABLE_ABI_APK && entrySituation != Situation.NO_SO_APK) {
                        // For entries classified NO_SO_APK, WRONG_ABI_APK, SUITABLE_ABI_APK and
                        // NO_SO_APK in turn, the merged value goes NO_SO_APK, WRONG_ABI_APK,
                        // SUITABLE_ABI_APK and then stays there; an archive with no entries leaves
                        // it null when abort is applied.
                        situation = entrySituation;
                    }
                    if (entrySituation == Situation.SUITABLE_ABI_APK) {
                        Navi.getLogger().d("Suitable entry file found: " + entryPath);
                        File descendantFile = new File(destPath);
                        if (!descendantFile.exists()) {
                            descendantFile.mkdirs();
                        }
                        // Only the part after the last separator is kept, so two libraries with
                        // the same file name in different folders write to one file and the later
                        // one wins; a name with no separator is used whole.
                        File galleryLiteFile = new File(descendantFile, entryPath.substring(entryPath.lastIndexOf(File.separator) + 1));
                        if (!galleryLiteFile.exists()) {
                            galleryLiteFile.createNewFile();
                        }

                        try (InputStream input = apkFile.getInputStream(zipEntry);
                             OutputStream outputStream = new FileOutputStream(galleryLiteFile)) {
                            int length = -1;
                            byte[] buff = new byte[1024];
                            while ((length = input.read(buff)) != -1) {
                                outputStream.write(buff, 0, length);
                                outputStream.flush();
                            }
                        } catch (IOException e) {
                            // The outer handler catches this wrapped exception, so the method
                            // returns FALSE, and any files already written stay on disk.
                            throw new IOException("File write failed", e);
                        }
                    }
                }
                // The situation of the whole APK decides whether to abort
                if (abort.apply(situation)) {
                    return Boolean.FALSE;
                }
            }
            return Boolean.TRUE;
        } catch (IOException e) {
            Navi.getLogger().h("Unzip failed", e);
        }
        return Boolean.FALSE;
    }
}
