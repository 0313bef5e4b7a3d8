package app.errors

import app.rest.ErrorCode
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.api.rest.errors.RestClientException
import org.json.JSONObject

/**
 * Reads a failed answer of the backend: a polled result whose status is not "OK-1", or an HTTP
 * error with its body. A "code" in the body names the ErrorCode; otherwise the status does.
 */
class RestErrorParser {

    fun parse(status: String?, payload: Any?): RestClientException {
        val body = toJson(payload)
        val code = codeOf(body?.optString("code")) ?: codeOf(status) ?: ErrorCode.UNKNOWN
        return RestClientException(code, body?.optString("message")?.ifEmpty { null } ?: status)
    }

    fun parseHttp(httpCode: Int, errorBody: String?): RestClientException {
        val status = when (httpCode) {
            401 -> ErrorCode.UNAUTHORIZED
            403 -> ErrorCode.FORBIDDEN
            404 -> ErrorCode.RESOURCE_NOT_FOUND
            408 -> ErrorCode.TIMEOUT
            422 -> ErrorCode.UNPROCESSABLE_ENTITY
            503 -> ErrorCode.SERVER_UNAVAILABLE
            in 500..599 -> ErrorCode.SERVER_ERROR
            else -> ErrorCode.UNKNOWN
        }
        return parse(status.name, errorBody)
    }

    private fun codeOf(name: String?): ErrorCode? =
        ErrorCode.values().firstOrNull { it.name == name }

    private fun toJson(payload: Any?): JSONObject? = try {
        when (payload) {
            is Map<*, *> -> JSONObject(payload)
            is String -> JSONObject(payload)
            else -> null
        }
    } catch (e: Exception) {
        null
    }
}
