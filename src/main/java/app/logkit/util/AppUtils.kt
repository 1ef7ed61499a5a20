/*
 * Keeps an application Context set once by init and offers static helpers built on it: package
 * version and label lookups, shared preferences, a settings flag, duration text, region and build
 * checks, package-name validation and a feature gate. init must run before getAppContext or
 * getVersionCode, because both dereference the stored context with !!; getSharedPreferences
 * returns null instead. Region and build checks read system properties through PropertyUtil on
 * every call and cache nothing, and isFeatureAvailable combines several of them in a fixed order.
 */
package app.logkit.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.UserHandle
import android.text.TextUtils
import app.log3.LogKit
import settings.SettingsStore

@SuppressLint("StaticFieldLeak")
object AppUtils {

    private const val TAG = "LogKit.AppUtils"

    private var initialized = false
    /**
     * Set only by init; the SuppressLint on the object covers the lint warning about holding a
     * Context in a static field.
     */
    private var appContext: Context? = null

    @JvmStatic
    fun init(app: Context) {
        appContext = app
        initialized = true
    }

    @JvmStatic
    fun isInitialized() = initialized

    /**
     * Throws NullPointerException before init; callers get the applicationContext of whatever was
     * stored, not the stored object itself.
     */
    @JvmStatic
    fun getAppContext(): Context = appContext!!.applicationContext

    @JvmStatic
    fun getVersionName(context: Context): String {
        // Stays empty when the lookup throws NameNotFoundException or versionName is null.
        var version = ""
        try {
            val packageManager: PackageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            version = packageInfo.versionName.orEmpty()
        } catch (e: PackageManager.NameNotFoundException) {
            LogKit.e(TAG, "getVersionName error : ${e}")
        }
        return version
    }

    @JvmStatic
    fun getVersionCode(): Long {
        // Stays 0 when the lookup throws NameNotFoundException.
        var code: Long = 0
        try {
            val packageManager = getAppContext().packageManager
            val packageInfo = packageManager.getPackageInfo(getAppContext().packageName, 0)
            code = packageInfo.longVersionCode
        } catch (e: PackageManager.NameNotFoundException) {
            LogKit.e(TAG, "getVersionCode error ", e)
        }
        return code
    }

    /**
     * MODE_PRIVATE limits the file to this app; the result is null until init has run.
     */
    @JvmStatic
    fun getSharedPreferences(spName: String) =
        appContext?.getSharedPreferences(spName, Context.MODE_PRIVATE)

    @JvmStatic
    fun isMobileNetUploadAllowed(context: Context): Boolean {
        // Reads a boolean from SettingsStore and passes false as the fallback.
        return SettingsStore.instance()
            .getValue("log_setting_allow_mobile_net_upload", false)
    }

    // Formats a duration in milliseconds as hh:mm:ss
    @JvmStatic
    fun formatDuration(millis: Long): String {
        // Hours are not wrapped: 3723000 ms gives 1 h, 62 % 60 = 2 min and 3723 % 60 = 3 s, so
        // "01:02:03", while 100 hours prints as "100:..".
        val hours = (millis / 3600000).toInt()
        val minutes = (millis / 60000 % 60).toInt()
        val seconds = (millis / 1000 % 60).toInt()
        val hourPart = (if (hours < 10) "0$hours" else "$hours") + ":"
        val minutePart = if (minutes < 10) "0$minutes" else minutes.toString()
        val secondPart = if (seconds < 10) ":0$seconds" else ":$seconds"
        return hourPart + minutePart + secondPart
    }

    /**
     * Region checks use exact, case-sensitive comparisons, so an empty or differently cased
     * property never matches.
     */
    private fun isChinaRegion() = "CN" == PropertyUtil
        .getPropertyOrEmpty("ro.vendor.oplus.regionmark")

    @JvmStatic
    fun isGlobalRegion(region: String) = "US" == PropertyUtil
        .getPropertyOrEmpty("ro.vendor.oplus.regionmark") || isEuRegion(region)

    @JvmStatic
    fun isEuRegion(region: String) = "eu" == region

    @JvmStatic
    fun isJapanRegion() = "JP" == PropertyUtil
        .getPropertyOrEmpty("ro.vendor.oplus.regionmark")

    @JvmStatic
    fun isExpRegion(region: String) = "exp" == region

    @JvmStatic
    fun isCommonRegion(region: String) = "common" == region

    @JvmStatic
    fun isWifiOnly() = "wifi-only" == PropertyUtil
        .getPropertyOrDefault("ro.carrier", "")

      @JvmStatic
      fun isAlphaVersion() = PropertyUtil.getBooleanProperty(
        "ro.oplusupgrade.alpha.version", false)

    @JvmStatic
    fun isPreOtaVersion() =
        PropertyUtil.getPropertyOrDefault(
            "ro.build.version.ota",
            "ota_version"
        ).contains("PRE")

    /**
     * True only when the property is exactly "false"; a missing property falls back to "true" and
     * counts as a release build.
     */
    private fun isNonReleaseBuild() =
        PropertyUtil.getPropertyOrDefault("ro.build.release_type", "true") ==
                "false"

    @JvmStatic
    fun isChinaBetaBuild() = isChinaRegion() && (isPreOtaVersion() || isAlphaVersion())

    /**
     * Rejects an empty segment and any segment whose first character can't start a Java
     * identifier, so "9abc" fails and the empty piece from "a..b" fails too.
     */
    private fun isJavaIdentifier(s: String): Boolean {
        if (TextUtils.isEmpty(s) || !Character.isJavaIdentifierStart(s[0])) {
            return false
        }

        val nonStartPart = s.substring(1)
        for (c in nonStartPart) {
            if (!Character.isJavaIdentifierPart(c)) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun isValidPackageName(packageName: String?): Boolean {
        LogKit.d(TAG, "PackageName: $packageName")
        // Checks run in order: null or empty is rejected, then a trailing dot, then indexOf <= 0,
        // which rejects both "abc" (-1, no dot) and ".abc" (0, leading dot); "com.example" then
        // passes each segment.
        if (TextUtils.isEmpty(packageName)) {
            return false
        }

        if (packageName.orEmpty().endsWith(".")) {
            return false
        }

        if (packageName.orEmpty().indexOf(".") <= 0) {
            return false
        }

        val packageNameStrs = packageName.orEmpty().split("\\.".toRegex()).toTypedArray()

        for (packageNameStr in packageNameStrs) {
            if (!isJavaIdentifier(packageNameStr)) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun getAppName(context: Context, packageName: String): String {
        try {
            if (!isValidPackageName(packageName)) {
                LogKit.w(TAG, "getAppName: ${packageName}is invalid package name.")
                return ""
            }
            val packageManager = context.packageManager
            val packageInfo = packageManager
                .getApplicationInfoAsUser(packageName, 0, UserHandle.myUserId())
            return packageInfo.loadLabel(packageManager).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            LogKit.e(TAG, "The appName is null!", e)
            return ""
        }
    }

    @JvmStatic
    fun isFeatureAvailable(region: String, feature: Int): Boolean {
        if (region.isEmpty() && feature == -1) {
            return false
        } else if (isGlobalRegion(region)) {
            if (isPreOtaVersion() || isNonReleaseBuild()) {
                return true
            }
        } else if (isCommonRegion(region)) {
            return true
        } else if (isExpRegion(region) && AlwaysOnUtil.isUploadSupported(getAppContext(), feature)
        ) {
            return true
        }
        return false
    }

}
