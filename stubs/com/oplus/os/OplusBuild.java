/*
 * Stand-in for the OEM framework's com.oplus.os.OplusBuild: the OS release name and version number,
 * read from the system properties that the device's build sets; a build that sets none counts as
 * OS 11.3, the oldest this SDK-35 app runs on.
 */
package com.oplus.os;

import android.os.SystemProperties;

public class OplusBuild {
    public static final int OplusOS_11_3 = 22;

    public static int getOplusOSVERSION() {
        return SystemProperties.getInt("ro.build.version.oplus.api", OplusOS_11_3);
    }

    public static class VERSION {
        public static final String RELEASE = SystemProperties.get("ro.build.version.opporom", "");
    }
}
