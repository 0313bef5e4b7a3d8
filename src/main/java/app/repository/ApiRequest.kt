/*
 * Subclasses only supply request(). execute() is the one entry point: it calls request() and turns
 * both the returned object and any thrown exception into a Result that holds either a value or an
 * HMAException. HTTP failures go through httpError whether they come back as an unsuccessful
 * Response or are thrown as HttpException, so both map the same way.
 */
package app.repository

import app.error.ErrorMapper
import app.errors.RestErrorParser
import app.keys.async.Result
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.api.error.HMAException
import errors.ErrorDomain
import errors.ErrorType
import network.ApiResponse
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.io.InterruptedIOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs one backend call and turns its answer into a Result: the value (a plain body, a
 * retrofit2.Response or an ApiResponse envelope) or the mapped error.
 */
abstract class ApiRequest<T> {

    /**
     * execute() checks the runtime type of this value. Anything other than a Response or an
     * ApiResponse, including null, is taken as the body itself.
     */
    abstract suspend fun request(): Any?

    @Suppress("UNCHECKED_CAST")
    suspend fun execute(): Result<T> = try {
        when (val answer = request()) {
            is Response<*> ->
                if (answer.isSuccessful) Result(answer.body() as T?, null)
                else httpError(answer.code(), answer.errorBody()?.string())
            is ApiResponse<*> -> Result(answer.data as T?, null)
            else -> Result(answer as T?, null)
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine still stops, instead of being caught by the
        // Exception branch below and reported as UNKNOWN.
        throw e
    } catch (e: HttpException) {
        httpError(e.code(), e.response()?.errorBody()?.string())
    } catch (e: InterruptedIOException) {
        // InterruptedIOException extends IOException, so this branch must stay above the
        // IOException one; otherwise timeouts would be reported as NETWORK.
        Result(null, HMAException(ErrorDomain.AAHMA_API, ErrorType.TIMEOUT, e))
    } catch (e: IOException) {
        Result(null, HMAException(ErrorDomain.AAHMA_API, ErrorType.NETWORK, e))
    } catch (e: Exception) {
        Result(null, HMAException(ErrorDomain.AAHMA_API, ErrorType.UNKNOWN, e))
    }

    /**
     * The raw error body is parsed together with the status code, so the Result carries the mapped
     * error rather than the bare code.
     */
    private fun httpError(code: Int, body: String?): Result<T> =
        Result(null, ErrorMapper.map(RestErrorParser().parseHttp(code, body)))
}
