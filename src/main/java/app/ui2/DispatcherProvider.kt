package app.ui2

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Where background coroutines run; replaceable so that work can be run elsewhere.
 */
interface DispatcherProvider {
    fun io(): CoroutineDispatcher

    /** For general (CPU) background work. */
    fun dispatcher(): CoroutineDispatcher
}
