/*
 * Renders a throwable's printed stack trace, including its causes, into one string.
 */
package app.async

import java.io.PrintWriter
import java.io.StringWriter

internal fun stackTraceToString(e: Throwable): String {
    return StringWriter()
        .also { sw -> e.printStackTrace(PrintWriter(sw)) }
        .toString()
}
