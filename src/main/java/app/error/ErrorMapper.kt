/*
 * Converts failures into the HMAException that screens show, with a domain and a type. map returns
 * an existing HMAException unchanged. A REST failure gets the AAHMA_API domain, with a type taken
 * from its ErrorCode. A key SDK failure gets MOBILE_KEYS. Anything else becomes MOBILE_KEYS with
 * UNKNOWN. Each new HMAException receives the original exception as its last argument.
 */
package app.error

import app.rest.ErrorCode
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.api.error.HMAException
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.api.rest.errors.RestClientException
import com.assaabloy.mobilekeys.api.MobileKeysApiErrorCode
import com.assaabloy.mobilekeys.api.MobileKeysException
import errors.ErrorDomain
import errors.ErrorType

/**
 * Turns REST and SDK failures into the HMAException the screens show.
 */
object ErrorMapper {

    @JvmStatic
    fun map(exception: Exception): HMAException = when (exception) {
        is HMAException -> exception
        is RestClientException -> fromRestClientException(exception)
        is MobileKeysException -> fromMobileKeysException(exception)
        else -> HMAException(ErrorDomain.MOBILE_KEYS, ErrorType.UNKNOWN, exception)
    }

    @JvmStatic
    fun mapToError(exception: RestClientException): HMAException = fromRestClientException(exception)

    @JvmStatic
    fun fromRestClientException(exception: RestClientException): HMAException =
        HMAException(ErrorDomain.AAHMA_API, toErrorType(exception.error), exception)

    /** The key SDK failing to reach its server lets the app go on offline; anything else is unknown. */
    @JvmStatic
    fun fromMobileKeysException(exception: MobileKeysException): HMAException = HMAException(
        ErrorDomain.MOBILE_KEYS,
        if (exception.errorCode == MobileKeysApiErrorCode.SERVER_UNREACHABLE) ErrorType.SERVER_COMMUNICATION_FAILED else ErrorType.UNKNOWN,
        exception
    )

    /**
     * A null or unlisted code becomes UNKNOWN. For example, RESOURCE_NOT_FOUND, which the HTTP
     * parser gives for a 404, falls through to UNKNOWN here.
     */
    private fun toErrorType(code: ErrorCode?): ErrorType = when (code) {
        ErrorCode.TIMEOUT -> ErrorType.TIMEOUT
        ErrorCode.UNAUTHORIZED -> ErrorType.UNAUTHORIZED
        ErrorCode.FORBIDDEN -> ErrorType.FORBIDDEN
        ErrorCode.TIMEOUT_EMAIL_VERIFICATION -> ErrorType.TIMEOUT_EMAIL_VERIFICATION
        ErrorCode.SERVER_UNAVAILABLE -> ErrorType.SERVER_UNAVAILABLE
        // A server error and a cancelled operation are both shown as a communication failure.
        ErrorCode.SERVER_ERROR, ErrorCode.OPERATION_CANCELLED -> ErrorType.SERVER_COMMUNICATION_FAILED
        ErrorCode.CHECK_IN_CLOSED -> ErrorType.CHECK_IN_CLOSED
        ErrorCode.RESERVATION_NOT_UPDATABLE -> ErrorType.RESERVATION_NOT_UPDATABLE
        ErrorCode.REGISTRATION_LIMIT_REACHED -> ErrorType.REGISTRATION_LIMIT_REACHED
        ErrorCode.GUEST_RESTRICTED -> ErrorType.GUEST_RESTRICTED
        ErrorCode.UNPROCESSABLE_ENTITY -> ErrorType.UNPROCESSABLE_ENTITY
        else -> ErrorType.UNKNOWN
    }
}
