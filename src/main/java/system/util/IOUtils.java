/*
 * Saves, reads and deletes UTF-8 text files under the fixed directory /data/persist_log/config. It
 * can also delete a file from the app's external files directory and drain an InputStream into a
 * String. All methods log I/O errors and swallow them. Reads return "" for a missing or unreadable
 * config file, the stream reader returns null on failure, and writes simply stop. Because the
 * save, read and delete methods share the directory, the fileName passed to saveInternalFile is
 * exactly what readInternalFile and deleteInternalFile look up.
 */
package system.util;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import app.log3.LogKit;
import app.logkit.util.AppUtils;

public class IOUtils {
    private static final String TAG = "IOUtils";

    public static void saveInternalFile(String fileName, String content) {
        LogKit.debugWithTag(TAG, "saveInternalFile: path=" + fileName);
        // The full content is written to the debug log.
        LogKit.debugWithTag(TAG, "saveInternalFile: content=" + (content == null ? "null" : content));
        // Null or empty content returns before anything is deleted, so an existing file keeps its
        // old contents.
        if (TextUtils.isEmpty(content)) {
            LogKit.debugWithTag(TAG, "saveInternalFile: path is empty");
            return;
        }
        File file = new File("/data/persist_log/config", fileName);
        // Deletes the old file before writing the new one, and the delete result is not checked.
        if (file.exists()) {
            file.delete();
        }

        if (file.getParentFile() != null) {
            // Creates /data/persist_log/config if it is absent. If that fails, the failure shows
            // up as the IOException from opening the FileOutputStream below.
            file.getParentFile().mkdirs();
        }

        OutputStreamWriter out = null;
        try {
            out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            out.write(content);
            out.flush();
        } catch (IOException e) {
            LogKit.errorWithTag(TAG, "saveInternalFile failed:" + e.toString());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogKit.errorWithTag(TAG, "close failed:" + e.toString());
                }
            }
        }
    }

    public static String readInternalFile(String fileName) {
        LogKit.debugWithTag(TAG, "readInternalFile: path=" + fileName);
        File file = new File("/data/persist_log/config", fileName);
        if (!file.exists()) {
            // A missing file returns "", the same as an empty file, so callers cannot tell the two
            // apart.
            return "";
        }

        InputStreamReader in = null;
        try {
            in = new InputStreamReader(new FileInputStream(file), "UTF-8");
            // Reads 1024 characters at a time until read returns -1, so a file of any length is
            // assembled in full.
            char[] inputBuffer = new char[1024];
            StringBuilder sb = new StringBuilder();
            int len;
            while ((len = in.read(inputBuffer)) != -1) {
                sb.append(inputBuffer, 0, len);
            }
            return sb.toString();
        } catch (IOException e) {
            LogKit.errorWithTag(TAG, "readInternalFile failed:" + e.toString());
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    LogKit.errorWithTag(TAG, "close failed:" + e.toString());
                }
            }
        }
    }

    public static void deleteInternalFile(String fileName) {
        LogKit.debugWithTag(TAG, "deleteInternalFile: path=" + fileName);
        File file = new File("/data/persist_log/config", fileName);
        if (!file.exists()) {
            return;
        }
        file.delete();
    }

    /**
     * fileName is resolved under the app's external files directory. Nothing is deleted when that
     * directory is unavailable.
     */
    public static void deleteExternalFile(String fileName) {
        File dir = AppUtils.getAppContext().getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, and that case ends
        // here without deleting anything.
        File file = dir == null ? null : new File(dir, fileName);
        if (file == null) {
            return;
        }
        if (!file.exists()) {
            return;
        }
        file.delete();
    }

    public static String readStreamToString(InputStream inputStream) {
        if (inputStream == null) {
            // Null input returns null at once, and nothing is closed.
            return null;
        }
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            byte[] bytesTmp = new byte[1024];
            int length = 0;
            while ((length = inputStream.read(bytesTmp)) != -1) {
                baos.write(bytesTmp, 0, length);
            }
            // Bytes are decoded as UTF-8 only after the whole stream has been collected, so a
            // multi-byte character split across two 1024-byte chunks still decodes correctly.
            return baos.toString("UTF-8");
        } catch (IOException e) {
            LogKit.errorWithTag(TAG, "toString failed:" + e.getMessage());
        } finally {
            // Closes the caller's stream on both success and failure, so the caller must not use
            // it afterward.
            try {
                baos.flush();
                baos.close();
                inputStream.close();
            } catch (IOException e) {
                LogKit.errorWithTag(TAG, "close failed:" + e.getMessage());
            }
        }
        // This line is reached only after an IOException during reading.
        return null;
    }
}
