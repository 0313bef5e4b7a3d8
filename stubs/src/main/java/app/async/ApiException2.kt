package app.async

/**
 * Stand-in: a failed endpoint request (no answer, or the server unavailable).
 */
class ApiException2 @JvmOverloads constructor(message: String?, cause: Throwable? = null) : RuntimeException(message, cause)
