@file:OptIn(InternalCoroutinesApi::class)

package coroutine.support

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * Check the completion of the job in this context.
 *
 * Throws the job's cancellation exception if the job is no longer active.
 */
internal fun CoroutineContext.checkCompletion() {
    // With no job in the context there is nothing to check, so this returns normally.
    this[ContextJob.Key]?.let {
        if (!it.isActive) throw it.getCancellationException()
    }
}
