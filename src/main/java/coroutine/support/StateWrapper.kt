package coroutine.support

/**
 * An object that wraps a state.
 */
internal class StateWrapper(@JvmField val state: JobState)
