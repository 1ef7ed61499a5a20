@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine.support

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

/** Looks up the job of a coroutine context, under the key kotlinx.coroutines gives it. */
internal object ContextJob {
    val Key: CoroutineContext.Key<Job> = Job
}

/** The state of a job that has not completed yet, as kotlinx.coroutines names it. */
internal typealias JobState = kotlinx.coroutines.Incomplete
