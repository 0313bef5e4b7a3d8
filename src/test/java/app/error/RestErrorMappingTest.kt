/*
 * Maps HTTP status codes and error bodies through RestErrorParser and ErrorMapper and checks the
 * resulting ErrorType.
 */
package app.error

import app.errors.RestErrorParser
import errors.ErrorType
import org.junit.Assert.assertEquals
import org.junit.Test

/** HTTP status and error bodies map to the ErrorType the screens tell apart. */
class RestErrorMappingTest {
    /**
     * Parses a status and body, maps the parsed error and keeps only its ErrorType.
     */
    private fun type(code: Int, body: String?) = ErrorMapper.map(RestErrorParser().parseHttp(code, body)).errorCode

    @Test
    fun httpStatusMapsUnlessTheBodyNamesTheCode() {
        assertEquals(ErrorType.UNAUTHORIZED, type(401, null))
        // A JSON body that names a known code wins over the status.
        assertEquals(ErrorType.REGISTRATION_LIMIT_REACHED, type(403, """{"code":"REGISTRATION_LIMIT_REACHED"}"""))
        // A non-JSON body leaves the status to decide, and 500 becomes a server communication
        // failure.
        assertEquals(ErrorType.SERVER_COMMUNICATION_FAILED, type(500, "<html>oops</html>"))
        // A name that parse does not know maps to UNKNOWN.
        assertEquals(ErrorType.UNKNOWN, ErrorMapper.map(RestErrorParser().parse("NO_SUCH_STATUS", null)).errorCode)
    }
}
