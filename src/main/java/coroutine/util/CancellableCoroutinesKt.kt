/*
 * Provides a start helper for a suspend function taking one argument: it builds the coroutine
 * without interception, wraps it with the interceptor from the completion's context and resumes it
 * with Unit in cancellable mode, so a start failure reaches the completion rather than the caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package coroutine.util

import kotlin.coroutines.Continuation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * 以可取消的方式启动协程：经 [completion] 上下文中的拦截器调度执行，
 * 启动过程中抛出的异常会通过 [completion] 恢复。
 */
internal fun <R, T> (suspend (R) -> T).startCoroutineCancellable(receiver: R, completion: Continuation<T>) {
    try {
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        completion.resumeWithException(e)
    }
}
