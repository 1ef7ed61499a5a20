/*
 * Retry policy contract: run a retry, ask whether another is allowed, reset.
 */
package app.upload

interface UploadStrategy {

    fun processRetry(action: () -> Unit)

    fun shouldRetry(): Boolean

    fun reset()
}
