/*
 * Static helpers that describe the device from build and system properties. Some reads go through
 * SystemPropertiesReflect and fall back to a default if reflection fails; others call
 * SystemProperties directly.
 */
package olc;

import android.content.pm.PackageManager;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.oplus.olc.OlcApplication;
import com.oplus.os.OplusBuild;

public class DeviceUtils {

    private static final String OTA_VERSION = "ro.build.version.ota";
    private static final String OPM_UUID = "persist.sys.oplus.opmuuid";


    /**
     * @param param 10进制整型
     * @return 16进制字符串
     */
    public static String toHex(int param) {
        // The digits are of the unsigned 32-bit value, so 255 gives "ff" and -1 gives "ffffffff".
        return Integer.toHexString(param);
    }

    public static String getOtaVersion() {
        // Returns "unknown" when the property is unset or the reflective read fails.
        return SystemPropertiesReflect.getSystemProperty(OTA_VERSION, "unknown");
    }

    public static String getOpmuuid() {
        return SystemPropertiesReflect.getSystemProperty(OPM_UUID, "0");
    }

    public static boolean isPublicRelease() {
        boolean isAlphaVersion = false;

        final String buildRelease = OplusBuild.VERSION.RELEASE;

        if (!TextUtils.isEmpty(buildRelease)) {
            // A release name ending in Alpha or Beta, such as "13 Beta", marks the build as
            // pre-release. A null or empty name leaves the flag false.
            if (buildRelease.endsWith("Alpha") || buildRelease.endsWith("Beta")) {
                isAlphaVersion = true;
            }
        }

        // The default contains no "PRE", so an unset OTA property does not count as pre-release.
        final boolean isPreVersion = SystemProperties.get("ro.build.version.ota", "ota_version").contains("PRE");
        final boolean isReleaseVersion = SystemProperties.getBoolean("ro.build.release_type", false);
        final boolean isCtaVersion = SystemProperties.getBoolean("persist.sys.cta", false);

        LogUtil.debug("Utils", "buildVersion: " + buildRelease + ", isPreVersion: " + isPreVersion + ", isReleaseVersion: " + isReleaseVersion + ", isCtaVersion: " + isCtaVersion);
        // All four checks must pass. ro.build.release_type must be true, with no Alpha/Beta
        // suffix, no PRE and no CTA flag. Any one failing gives false.
        return isReleaseVersion && !isAlphaVersion && !isPreVersion && !isCtaVersion;
    }

    /**
     * 是否有日志权限
     *
     * @param uid 调用方uid
     * @return true 有， false 没有
     */
    public static boolean hasLogPermission(int uid) {
        // uid 1000 为 system 进程
        return OlcApplication.getAppContext().checkCallingPermission("com.oplus.permission.safe.LOG") == PackageManager.PERMISSION_GRANTED
                || uid == 1000;
    }

    public static boolean isPad() {
        // This is a substring match, so any characteristics value containing "tablet" counts. An
        // unset property gives the empty default and false.
        return SystemProperties.get("ro.build.characteristics", "").contains("tablet");
    }
}
