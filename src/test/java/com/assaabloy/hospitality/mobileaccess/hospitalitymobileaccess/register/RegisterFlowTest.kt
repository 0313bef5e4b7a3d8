/*
 * Runs registration through the real screens against one BackendStandIn shared by every test in
 * the class, with the app's base URL pointed at it through a system property. The main looper is
 * paused, so nothing posted to it runs until runUntil drives it. submit() fills the e-mail field,
 * ticks both agreement boxes and presses register. nextActivity() then waits for the screen to
 * start another one and returns that intent, or null. One test stops the shared backend and
 * restarts it on the same port, so the URL in the property stays valid for later tests.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.register

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.storage.ConsentStore
import backend.BackendStandIn
import backend.runUntil
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ReservationListActivity
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.awaitingconfirmation.AwaitingConfirmationActivity
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R
import network.DataModule
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import storage.ApplicationState
import java.net.URL

/** Registration and confirmation through the screens: register a@b.c, open the e-mailed link, land on the reservation list; a retry after an error registers. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RegisterFlowTest {
    companion object {
        private lateinit var backend: BackendStandIn

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendStandIn.start(0)
            // Must be set before any screen builds its network client, so the app sends its
            // requests to this backend's url().
            System.setProperty(DataModule.BASE_URL_PROPERTY, backend.url())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    private fun submit(activity: AppCompatActivity, email: String) {
        activity.findViewById<EditText>(R.id.emailInput).setText(email)
        activity.findViewById<CheckBox>(R.id.licenseAgreementCheck).isChecked = true
        activity.findViewById<CheckBox>(R.id.privacyPolicyCheck).isChecked = true
        activity.findViewById<View>(R.id.registerBtn).performClick()
    }

    /** Runs the main looper (and gives the HTTP threads time) until the screen starts another one. */
    private fun nextActivity(activity: AppCompatActivity, seconds: Int = 15): Intent? {
        var next: Intent? = null
        // The step budget is ten times the seconds, for example 150 steps for the default 15.
        // Reading nextStartedActivity takes the intent off Robolectric's list, so each start is
        // returned only once.
        runUntil(seconds * 10) { next = shadowOf(activity).nextStartedActivity; next != null }
        return next
    }

    @Test
    fun registerConfirmTheLinkAndReachTheReservationList() {
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        submit(register, "a@b.c")
        val awaiting = nextActivity(register)!!
        assertEquals(AwaitingConfirmationActivity::class.java.name, awaiting.component!!.className)

        val confirmation = Robolectric.buildActivity(AwaitingConfirmationActivity::class.java, awaiting).setup().get()
        // Fetching the link from the test thread stands for the guest opening the mail. The
        // waiting screen must then move on to the reservation list by itself.
        URL(backend.confirmationLink("a@b.c")).readText()
        assertEquals(ReservationListActivity::class.java.name, nextActivity(confirmation)!!.component!!.className)
        // the versions the register screen had ticked count as accepted: no consent dialog next
        assertFalse(ConsentStore(register).shouldShowConsent(ApplicationState(register)))
    }

    @Test
    fun retryAfterAnOfflineErrorRegistersInTheDialogShown() {
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val port = URL(backend.url()).port
        // The port is saved before stopping so the restart below can reuse it. With the server
        // down, the submit fails and the progress dialog offers a retry.
        backend.stop()
        submit(register, "second@b.c")
        // Each call looks the dialog up again. The result stays null until the dialog exists and
        // has a view.
        fun retry() = (register.supportFragmentManager.findFragmentByTag("register_progress_dialog") as DialogFragment?)
            ?.view?.findViewById<View>(R.id.retryBtn)
        runUntil { retry()?.visibility == View.VISIBLE }
        // Reassigning the companion's backend lets stopBackend stop the new server after the class
        // ends.
        backend = BackendStandIn.start(port)
        retry()!!.performClick()
        assertEquals(AwaitingConfirmationActivity::class.java.name, nextActivity(register)!!.component!!.className)
    }

    @Test
    fun anInvalidEmailIsRefusedBeforeAnyRequest() {
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val before = backend.requestCount()
        submit(register, "not-an-email")
        // Two seconds gives 20 steps; no screen may start in that time and the request count must
        // not change.
        assertNull(nextActivity(register, 2))
        assertEquals(before, backend.requestCount())
    }
}
