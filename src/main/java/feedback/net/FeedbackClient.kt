/*
 * Wraps FeedbackApi behind a lazily created shared instance; report and replenish turn a JSON
 * string into an application/json request body and forward it to the matching endpoint.
 */
package feedback.net

import com.oplus.olc.uploader.net.HttpResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 反馈上传客户端。
 * 
 */
class FeedbackClient {

    companion object {
        private val client by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FeedbackClient() }
        fun getInstance() = getSharedInstance()
        fun getSharedInstance() = client
    }

    /**
     * The service is resolved on every access, so the calling thread blocks until
     * RetrofitProvider.init has run.
     */
    private val api: FeedbackApi
        get() = RetrofitProvider.getInstance().getService(FeedbackApi::class.java)

    suspend fun report(json:String): HttpResult {
        return api.report(json.toRequestBody("application/json".toMediaType()))
    }

    suspend fun replenish(json:String): HttpResult {
        return api.replenish(json.toRequestBody("application/json".toMediaType()))
    }
}
