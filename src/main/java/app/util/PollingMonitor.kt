package app.util

/**
 * Counts finished polls of result links, so tests and the developer screen can see them.
 */
object PollingMonitor {
    @Volatile
    var finishedPolls = 0
        private set

    @JvmStatic
    @Synchronized
    fun onPollingFinished() {
        finishedPolls++
    }
}
