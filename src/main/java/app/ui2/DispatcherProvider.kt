package app.ui2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The coroutine dispatchers background work runs on. */
interface DispatcherProvider {
    /** For general background work. */
    fun dispatcher(): CoroutineDispatcher

    /** For blocking work: network and storage. */
    fun io(): CoroutineDispatcher
}

class DefaultDispatcherProvider : DispatcherProvider {
    override fun dispatcher(): CoroutineDispatcher = Dispatchers.Default

    override fun io(): CoroutineDispatcher = Dispatchers.IO
}
