/*
 * Contract for a queued upload item: its payload, a future that completes with a result code, and
 * cancel and stop controls.
 */
package app.upload

import java.util.concurrent.CompletableFuture

interface TaskWrapper<T> {

    fun getTask(): T

    fun getFuture(): CompletableFuture<Int>

    fun cancel()

    fun stop()
}
