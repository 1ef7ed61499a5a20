package startup;

import android.content.Context;

import app.log3.LogKit;
import app.upload.UploadTaskManager;

import com.oplus.olc.uploader.component.AutoClearManager;
import com.oplus.olc.uploader.component.PluginInitManager;

/**
 * Start-up of the secondary process, after AppUtils and LogKit: starts the upload task manager,
 * auto-clear and plugin init.
 */
public class LogInitializer {
    private static volatile boolean initialized;

    public static synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        LogKit.infoWithTag("LogInitializer", "init in " + context.getPackageName());
        UploadTaskManager.getInstance();
        new AutoClearManager().init(context);
        new PluginInitManager().init(context);
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
