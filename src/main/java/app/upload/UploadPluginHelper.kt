/*
 * Loads an upload plugin asynchronously and, once it connects, asks it over synchronous Epona
 * calls for its region and server URL, then sets up the HTTP client and the plugin's own state
 * before restoring local upload tasks. Region, version, loaded flag and server URL are held in
 * this singleton, and only the connection listener fills them in, after loadPlugin has returned.
 * Uploads go out as Epona requests whose async responses pass through handleUploadResponse to the
 * caller's UploadCallback. Plugin status and region changes are posted on the EventBus default
 * bus.
 */
package app.upload

import android.content.Context
import com.oplus.epona.Epona
import com.oplus.epona.Request
import com.oplus.epona.Response
import com.oplus.navi.IPlugin
import com.oplus.navi.IPluginListener
import com.oplus.navi.PluginManager
import com.oplus.olc.uploader.event.PluginStatusEvent
import org.greenrobot.eventbus.EventBus as EventHub
import app.log3.LogKit
import feedback.net.RetrofitProvider
import app.logkit.util.AppUtils
import java.io.IOException

object UploadPluginHelper {
    /**
     * Stays empty unless the plugin returns a non-empty "server" value, yet initServerUrl passes
     * it to RetrofitProvider either way.
     */
    private var serverUrl: String = ""
    /**
     * Keeps "eu" until a connected plugin reports a non-empty region.
     */
    private var region: String = "eu"
    private var pluginLoaded: Boolean = false
    /**
     * -1 until onPluginConnected runs, and set to -1 again if the plugin passed to it is null.
     */
    private var pluginVersion: Int = -1

    fun isPluginLoaded(): Boolean {
        return pluginLoaded
    }

    fun getRegion(): String {
        return region
    }

    fun getPluginVersion(): Int {
        return pluginVersion
    }

    fun getUploadPluginVersion(): Int {
        return pluginVersion
    }

    fun setRegion(region: String) {
        this.region = region
    }

    fun setPluginVersion(version: Int) {
        pluginVersion = version
    }

    /**
     * Returns at once; region, version and server URL are filled in later by
     * PluginConnectionListener, so reading them straight after this call gives the old values.
     */
    fun loadPlugin(context: Context, deviceInfo: String) {
        PluginManager.getInstance(context)
            .loadAsync("com.oplus.logkit.plugin.upload.UploadPlugin", PluginConnectionListener(context, deviceInfo))
    }

    private fun setPluginLoaded(isLoad: Boolean) {
        pluginLoaded = isLoad
    }

    /**
     * If the bundle has no "server" value, serverUrl keeps its previous value (empty on first use)
     * and the Retrofit init still runs with it; IOException and IllegalArgumentException from init
     * are logged, not rethrown.
     */
    private fun initServerUrl(context: Context) {
        val request = Request.Builder()
            .setComponentName("com.oplus.logkit.plugin.upload.UploadPlugin")
            .setActionName("getUrl").build()
        val resultUrl = Epona.newCall(request).execute().bundle.getString("server")
        LogKit.infoWithTag("UploadPluginHelper", "initServerUrl serverUrl = $resultUrl")
        if (resultUrl != null && resultUrl.isNotEmpty()) {
            serverUrl = resultUrl
        } else {
            LogKit.errorWithTag("UploadPluginHelper", "plugin error, not find server url")
        }
        try {
            RetrofitProvider.getInstance().init(context, serverUrl)
        } catch (e: IOException) {
            LogKit.errorWithThrowable("UploadPluginHelper", "init server error", e)
        } catch (e: IllegalArgumentException) {
            LogKit.errorWithThrowable("UploadPluginHelper", "init server error", e)
        }
    }

    /**
     * Restoring local tasks runs only after the plugin's init call returns; if a caught exception
     * is thrown first, the restore is skipped.
     */
    private fun initUpload(deviceInfo: String) {
        try {
            val request = Request.Builder()
                .setComponentName("com.oplus.logkit.plugin.upload.UploadPlugin")
                .withString("device_info", deviceInfo)
                .setActionName("init")
                .build()
            Epona.newCall(request).execute()
            UploadTaskManager.instance.initAllLocalTask()
        } catch (e: IOException) {
            LogKit.errorWithThrowable("UploadPluginHelper", "initUpload error", e)
        } catch (e: IllegalArgumentException) {
            LogKit.errorWithThrowable("UploadPluginHelper", "initUpload error", e)
        }
    }

    fun uploadFile(filePath: String, completeCallback: UploadCallback) {
        LogKit.infoWithTag("UploadPluginHelper", "uploadFile , filePath = $filePath")
        try {
            val request = Request.Builder()
                .setComponentName("com.oplus.logkit.plugin.upload.UploadPlugin")
                .setActionName("upload")
                .withString("filePath", filePath)
                .build()
            val call = Epona.newCall(request)
            // The lambda may be called many times for one upload: once per progress or log
            // message, then once for the result.
            call.asyncExecute { response: Response -> handleUploadResponse(completeCallback, response) }
        } catch (e: IOException) {
            LogKit.errorWithThrowable("UploadPluginHelper", "uploadFile fail, e =", e)
            // Failure is reported synchronously here, with fixed codes rather than values from the
            // plugin.
            completeCallback.onUploadFailed(400, e.message, "", -100)
        }
    }

    // 100: progress update, 1000: log line forwarded by the plugin, anything else: final result
    private fun handleUploadResponse(completeCallback: UploadCallback, response: Response) {
        // getInt returns 0 when "resultCode" is missing, so such a response falls to the else
        // branch.
        when (val resultCode = response.bundle.getInt("resultCode")) {
            100 -> {
                val progress = response.bundle.getDouble("progress")
                val filePath = response.bundle.getString("filePath")
                completeCallback.onUploadProgress(filePath ?: "", progress)
            }
            1000 -> LogKit.logWithLevel(
                response.bundle.getString("log_level"),
                response.bundle.getString("log_tag"),
                response.bundle.getString("log_content")
            )
            else -> {
                val fileKey = response.bundle.getString("fileKey")
                val statusCode = response.bundle.getInt("statusCode")
                // Every final result, whatever its code, goes through onUploadFailed, so the
                // implementer must read resultCode to tell outcomes apart; a missing statusCode
                // arrives as 0.
                completeCallback.onUploadFailed(resultCode, response.bundle.getString("statusMsg"), fileKey, statusCode)
            }
        }
    }

    class PluginConnectionListener : IPluginListener {
        private val hostContext: Context
        private val deviceInfo: String

        constructor(hostContext: Context, deviceInfo: String) {
            this.hostContext = hostContext
            this.deviceInfo = deviceInfo
        }

        /**
         * The version is stored first because isFeatureAvailable below reads it, and pluginLoaded
         * becomes true even when no region comes back. initServerUrl must run before initUpload so
         * the HTTP client is set up before tasks are restored.
         */
        override fun onPluginConnected(plugin: IPlugin?, context: Context?) {
            LogKit.infoWithTag("UploadPluginHelper", "onPluginConnected, plugin.version = ${plugin?.version}")
            setPluginVersion(plugin?.version ?: -1)
            val request = Request.Builder()
                .setComponentName("com.oplus.logkit.plugin.upload.UploadPlugin")
                .setActionName("getRegion").build()
            val resultRegion = Epona.newCall(request).execute().bundle.getString("region")
            LogKit.infoWithTag("UploadPluginHelper", "loadPlugin region = $resultRegion")
            setPluginLoaded(true)
            if (resultRegion != null && resultRegion.isNotEmpty()) {
                setRegion(resultRegion)
                // Posted whenever a non-empty region is returned, even if it equals the current
                // one.
                EventHub.getDefault().post(RegionChangedEvent())
            } else {
                LogKit.errorWithTag("UploadPluginHelper", "plugin error, not find server url")
            }
            // A null region skips server and upload setup, but the status event below is still
            // posted with region null.
            if (resultRegion != null && AppUtils.isFeatureAvailable(resultRegion, getPluginVersion())) {
                initServerUrl(hostContext)
                initUpload(deviceInfo)
            }
            val pluginStatusEvent = PluginStatusEvent(1)
            pluginStatusEvent.region = resultRegion
            pluginStatusEvent.version = getPluginVersion()
            EventHub.getDefault().post(pluginStatusEvent)
        }

        override fun onPluginDisconnected(plugin: IPlugin?) {
            LogKit.infoWithTag("UploadPluginHelper", "onPluginDisconnected")
            // Version and region keep their last values after a disconnect.
            setPluginLoaded(false)
            EventHub.getDefault().post(PluginStatusEvent(2))
        }

        override fun onPluginNotFound() {
            LogKit.errorWithTag("UploadPluginHelper", "onPluginNotFound")
            // pluginLoaded is left as it was.
            EventHub.getDefault().post(PluginStatusEvent(3))
        }
    }

    fun pauseUpload() {
        val request = Request.Builder()
            .setComponentName("com.oplus.logkit.plugin.upload.UploadPlugin")
            .setActionName("pause")
            .build()
        Epona.newCall(request).execute()
    }

    /**
     * Carries no data; subscribers read getRegion() for the new value.
     */
    class RegionChangedEvent

    /**
     * Called from the Epona async response path, except for the synchronous failure in uploadFile.
     */
    interface UploadCallback {
        fun onUploadProgress(filePath: String, progress: Double)
        fun onUploadFailed(code: Int, message: String?, fileKey: String?, statusCode: Int?)
    }
}
