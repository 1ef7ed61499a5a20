/*
 * Declares two Retrofit POST endpoints that send a prebuilt JSON body, one to report feedback and
 * one for the replenish path, each suspending until the response is parsed into HttpResult.
 */
package feedback.net

import com.oplus.olc.uploader.net.HttpResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface FeedbackApi {

    @POST("/phone/problem/feedback/report")
    @Headers(
        "Content-Type: application/json", "Accept: application/json"
    )
    suspend fun report(@Body json: RequestBody): HttpResult

    @POST("/phone/problem/feedback/replenish")
    @Headers(
        "Content-Type: application/json", "Accept: application/json"
    )
    suspend fun replenish(@Body json: RequestBody): HttpResult
}
