/*
 * Passes an uncaught coroutine error to each CoroutineExceptionHandler that ServiceLoader finds.
 * It then passes the same error to the current thread's uncaught exception handler.
 */
package coroutine.support

import java.util.ServiceLoader
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Manage the list of [CoroutineExceptionHandler]s loaded by the [ServiceLoader].
 */
internal object ExceptionHandlers {

    /**
     * Loaded once, when the object is first used, and not reloaded afterwards.
     */
    private val handlers: List<CoroutineExceptionHandler> =
        ServiceLoader.load(
            CoroutineExceptionHandler::class.java,
            CoroutineExceptionHandler::class.java.classLoader
        )
            .iterator()
            .asSequence()
            .toList()

    fun handleUncaughtException(context: CoroutineContext, originalError: Throwable) {
        handlers.forEach {
            try {
                it.handleException(context, originalError)
            } catch (newError: Throwable) {
                val current = Thread.currentThread()
                val error = wrapHandlerException(originalError, newError)
                current.uncaughtExceptionHandler.uncaughtException(current, error)
            }
        }
        val currentThread = Thread.currentThread()
        currentThread.uncaughtExceptionHandler
            .uncaughtException(currentThread, originalError)
    }
}
