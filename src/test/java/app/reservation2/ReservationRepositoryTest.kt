/*
 * Checks two reservation flows against the local server. In the first, a guest registers but the
 * confirmation link is opened later from a background thread. The authentication poll must keep
 * waiting through that gap and then return the guest's reservations. In the second, a message sent
 * for one reservation must later show up as that reservation's conversation once reservations are
 * loaded.
 */
package app.reservation2

import androidx.room.Room
import app.messages.MessageRepository
import app.repository.PollAtomLinkRepository
import app.storage.ApplicationStorage
import app.storage.RegistrationStorage
import app.user.UserRepository
import backend.Backend
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.database.HmaDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storage.ApplicationState
import java.net.URL
import kotlin.concurrent.thread

/** The confirmation poll keeps waiting through 401s until the e-mail link is opened. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReservationRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val storage = ApplicationStorage(context)
    private val backend = Backend(storage)
    private val polls = PollAtomLinkRepository(backend.api(), storage)

    @After
    fun stop() = backend.server.stop()

    @Test
    fun confirmationPollEndsWithTheReservationsOnceTheLinkIsOpened() = runBlocking {
        // After registerUser the guest has a stored token but is still unconfirmed.
        UserRepository(backend.api(), storage, ApplicationState(context), RegistrationStorage(context), polls)
            .registerUser("a@b.c", "instance-1", null)
        // The link is opened 1.5 seconds later, off the test thread, so the poll is answered while
        // still unconfirmed before confirmation arrives.
        thread {
            Thread.sleep(1500)
            URL(backend.server.confirmationLink("a@b.c")).readText()
        }

        // runBlocking holds the test thread here until the poll ends, which happens only after the
        // background thread opens the link.
        val result = ReservationRepository(storage, backend.api(), polls).isUserAuthenticated()

        // The server returns five reservations for this guest.
        assertEquals(5, result.data.size)
        // The counter was not reset, so this total also includes the registration requests.
        assertEquals(true, backend.requests > 2)
    }

    /** A stay carries the conversation of the chat its guest started, so a sync keeps the chat linked. */
    @Test
    fun aStayCarriesTheChatItsGuestStarted() = runBlocking {
        backend.register("a@b.c")
        // The in-memory Room database exists only for this test, and main-thread queries are
        // allowed because the DAOs are called from the test thread.
        val db = Room.inMemoryDatabaseBuilder(context, HmaDatabase::class.java).allowMainThreadQueries().build()
        // blockingGet waits for the reactive result, which is compared below with the conversation
        // id of reservation R-1001.
        val chat = MessageRepository(db.getDeviceDao(), db.getUserDao(), backend.api(), storage).fetchMessage("Arriving late", "R-1001", null).blockingGet()
        val stays = ReservationRepository(storage, backend.api(), polls).loadReservations().data!!
        db.close()
        // first throws if R-1001 is missing, and a null conversation fails the comparison rather
        // than throwing.
        assertEquals(chat, stays.first { it.reservationId == "R-1001" }.conversation?.id)
    }
}
