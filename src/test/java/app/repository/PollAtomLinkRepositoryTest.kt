/*
 * Polls result locations created on the local server, each holding a status and a JSON payload. A
 * RequestContext parsed from JSON names the location and a polling interval. The success and error
 * cases sign in first, while the unauthorized case stores an unknown token instead. Request counts
 * come from Backend's counting interceptor and are reset to zero just before each counted poll, so
 * sign-in calls are left out.
 */
package app.repository

import app.access.model.AgreementVersions
import app.request.RequestContext
import app.storage.ApplicationStorage
import backend.Backend
import com.google.gson.Gson
import com.google.gson.JsonObject
import errors.ErrorType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Polling rules: "OK-1" payload, 22 retries then TIMEOUT, 401 ends it, other status maps to its error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PollAtomLinkRepositoryTest {
    private val storage = ApplicationStorage(RuntimeEnvironment.getApplication())
    private val backend = Backend(storage)
    private val repository = PollAtomLinkRepository(backend.api(), storage)

    @After
    fun stop() = backend.server.stop()

    /**
     * Gson fills RequestContext straight from JSON, giving the location to poll and an interval
     * field of 5.
     */
    private fun context(location: String): RequestContext =
        Gson().fromJson("""{"location":"$location","polling":{"interval":5}}""", RequestContext::class.java)

    /**
     * Registers straight through UserApi, leaving out the repository, so the only thing stored is
     * the token.
     */
    private fun signIn() {
        val token = runBlocking {
            backend.api<app.user.api.UserApi>().registerUser(
                app.request.DeviceRegistrationRequest("i1", "a@b.c", null, "phone")
            ).body()!!.token
        }
        // The token is stored with the "Token " prefix, the same form registerUser stores it in.
        storage.token = "Token $token"
    }

    @Test
    fun okResultIsReadAfterPendingPollsAndOtherStatusMapsToItsError() = runBlocking {
        signIn()
        val payload = JsonObject().apply { addProperty("eulaVersion", "3"); addProperty("privacyPolicyVersion", "2") }
        // OK-1 is the status read as success, and its payload is deserialized into the requested
        // class, here AgreementVersions.
        val ok = repository.getPollAtomLinkResponse(AgreementVersions::class.java, context(backend.server.newResultLocation("OK-1", payload)))
        assertEquals("3", ok.data.eulaVersion)

        // Any other status, such as CHECK_IN_CLOSED, comes back as the error code of the same
        // name. Unit is passed because no payload is read.
        val refused = repository.getPollAtomLinkResponse(Unit::class.java, context(backend.server.newResultLocation("CHECK_IN_CLOSED", JsonObject())))
        assertEquals(ErrorType.CHECK_IN_CLOSED, refused.error.errorCode)
    }

    @Test
    fun pollingGivesUpAfter22RetriesWithTimeout() = runBlocking {
        signIn()
        // 100 pending polls is more than the repository will make, so the result never reaches OK.
        backend.server.setPendingPolls(100)
        val location = backend.server.newResultLocation("OK-1", JsonObject())
        backend.requests = 0
        val result = repository.getPollAtomLinkResponse(Unit::class.java, context(location))
        assertEquals(ErrorType.TIMEOUT, result.error.errorCode)
        // 23 requests is the first poll plus 22 retries, after which TIMEOUT is returned.
        assertEquals(23, backend.requests)
    }

    @Test
    fun unauthorizedEndsPollingAtOnce() = runBlocking {
        storage.token = "Token unknown"
        val location = backend.server.newResultLocation("OK-1", JsonObject())
        // Reset here so that only the polling requests are counted.
        backend.requests = 0
        val result = repository.getPollAtomLinkResponse(Unit::class.java, context(location))
        assertEquals(ErrorType.UNAUTHORIZED, result.error.errorCode)
        // A single request shows that a 401 stops polling with no retry.
        assertEquals(1, backend.requests)
    }
}
