package streams

import okio.Buffer
import okio.Timeout
import java.io.Closeable
import java.io.Flushable

/**
 * Destination that bytes are written to.
 */
interface Sink : Closeable, Flushable {

    /** Writes `byteCount` bytes from `source` to this sink. */
    fun write(source: Buffer, byteCount: Long)

    /**
     * Writes out any bytes still buffered, as Flushable requires.
     */
    override fun flush()

    /** Returns the timeout for this sink. */
    fun timeout(): Timeout

    override fun close()
}
