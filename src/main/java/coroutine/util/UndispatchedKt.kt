@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package coroutine.util

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.recoverStackTrace
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Runs the block at once on the calling thread, with no dispatch, until its first suspension.
 */
internal fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(
    receiver: R,
    completion: Continuation<T>
) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value: Any? = try {
        val context = completion.context
        // Thread context elements from completion's context stay installed only for this
        // synchronous part. The finally restores them even when the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWithException(e)
        return
    }
    // A block that finished without suspending has its result delivered here. A suspended block
    // resumes completion itself later.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resume(value as T)
    }
}

internal fun <T, R> AbstractCoroutine<T>.startUndispatchedOrReturn(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    // The parent job is attached before the block runs, so this coroutine is registered as its
    // child: AbstractCoroutine's constructor does that in kotlinx.coroutines 1.8.
    // Invoke block and set the result if it returns
    var state = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    // Suspended: the caller gets COROUTINE_SUSPENDED and the result arrives through this coroutine
    // later.
    if (state === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // Try to complete the coroutine with the result
    if (makeCompletingOnce(state) !== COMPLETING_WAITING_CHILDREN) {
        // .. and check whether it completed exceptionally
        state = this.state
        // Exceptional completion is rethrown to the caller with its stack trace recovered.
        if (state is CompletedExceptionally) throw recoverStackTrace(state.cause, this)
        return state.unboxState()
    }
    // makeCompletingOnce returned false, so the coroutine finishes later and the caller must
    // suspend.
    return COROUTINE_SUSPENDED
}
