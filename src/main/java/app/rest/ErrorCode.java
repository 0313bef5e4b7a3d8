package app.rest;

/**
 * Error codes of the backend REST API, carried by RestClientException. The server names them in
 * the "code" field of an error body or as the status of a polled result.
 */
public enum ErrorCode {
    UNKNOWN,
    RESOURCE_NOT_FOUND,
    TIMEOUT,
    UNAUTHORIZED,
    FORBIDDEN,
    OPERATION_CANCELLED,
    TIMEOUT_EMAIL_VERIFICATION,
    SERVER_UNAVAILABLE,
    SERVER_ERROR,
    CHECK_IN_CLOSED,
    RESERVATION_NOT_UPDATABLE,
    REGISTRATION_LIMIT_REACHED,
    GUEST_RESTRICTED,
    UNPROCESSABLE_ENTITY
}
