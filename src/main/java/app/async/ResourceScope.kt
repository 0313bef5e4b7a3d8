package app.async

import java.io.Closeable

internal class ResourceScope : Closeable {

    private val closeables = mutableListOf<Closeable>()

    /**
     * Registers the [Closeable] resource to close.
     */
    fun <T : Closeable> register(closeable: T): T {
        closeables += closeable
        return closeable
    }

    /**
     * Closes the resource scope in reverse order,
     * rethrowing the first exception and discarding later ones.
     */
    override fun close() {
        var exception: Throwable? = null
        for (closeable in closeables.asReversed()) {
            try {
                closeable.close()
            } catch (e: Throwable) {
                if (exception == null) {
                    exception = e
                }
            }
        }
        if (exception != null) {
            throw exception
        }
    }
}
