/*
 * Keeps one process-wide DebugLogManager, created on the first get call and returned by every
 * later call.
 */
package platform;

import android.content.Context;
import android.debug.DebugLogManager;

public class DebugLogManagers {
    private static DebugLogManager manager;

    public static synchronized DebugLogManager get(Context context) {
        if (manager == null) {
            manager = new DebugLogManager();
        }
        return manager;
    }
}
