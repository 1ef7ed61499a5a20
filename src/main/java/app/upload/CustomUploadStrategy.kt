/*
 * Counts upload retries and allows at most ten: processRetry bumps the counter before running the
 * action, and once the counter reaches 10 shouldRetry resets it to zero and answers false. The
 * network check there only adds a log line and does not change the answer.
 */
package app.upload

import app.log3.LogKit
import app.logkit.util.AppUtils
import app.utils.NetworkUtils

/**
 * @desc 上传策略，用来控制重试次数，超过最大重试次数则重置计数并停止重试
 */
class CustomUploadStrategy : UploadStrategy {
    companion object {
        private const val TAG = "CustomUploadStrategy"
    }

    private var retryCount: Int = 0

    override fun processRetry(action: () -> Unit) {
        retryCount++
        LogKit.debugWithTag(TAG, "processRetry ,currentRetryTime = $retryCount")
        action.invoke()
    }

    override fun shouldRetry(): Boolean {
        if (retryCount < 10) {
            return true
        }
        if (!NetworkUtils.hasInternet(AppUtils.getAppContext())) {
            LogKit.debugWithTag(TAG, "network is not available")
        }
        reset()
        return false
    }

    override fun reset() {
        LogKit.debugWithTag(TAG, "reset UploadStrategy")
        retryCount = 0
    }
}
