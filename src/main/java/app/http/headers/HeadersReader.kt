/*
 * Reads an HTTP header block up to its empty terminating line, adding each line to an OkHttp
 * Headers builder.
 */
package app.http.headers

import okhttp3.Headers
import okio.BufferedSource

class HeadersReader(
    private val source: BufferedSource,
) {
    // Remaining number of characters that may still be read for the header block
    private var headerBudget = 256L * 1024L

    fun readHeaders(): Headers {
        val headers = Headers.Builder()

        while (true) {
            val line = readUtf8Line()

            if (line.isEmpty()) {
                break
            }

            headers.add(line)
        }

        return headers.build()
    }

    fun readUtf8Line(): String {
        // readUtf8LineStrict throws EOFException when no newline comes within the remaining
        // budget, which caps the block's total size.
        val line = source.readUtf8LineStrict(headerBudget)
        headerBudget -= line.length
        return line
    }

    companion object {
    }
}
