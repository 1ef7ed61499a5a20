package coroutine.support

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Handle the exception thrown in a coroutine, using a [CoroutineExceptionHandler]
 * if available.
 */
internal fun handleCoroutineException(context: CoroutineContext, error: Throwable) {
    try {
        // If a context handler exists and returns normally, only it sees the error and the loaded
        // handlers are skipped.
        context[CoroutineExceptionHandler]?.let { handler ->
            handler.handleException(context, error)
            return
        }
    } catch (newError: Throwable) {
        // If the context handler throws, the loaded handlers get the wrapped failure instead of
        // the bare error.
        ExceptionHandlers.handleUncaughtException(
            context,
            wrapHandlerException(error, newError)
        )
        return
    }
    ExceptionHandlers.handleUncaughtException(context, error)
}

/**
 * Wrap the exception thrown when handling an error in a coroutine.
 */
internal fun wrapHandlerException(originalException: Throwable, thrownException: Throwable) =
    if (originalException === thrownException) {
        // Same instance: wrapping it would make it suppress itself, which addSuppressed rejects.
        originalException
    } else {
        RuntimeException("Exception while trying to handle coroutine exception", thrownException)
            .also { it.addSuppressed(originalException) }
    }
