/*
 * Registers guests through UserRepository against the local server and checks what registration
 * leaves in storage and in the registration state. A successful call stores the prefixed token,
 * the email and the instance id, and it sets the state to awaiting confirmation. The restricted
 * address comes back as GUEST_RESTRICTED with no token stored.
 */
package app.user

import app.repository.PollAtomLinkRepository
import app.storage.ApplicationStorage
import app.storage.RegistrationStorage
import backend.Backend
import errors.ErrorType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storage.ApplicationState

/** Registration stores the guest token and awaits confirmation; a refusal stores nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserRepositoryTest {
    private val storage = ApplicationStorage(RuntimeEnvironment.getApplication())
    private val state = ApplicationState(RuntimeEnvironment.getApplication())
    private val backend = Backend(storage)
    /**
     * The repository and its poll repository share this storage, so the token they store is the
     * one that Backend's SessionInterceptor reads.
     */
    private val repository = UserRepository(
        backend.api(), storage, state, RegistrationStorage(RuntimeEnvironment.getApplication()), PollAtomLinkRepository(backend.api(), storage)
    )

    @After
    fun stop() = backend.server.stop()

    @Test
    fun registerStoresTokenAndAwaitsConfirmation() = runBlocking {
        val result = repository.registerUser("a@b.c", "instance-1", null)

        // The stored token is the returned token with "Token " added in front.
        assertEquals("Token " + result.data.token, storage.token)
        assertEquals("a@b.c", storage.userId)
        assertEquals("instance-1", storage.appInstanceId)
        assertEquals(ApplicationState.RegistrationState.AWAITING_CONFIRMATION, state.registrationState)
    }

    @Test
    fun restrictedGuestIsRefusedAndNothingIsStored() = runBlocking {
        // The server refuses this address as restricted.
        val result = repository.registerUser("restricted@example.com", "instance-1", null)

        assertEquals(ErrorType.GUEST_RESTRICTED, result.error.errorCode)
        // After a refusal the token stays unset, which reads as null.
        assertNull(storage.token)
    }
}
