/*
 * Drives the legal-consent and force-update repositories through the app's real Retrofit chain,
 * pointed at the local server that Backend starts. The consent test fetches the offered versions
 * and stores them as accepted. It then has the server offer newer ones and checks that
 * confirmation sends the newly fetched pair. The update test asks about one fixed app version
 * before and after the server raises its minimum.
 */
package app.repository

import app.storage.ApplicationStorage
import app.storage.ConsentStore
import backend.Backend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** New legal versions are fetched and their acceptance confirmed; an outdated version must update. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LegalAndUpdateRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val storage = ApplicationStorage(context)
    private val backend = Backend(storage)
    /**
     * The consent repository reads its poll results through this poll repository, which shares the
     * same storage and so the same token.
     */
    private val polls = PollAtomLinkRepository(backend.api(), storage)

    /**
     * Each test instance starts its own server, so it is stopped after every test.
     */
    @After
    fun stop() = backend.server.stop()

    @Test
    fun newLegalVersionsAreStoredAndTheirAcceptanceConfirmed() = runBlocking {
        // Registers and confirms a guest, so the consent calls run with a stored token.
        backend.register("a@b.c")
        val consent = ConsentStore(context)
        val repository = LegalConsentRepository(backend.api(), polls, storage, consent)

        repository.getLegalConsentVersion()
        // 3 is the EULA version the server offers before setLegalVersions changes it.
        assertEquals("3", consent.latestEulaVersion)

        consent.setAcceptedEulaVersion("3")
        consent.setAcceptedPrivacyPolicyVersion("2")
        // the backend is told the versions being accepted, not the ones accepted before
        backend.server.setLegalVersions("7", "5")
        repository.getLegalConsentVersion()
        // The confirmation carries the versions fetched just before, 7 and 5, and not the 3 and 2
        // stored as accepted.
        val confirmed = repository.updateLegalConsent().data
        assertEquals("7" to "5", confirmed.eulaVersion to confirmed.privacyPolicyVersion)
    }

    @Test
    fun anOutdatedAppVersionIsToldToUpdate() = runBlocking {
        val repository = ForceUpdateRepository(backend.api())
        // With the server's default minimum, version 4.12.10 is not told to update.
        assertFalse(repository.checkForceUpdate("BRAND", "ANDROID", "HOTEL", "4.12.10").data.isUpdate)

        // Comparing part by part, 4.12.10 is now below 4.13.0 because 12 is less than 13, so the
        // same call reports an update.
        backend.server.setMinimumAppVersion("4.13.0")
        assertTrue(repository.checkForceUpdate("BRAND", "ANDROID", "HOTEL", "4.12.10").data.isUpdate)
    }
}
