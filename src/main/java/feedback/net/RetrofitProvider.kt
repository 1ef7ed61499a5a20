/*
 * Holds one shared Retrofit instance that callers use to create API services. init builds an
 * OkHttp client whose interceptor stamps device and app headers on every request, then publishes
 * the Retrofit under a lock and wakes any waiters. getService waits on the same lock until that
 * has happened, so init must be called before services can be obtained without blocking.
 */
package feedback.net

import android.content.Context
import app.log3.LogKit
import app.logkit.util.AppUtils
import app.utils.AppInfoUtil
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit服务的提供者
 */
class RetrofitProvider {
    /**
     * This monitor guards mRetrofit: getService waits on it, and init notifies it after the
     * assignment.
     */
    private val lock = Object()
    private lateinit var mRetrofit: Retrofit

    companion object {
        private val provider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RetrofitProvider() }
        fun getInstance() = provider
    }

    fun <T> getService(service: Class<T>): T {
        return synchronized(lock) {
            if (!this::mRetrofit.isInitialized) {
                // wait releases the lock while blocked, which lets init enter its synchronized
                // block and assign mRetrofit.
                lock.wait()
            }
            mRetrofit.create(service)
        }
    }

    fun init(
        context: Context,
        serverUrl: String
    ) {
        AppInfoUtil.initDeviceInfo()
        val client = OkHttpClient.Builder()
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    // 如果logkit已经完成初始化，则打印设备信息。
                    if (LogKit.isInitialized()) {
                        AppInfoUtil.logDeviceInfo()
                    }
                    // The same timestamp is sent as ts and passed to getSign, so the two headers
                    // agree.
                    val timestamp = System.currentTimeMillis().toString()
                    val openId = AppInfoUtil.getOpenId()
                    val duid = AppInfoUtil.getOpenId()

                    // header replaces any existing value with the same name, and method re-applies
                    // the original request method and body unchanged.
                    val builder = chain.request().newBuilder()
                        .header("openId", openId)
                        .header("duid", duid)
                        .header("ts", timestamp)
                        .header("sign", AppInfoUtil.getSign(timestamp))
                        .header("model", AppInfoUtil.getModel())
                        .header("otaVersion", AppInfoUtil.getOtaVersion())
                        .header("androidVersion", AppInfoUtil.getAndroidVersion())
                        .header("osVersion", AppInfoUtil.getOplusOsVersion())
                        .header("appId", AppInfoUtil.getAppId())
                        .header("brand", AppInfoUtil.getBrand())
                        .header("modelCode", AppInfoUtil.getProduct())
                        .header("appVersion", AppInfoUtil.getAppVersion())
                        .method(chain.request().method, chain.request().body)
                    if (AppUtils.isChinaBetaBuild()) {
                        // guid is added only when AppUtils.isChinaBetaBuild() returns true.
                        builder.header("guid", AppInfoUtil.getGuid())
                    }
                    return chain.proceed(builder.build())
                }
            })
            .build()
        synchronized(lock) {
            mRetrofit = Retrofit.Builder()
                .baseUrl(serverUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            lock.notifyAll()
        }
    }
}
