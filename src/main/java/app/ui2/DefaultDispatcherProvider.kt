package app.ui2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Runs background coroutines on the IO dispatcher.
 */
class DefaultDispatcherProvider : DispatcherProvider {
    override fun io(): CoroutineDispatcher = Dispatchers.IO

    override fun dispatcher(): CoroutineDispatcher = Dispatchers.Default
}
