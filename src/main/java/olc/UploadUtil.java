/*
 * Finishes handling one exception. It moves the entries of the exception's log directory into a
 * destination chosen from the exception id, then passes the exception to LogFilter and advances
 * the queue through ExceptionUtils. Each entry goes through FileUtils2.moveFileTo, and deleteFile
 * is called on it only when the move reports success.
 */
package olc;

import android.os.olc.ExceptionInfo;
import android.text.TextUtils;

import app.olc.filter.LogFilter;
import app.olc.ModuleRegistry;

import java.io.File;

public class UploadUtil {

    public static void uploadNow(ExceptionInfo info, String filePath) {
        LogUtil.debug(UploadUtil.class.getSimpleName(), "upload log right now");
        moveToDcs(info, filePath);
    }

    public static void moveToDcs(ExceptionInfo info, String filePath) {
        int exceptionId = info.getId();
        LogUtil.debug(UploadUtil.class.getSimpleName(), "moveToDcs with exceptionId " + exceptionId);
        File logFile = new File(filePath);
        LogUtil.debug(UploadUtil.class.getSimpleName(), "log file exists: " + logFile.exists() + "; file.length:" + logFile.length());
        if (logFile.exists() && logFile.length() > 0L) {
            File[] logs = logFile.listFiles();
            if (logs != null && logs.length != 0) {
                int logCount = logs.length;

                // The type is the id shifted right by 12 bits; for example, id 0x1a2b gives type
                // 1. When the registry has no path for that type, the default directory is used.
                String dcsPath = ModuleRegistry.getPathById(getLogTypeFromId(exceptionId));
                if (dcsPath == null || TextUtils.isEmpty(dcsPath)) {
                    dcsPath = "/data/persist_log/DCS/de/olc/";
                }
                for (int i = 0; i < logCount; ++i) {
                    File log = logs[i];
                    String name = log.getName();
                    if (FileUtils2.moveFileTo(log, dcsPath)) {
                        FileUtils2.deleteFile(log.getAbsolutePath());
                        LogUtil.info(UploadUtil.class.getSimpleName(), "moveToDcs file success");
                    } else {
                        LogUtil.info(UploadUtil.class.getSimpleName(), "moveToDcs file failed");
                    }
                }
            } else {
                // An empty directory skips LogFilter but still advances the queue. The early
                // return keeps continueNextException from running twice.
                LogUtil.info(UploadUtil.class.getSimpleName(), "no log to move to dcs");
                ExceptionUtils.continueNextException();
                return;
            }
        } else {
            LogUtil.error(UploadUtil.class.getSimpleName(), "log file is null");
        }

        LogFilter.getInstance().filterException(info);
        ExceptionUtils.continueNextException();
        LogUtil.debug(UploadUtil.class.getSimpleName(), "complete exceptionId : " + DeviceUtils.toHex(exceptionId) + " quit");
    }

    public static int getLogTypeFromId(int exceptionId) {
        // Zero and negative ids map to type 0.
        return exceptionId > 0 ? exceptionId >> 12 : 0;
    }

}
