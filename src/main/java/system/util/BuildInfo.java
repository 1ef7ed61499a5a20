/*
 * Reports build-type flags read from system properties. otaVersion is read once when the class
 * loads, while the release and aging checks query their properties on every call.
 */
package system.util;

import app.logkit.util.PropertyUtil;

public final class BuildInfo {

    public static final String otaVersion = PropertyUtil.getPropertyOrDefault("ro.build.version.ota", "ota_version");

    public static boolean isDevBuild() {
        // This is a substring match, so a version string containing "DEV" anywhere counts, and one
        // string can satisfy both this check and the "PRE" check.
        return otaVersion.contains("DEV");
    }

    public static boolean isPreBuild() {
        return otaVersion.contains("PRE");
    }

    public static boolean isReleaseBuild() {
        return PropertyUtil.getBooleanProperty("ro.build.release_type", false);
    }

    public static boolean isAgingTest() {
        return PropertyUtil.getPropertyOrDefault("persist.sys.agingtest", "0").equals("1");
    }
}
