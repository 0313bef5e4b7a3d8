/*
 * Polls a request context's location until the server answers, then turns the answer into a
 * Result. getPollAtomLinkResponse builds a one-shot flow that calls the poll endpoint, and
 * retryWhen repeats it after the context's polling interval. When retrying stops, retryWhen
 * records the reason, and the catch block uses it to pick the error it returns. A delivered
 * response goes to PollAtomLinkCollector, which parses it. Both paths tell PollingMonitor that
 * polling finished before setting the shared apiResult.
 */
package app.repository

import app.api.PollAtomLinkAPI
import app.rest.ErrorCode
import app.errors.RestErrorParser
import app.keys.async.Result
import app.error.ErrorMapper
import app.api.ConversationResponse
import app.request.RequestContext
import app.storage.ApplicationStorage
import app.util.PollingMonitor
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.api.rest.errors.RestClientException
import com.google.gson.GsonBuilder
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import org.json.JSONObject
import retrofit2.HttpException

class PollAtomLinkRepository(private val pollAtomLinkAPI: PollAtomLinkAPI,
                                      private val applicationStorage: ApplicationStorage) {
    /**
     * Status that marks a successful conversation; any other status is parsed as an error.
     */
    private val okStatus = "OK-1"

    suspend fun <T> getPollAtomLinkResponse(responseClass: Class<T>, requestContext: RequestContext): Result<T> {
        // Filled either by the collector when a response arrives or by the catch block once
        // retries stop, before it is read at the end.
        lateinit var apiResult: Result<T>
        // Written inside retryWhen so the catch block knows which failure ended polling.
        var cancelledError: ErrorCode? = null

        flow<ConversationResponse> {
            // Each retry re-runs this block, so every attempt polls the same location anew.
            val location = requestContext.locationWithoutPrefix
            emit(pollAtomLinkAPI.pollAtomLink(location))
        }.retryWhen { cause, attempt ->
            // give up on non-HTTP errors, unauthorized responses or after the last attempt
            if (cause !is HttpException || cause.code() == 401 || attempt >= 22) {
                // attempt counts retries from 0, so failure number 23 (attempt 22) gives TIMEOUT
                // even if it was a 401; earlier 401s give UNAUTHORIZED and other stops give
                // OPERATION_CANCELLED.
                cancelledError = when (attempt) {
                    22L -> ErrorCode.TIMEOUT
                    else -> {
                        when (cause) {
                            is HttpException -> {
                                when (cause.code()) {
                                    401 -> ErrorCode.UNAUTHORIZED
                                    else -> ErrorCode.OPERATION_CANCELLED
                                }
                            }
                            else -> ErrorCode.OPERATION_CANCELLED
                        }
                    }
                }
                // Returning false lets the cause pass on to the catch below.
                false
            } else {
                // With interval 1000, the 22 retries wait about 22 s in total.
                delay(requestContext.pollingInfo.interval)
                true
            }
        }.catch {
            // The caught cause itself is ignored; only cancelledError chooses the error, and any
            // value other than TIMEOUT or UNAUTHORIZED, null included, is reported as cancelled.
            PollingMonitor.onPollingFinished()
            apiResult = when (cancelledError) {
                ErrorCode.TIMEOUT -> Result(
                    null, ErrorMapper.map(
                        RestClientException(
                            ErrorCode.TIMEOUT,
                            "Request timed out"
                        )
                    )
                )
                ErrorCode.UNAUTHORIZED -> Result(
                    null, ErrorMapper.map(
                        RestClientException(
                            ErrorCode.UNAUTHORIZED,
                            "Request was unauthorized"
                        )
                    )
                )
                else -> Result(
                    null, ErrorMapper.map(
                        RestClientException(
                            ErrorCode.OPERATION_CANCELLED,
                            "Request got cancelled"
                        )
                    )
                )
            }
        }.collect(PollAtomLinkCollector(responseClass) {
            apiResult = it
        })

        return apiResult
    }

    /**
     * Inner so it can read okStatus; it passes the parsed Result back through setResult rather
     * than returning it.
     */
    private inner class PollAtomLinkCollector<T>(
        private val responseClass: Class<T>,
        private val setResult: (Result<T>) -> Unit
    ) : FlowCollector<ConversationResponse> {
        override suspend fun emit(response: ConversationResponse) {
            PollingMonitor.onPollingFinished()
            val result: Result<T> = if (response.status == okStatus) {
                // For Unit, or a supertype of it, the payload is not parsed and both data and
                // error stay null.
                if (!responseClass.isAssignableFrom(Unit::class.java)) {
                    // The payload goes through JSONObject first, so it must be a JSON object
                    // before Gson maps it onto responseClass.
                    Result(GsonBuilder().create().fromJson(JSONObject(response.payload).toString(), responseClass), null)
                } else {
                    Result(null, null)
                }
            } else {
                Result(null, ErrorMapper.map(RestErrorParser().parse(response.status, response.payload)))
            }
            setResult(result)
        }
    }
}
