/*
 * Gathers device and app identifiers and builds the values sent with requests. Plain getters read
 * Build fields and system properties. initDeviceInfo copies several of them into deviceInfo, which
 * joinHeaders, logDeviceInfo and getAppVersion read, so those methods return empty text until it
 * has run. getSign joins values in sorted field-name order and hashes them with SHA-256. The
 * identifier getters look in three places in turn: an in-memory field, the "user_config"
 * SharedPreferences, and AppInitializer. The raw DUID and GUID are stored AES-encrypted through
 * AesUtils, and the RSA-encrypted forms returned by getOpenId and getGuid are stored under
 * separate keys.
 */
package app.utils

import android.content.Context
import android.os.Build
import app.deviceid.AppInitializer
import app.log3.LogKit
import app.logkit.util.AppUtils
import app.sysprops.SystemPropertiesHelper
import com.oplus.olc.uploader.model.TaskForm
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * App信息Util
 */
object AppInfoUtil {
    /**
     * Public key text passed to RsaUtils.getPublicKey when encrypting the raw DUID and GUID.
     */
    private const val RSA_PUBLIC_KEY =
        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCgDSKdbFOJr3g+NgbStgsElK+uou2cbmuOqM3ZrUsPOBNwv0RDSVgO86QCFzOAdQGENaF2mjpr7SCIvT6GFWy2Nvk68p/NscwD4HCm0g2jUGhM4274S0f7LdkKiI9qrQQx/xwwspUpo/hQgtLGdqGwfGD/OYtFVM2DK6s8zBaecQIDAQAB"
    /**
     * Field names that drive getSign; sorted once in init.
     */
    private val signFields = ArrayList<String>()
    /**
     * Filled by initDeviceInfo and empty before that.
     */
    private var deviceInfo = HashMap<String, String>()
    /**
     * These four caches use "" to mean not yet loaded, so an empty lookup result is never cached
     * and is retried on the next call.
     */
    private var cachedOriginId = ""
    private var cachedDuid = ""
    private var cachedOriginGuid = ""
    private var cachedGuid = ""

    init {
        TaskForm.UserType.NORMAL.value;
        signFields.add("appId")
        signFields.add("brand")
        signFields.add("ts")
        signFields.add("model")
        signFields.add("openId")
        // Sorting gives appId, brand, model, openId, ts, which is the order getSign concatenates
        // in.
        signFields.sort()
    }

    /** 获取签名 **/
    fun getSign(time: String): String {
        LogKit.info("AppInfoUtil", "getSign")
        var str = ""
        // Values are joined with no separator, for example "logKit" + brand + model + openId +
        // time, before hashing.
        for (field in signFields) {
            when (field) {
                "appId" -> {
                    str += getAppId()
                }

                "brand" -> {
                    str += getBrand()
                }

                "model" -> {
                    str += getModel()
                }

                "openId" -> {
                    str += getOpenId()
                }

                "ts" -> {
                    str += time
                }
            }
        }
        return sha256Hex(str)
    }


    /**
     * 得到sha256摘要结果
     */
    fun sha256Hex(str: String): String {
        val bt = str.toByteArray(Charsets.UTF_8)
        try {
            val md = MessageDigest.getInstance("SHA-256")
            md.update(bt)
            val digest = md.digest()
            // A 32-byte digest becomes 64 hex characters.
            return bytesToHex(digest)
        } catch (ignored: NoSuchAlgorithmException) {
        }
        // Reached only if SHA-256 is unavailable.
        return ""
    }

    /**
     * 将字节数组转换为16进制字符串
     */
    fun bytesToHex(bts: ByteArray): String {
        var des = ""
        var tmp: String
        for (i in bts.indices) {
            // Masking with 0xFF maps a signed byte to 0..255, so -1 becomes "ff", and 10 becomes
            // "a", which is padded to "0a" below.
            tmp = Integer.toHexString(bts[i].toInt() and 0xFF)
            if (tmp.length == 1) {
                des += "0"
            }
            des += tmp
        }

        return des
    }

    /**登录用户类型**/
    fun getUserType(otaVersion: String): Int {
        // The patterns are tried in order and the first match wins; reg3 is the broadest and also
        // matches strings the earlier ones accept. For example, "X1ROM_12.Yab" gives INSIDE,
        // "X1ROM_12.Wab" gives OPEN, and "X1_12.Aab" gives NORMAL.
        val reg = Regex("^([A-Z]|[0-9])*PRE_[1-9][0-9].[A-Z]\\S*")
        val reg1 = Regex("^([A-Z]|[0-9])*ROM_[1-9][0-9].Y\\S*")
        val reg2 = Regex("^([A-Z]|[0-9])*ROM_[1-9][0-9].W\\S*")
        val reg3 = Regex("^([A-Z]|[0-9])*_[1-9][0-9].[A-Z]\\S*")
        return if (reg.matches(otaVersion)) {// 公测
            TaskForm.UserType.TEST_PIONEER.value
        } else if (reg1.matches(otaVersion)) {// 内部用户
            TaskForm.UserType.INSIDE.value
        } else if (reg2.matches(otaVersion)) {// 开放用户
            TaskForm.UserType.OPEN.value
        } else if (reg3.matches(otaVersion)) {// 普通用户
            TaskForm.UserType.NORMAL.value
        } else {
            LogKit.info("AppInfoUtil", "getUserType none match")
            TaskForm.UserType.NORMAL.value
        }
    }

    /**
     * 初始化设备信息
     */
    fun initDeviceInfo() {
        deviceInfo["model"] = getModel()
        // Stored, but left out of joinHeaders by default.
        deviceInfo["otaVersion"] = getOtaVersion()
        deviceInfo["androidVersion"] = getAndroidVersion()
        deviceInfo["osVersion"] = getOplusOsVersion()
        deviceInfo["appId"] = getAppId()
        deviceInfo["brand"] = getBrand()
        deviceInfo["modelCode"] = getProduct()
        deviceInfo["appVersion"] = AppUtils.getVersionCode().toString()
        this.getUserType(getOtaVersion())
    }

    /**
     * 将map按照key=value的形式用逗号拼接成字符串，并跳过exclude中的key
     */
    fun joinHeaders(
        headers: HashMap<String, String> = deviceInfo,
        vararg exclude: String = arrayOf("otaVersion")
    ): String {
        // Passing any exclude values replaces the default "otaVersion" rather than adding to it.
        val deviceInfoBuilder = StringBuilder()
        // Keys come in HashMap iteration order, not insertion order.
        for (key in headers.keys) {
            if (!exclude.contains(key)) {
                deviceInfoBuilder.append("$key=${headers[key]},")
            }
        }
        var deviceInfoResult = ""
        if (deviceInfoBuilder.isNotEmpty()) {
            // Drops the trailing comma, so {model=X, brand=Y} becomes "model=X,brand=Y" or
            // "brand=Y,model=X".
            deviceInfoResult = deviceInfoBuilder.delete(deviceInfoBuilder.length - 1, deviceInfoBuilder.length).toString()
        }

        return deviceInfoResult
    }

    /** Logs the device info the request headers carry. */
    fun logDeviceInfo() {
        LogKit.info("AppInfoUtil", "deviceInfo: ${joinHeaders()}")
    }

    @JvmStatic
    fun getAndroidVersion(): String {
        return Build.VERSION.RELEASE
    }

    fun getAppId(): String {
        return "logKit"
    }

    @JvmStatic
    fun getAppVersion(): String {
        // "" until initDeviceInfo has run.
        return deviceInfo["appVersion"] ?: ""
    }

    fun getBrand(): String {
        return Build.BRAND
    }

    /**加密后的DUID**/
    fun getOpenId(): String {
        if (cachedDuid.isNotEmpty()) {
            return cachedDuid
        }
        val sp = AppUtils.getAppContext().getSharedPreferences("user_config", Context.MODE_PRIVATE)
        // The local value shadows the field, which is why the field is written through the
        // AppInfoUtil qualifier.
        val cachedDuid = sp.getString("duid", "")!!
        if (cachedDuid.isNotEmpty()) {
            AppInfoUtil.cachedDuid = cachedDuid
            return cachedDuid
        }
        val originId = getOriginId()
        // An empty raw ID is returned without encrypting or caching, so a later call tries again.
        if (originId.isEmpty()) {
            return originId
        }
        // The RSA result is saved under "duid" and cached, so later calls skip both the raw ID
        // lookup and the encryption.
        val encryptRSA = RsaUtils.encrypt(RsaUtils.toBytes(originId), RsaUtils.getPublicKey(RSA_PUBLIC_KEY))
        sp.edit().putString("duid", encryptRSA).apply()
        AppInfoUtil.cachedDuid = encryptRSA
        return encryptRSA
    }

    fun getGuid(): String {
        val cachedGuidTem = this.cachedGuid
        if (cachedGuidTem.isNotEmpty()) {
            return cachedGuidTem
        }
        val sp = AppUtils.getAppContext().getSharedPreferences("user_config", Context.MODE_PRIVATE)
        val cachedGuid = sp.getString("guid", "")!!
        if (cachedGuid.isNotEmpty()) {
            this.cachedGuid = cachedGuid
            return cachedGuid
        }
        val originGuid = getOriginGuid()
        // As in getOpenId, an empty raw GUID is returned uncached so a later call retries.
        if (originGuid.isEmpty()) {
            return originGuid
        }
        val encryptRSA = RsaUtils.encrypt(RsaUtils.toBytes(originGuid), RsaUtils.getPublicKey(RSA_PUBLIC_KEY))
        sp.edit().putString("guid", encryptRSA).apply()
        this.cachedGuid = encryptRSA
        return encryptRSA
    }

    fun getModel(): String {
        return Build.MODEL
    }

    fun getProduct(): String {
        return Build.PRODUCT
    }

    @JvmStatic
    fun getOplusOsVersion(): String {
        // Returns "" when the property is absent.
        return SystemPropertiesHelper.getString("ro.build.version.oplusrom", "")
    }

    fun getOtaVersion(): String {
        return SystemPropertiesHelper.getString("ro.build.version.ota", "")
    }

    /**未加密的DUID**/
    fun getOriginId(): String {
        if (cachedOriginId.isNotEmpty()) {
            return cachedOriginId
        }
        val sp = AppUtils.getAppContext().getSharedPreferences("user_config", Context.MODE_PRIVATE)
        // The value stored under "originId" is AES ciphertext and is decrypted before caching.
        val cachedOriginId = sp.getString("originId", "")!!
        if (cachedOriginId.isNotEmpty()) {
            AppInfoUtil.cachedOriginId = AesUtils.decrypt(cachedOriginId)
            LogKit.debug("AppInfoUtil", "getOriginDuid not null")
            return AppInfoUtil.cachedOriginId
        }

        val duid = AppInitializer.getDuid(AppUtils.getAppContext())
        LogKit.debug("AppInfoUtil", "getOriginDuid is:${duid}")
        // A null DUID from AppInitializer is turned into "".
        if (duid.isNullOrEmpty()) {
            return duid.orEmpty()
        }

        // Stored AES-encrypted on disk but cached in plain form.
        val aesEncryptContent = AesUtils.encrypt(duid)
        sp.edit().putString("originId", aesEncryptContent).apply()
        AppInfoUtil.cachedOriginId = duid
        return duid
    }

    /**
     * 未加密Guid
     */
    private fun getOriginGuid(): String {
        val cachedOriginGuidTem = this.cachedOriginGuid
        if (cachedOriginGuidTem.isNotEmpty()) {
            return cachedOriginGuidTem
        }
        val sp = AppUtils.getAppContext().getSharedPreferences("user_config", Context.MODE_PRIVATE)
        val cachedOriginGuid = sp.getString("originGuid", "")!!
        if (cachedOriginGuid.isNotEmpty()) {
            this.cachedOriginGuid = AesUtils.decrypt(cachedOriginGuid)
            LogKit.debug("AppInfoUtil", "getOriginGuid not null")
            // If decryption yields "", control falls through to fetch the ID again and overwrite
            // the stored value.
            if (this.cachedOriginGuid.isNotEmpty()) {
                return this.cachedOriginGuid
            }
        }
        // When no GUID is available the DUID is used instead, so originGuid may hold the DUID.
        var duid = AppInitializer.getGuid(AppUtils.getAppContext())
        if (duid.isNullOrEmpty()) {
            LogKit.warn("AppInfoUtil", "getOriginGuid:null")
            duid = AppInitializer.getDuid(AppUtils.getAppContext())
            if (duid.isNullOrEmpty()) {
                LogKit.warn("AppInfoUtil", "getOriginGuid:null")
                return duid.orEmpty()
            }
        }
        val aesEncryptContent = AesUtils.encrypt(duid)
        sp.edit().putString("originGuid", aesEncryptContent).apply()
        this.cachedOriginGuid = duid

        return duid
    }
}
