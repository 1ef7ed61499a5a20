/*
 * Stand-in for the OEM framework's android.debug.DebugLogManager, which switches the per-module debug
 * logs of the always-on feature. Here each call writes the state it asks for into the system
 * properties "persist.sys.debuglog.<type>" (on, off, dump) and "persist.sys.debuglog.maxsize".
 */
package android.debug;

import android.os.SystemProperties;

import java.util.ArrayList;
import java.util.List;

public class DebugLogManager {
    private final List<String> activeList = new ArrayList<>();

    public void setActiveList(List<String> types) {
        activeList.clear();
        activeList.addAll(types);
    }

    public void setLogOn(long maxSize, String path) {
        SystemProperties.set("persist.sys.debuglog.maxsize", String.valueOf(maxSize));
        setState("on");
    }

    public void setLogOff() {
        setState("off");
    }

    public void setLogDump() {
        setState("dump");
    }

    private void setState(String state) {
        for (String type : activeList) {
            SystemProperties.set("persist.sys.debuglog." + type, state);
        }
    }
}
