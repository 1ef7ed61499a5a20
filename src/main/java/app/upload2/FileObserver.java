/*
 * Watches a path and hands affected files to WaitPackingHelper for a log check. Deletions are
 * logged with a timestamp and stack trace. The path is kept so that event names can be resolved
 * against it.
 */
package app.upload2;

import android.text.format.DateFormat;
import android.util.Log;

import app.log3.LogKit;
import app.upload.WaitPackingHelper;

import java.io.File;

public class FileObserver extends android.os.FileObserver {
   public String path;

   public FileObserver(String s, int mask) {
      super(s, mask);
      path = "";
      path = s;
      LogKit.infoWithTag("LogFileObserver", "FileObserver.regist:   " + s);
   }

   @Override
   public void onEvent(int event, String s) {
      // Masking with 0xFFF keeps only the low event bits, so higher flag bits set alongside an
      // event do not stop it from matching a case.
      switch (event & 0xFFF) {
         case 64:
         case 128:
         case 2048:
            // When no name is given, the watched path itself is checked.
            File file = s == null ? new File(path) : new File(path, s);
            WaitPackingHelper.getInstance().checkLogFile(file);
            break;
         case 512:
            LogKit.infoWithTag("LogFileObserver", "FileObserver.DELETE: " + s + ", currentTime = " + DateFormat.format("MM/dd HH:mm", System.currentTimeMillis()) + ", stackTrace: " + Log.getStackTraceString(new Throwable()));
            break;
         default:
            break;
      }
   }
}
