package app.async

/**
 * Stand-in: an endpoint server's answer, its HTTP status code and body.
 */
class ApiResponse(val code: Int, val body: String?) {
    companion object {
        @JvmStatic
        fun describeStatus(code: Int): String = "HTTP $code"
    }
}
