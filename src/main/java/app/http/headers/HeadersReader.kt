package app.http.headers

import ja.u_2
import streams.h_2

class HeadersReader(
    private val source: h_2,
) {
    // Remaining number of characters that may still be read for the header block
    private var headerBudget = 256L * 1024L

    fun readHeaders(): u_2 {
        val headers = u_2.a_2()

        while (true) {
            val line = readUtf8Line()

            // An empty line ends the header block.
            if (line.isEmpty()) {
                break
            }

            headers.c(line)
        }

        return headers.e()
    }

    fun readUtf8Line(): String {
        val line = source.C(headerBudget)
        // Every line draws on one shared budget, so the whole header block is capped at 262,144
        // characters.
        headerBudget -= line.length
        return line
    }

    companion object {
    }
}
