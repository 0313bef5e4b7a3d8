/*
 * Runs the app's screens against the local server and polls the main looper until the dialogs the
 * server's answers cause appear or go away. A minimum version above the app's brings up a
 * force-update dialog. Newer legal versions bring up a consent dialog that closes only when both
 * boxes are ticked and acceptance is confirmed. A token the server doesn't know clears the stored
 * reservations and brings up an unauthorized dialog, which leads to a new registration. Dialogs
 * are found by their fragment tags.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.storage.ApplicationStorage
import app.storage.ConsentStore
import app.storage.ReservationStorage
import backend.Backend
import backend.runUntil
import backend.tap
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.register.RegisterActivity
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R
import com.assaabloy.mobilekeys.api.MobileKeysApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.ApplicationState

/** The backend's consent, force-update and 401 answers reach their non-cancelable screens; re-register from the 401 screen starts registration anew. */
@RunWith(RobolectricTestRunner::class)
class BackendGatesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val storage = ApplicationStorage(app)
    private val backend = Backend(storage)

    init {
        // Set in the constructor, so the feature is reported before any activity is built.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
    }

    @After
    fun stop() {
        backend.server.stop()
        // MobileKeysApi is reached through a shared getInstance, so it is reset to keep its state
        // out of the next test.
        MobileKeysApi.getInstance().reset()
    }

    private fun registerAndConfirm() {
        backend.register("a@b.c")
        // The state is set by hand after the link is opened, so screens start for a registered
        // guest.
        ApplicationState(app).setState(ApplicationState.RegistrationState.REGISTERED)
    }

    /**
     * runUntil steps 100 ms at a time, so ten steps make a second. The default of 15 seconds
     * allows 150 steps.
     */
    private fun waitFor(seconds: Int = 15, until: () -> Boolean) = runUntil(seconds * 10, until)

    /**
     * Returns null when no fragment has that tag, which is how the waits tell that a dialog is
     * gone.
     */
    private fun AppCompatActivity.dialog(tag: String) =
        supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    @Test
    fun anOutdatedVersionShowsTheUpdateDialogThatOnlyOpensTheStore() {
        // 99.0 is above the app's version, so the update dialog appears.
        backend.server.setMinimumAppVersion("99.0")
        val activity = Robolectric.buildActivity(ApplicationSyncActivity::class.java).setup().get()
        waitFor { activity.dialog("tag_force_update_dialog") != null }
        val dialog = activity.dialog("tag_force_update_dialog")!!
        assertFalse(dialog.isCancelable)

        // Back is ignored: after idling, the dialog is still added and showing.
        dialog.requireDialog().onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isAdded && dialog.requireDialog().isShowing)

        // The update button opens the store listing through an ACTION_VIEW intent ending in this
        // package's id, and the dialog stays.
        dialog.requireView().findViewById<android.view.View>(R.id.updateBtn).performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString!!.endsWith("id=" + app.packageName))
        assertTrue(dialog.isAdded)
    }

    @Test
    fun newLegalVersionsAskUntilTheServerConfirmsAcceptance() {
        registerAndConfirm()
        val consent = ConsentStore(app)
        // Accepted versions 2 and 1 are below what the server offers, so consent is asked for.
        consent.setAcceptedEulaVersion("2")
        consent.setAcceptedPrivacyPolicyVersion("1")
        val screen = Robolectric.buildActivity(ApplicationSyncActivity::class.java).setup()
        val activity = screen.get()
        waitFor { activity.dialog("tag_legal_consent_dialog") != null }
        val dialog = activity.dialog("tag_legal_consent_dialog")!!
        assertFalse(dialog.isCancelable)

        val view = dialog.requireView()
        // At first only the licence box is ticked.
        view.findViewById<CheckBox>(R.id.licenseAgreementCheck).isChecked = true
        // with a box unticked Accept names what is to be accepted and the dialog stays
        view.findViewById<android.view.View>(R.id.consentBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The snackbar error names the unticked item, the privacy policy.
        assertEquals(app.getString(R.string.error_non_acceptance_license_terms_condition, app.getString(R.string.privacy_policy)),
            activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        assertTrue(dialog.isAdded)
        view.findViewById<CheckBox>(R.id.privacyPolicyCheck).isChecked = true
        view.findViewById<android.view.View>(R.id.consentBtn).performClick()
        // Waits until the server confirms and the dialog is removed.
        waitFor { activity.dialog("tag_legal_consent_dialog") == null }

        assertEquals(null, activity.dialog("tag_legal_consent_dialog"))
        // The accepted versions are now 3 and 2, the ones the server offered.
        assertEquals("3", consent.acceptedEulaVersion)
        assertEquals("2", consent.acceptedPrivacyPolicyVersion)

        // turned sideways: the new screen is handed the acceptance again and shows no consent
        screen.recreate()
        // Idling lets the recreated activity finish starting before the dialog check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, screen.get().dialog("tag_legal_consent_dialog"))
    }

    @Test
    fun a401ClearsTheStoredReservationsAndShowsRegistrationInvalid() {
        registerAndConfirm()
        val reservations = ReservationStorage(app)
        val first = Robolectric.buildActivity(ReservationListActivity::class.java).setup()
        // The first list screen loads reservations from the server into storage.
        waitFor { reservations.checkIns.isNotEmpty() }
        assertTrue(reservations.checkIns.isNotEmpty())
        // The first activity is torn down, so only the new one can show the dialog.
        first.pause().stop().destroy()

        // The server doesn't know this token, so its next answer is a 401.
        storage.setToken("forgotten-by-the-server")
        val activity = Robolectric.buildActivity(ReservationListActivity::class.java).setup().get()
        waitFor { activity.dialog("tag_unauthorized_error_dialog") != null }
        assertNotNull(activity.dialog("tag_unauthorized_error_dialog"))
        assertFalse(activity.dialog("tag_unauthorized_error_dialog")!!.isCancelable)
        // A new store instance reads storage and shows that the 401 emptied the persisted
        // reservations.
        assertTrue(ReservationStorage(app).checkIns.isEmpty())

        // re-register: the local registration is dropped and registration starts anew
        val reRegister = activity.dialog("tag_unauthorized_error_dialog")!!.requireView().findViewById<View>(R.id.unauthorizedReRegisterBtn)
        assertTrue(reRegister.width > 0) // the floating window takes its width from the texts
        // tap sends real down and up touch events at the button's middle, so the button must be
        // laid out and on screen.
        tap(reRegister)
        // The Register intent is read from Robolectric's record without launching the activity.
        val register = shadowOf(activity).nextStartedActivity
        assertEquals(RegisterActivity::class.java.name, register.component!!.className)
        // a new task without the stale list behind Register
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, register.flags)
        // Re-registering resets the local registration state to UNREGISTERED.
        assertEquals(ApplicationState.RegistrationState.UNREGISTERED, ApplicationState(app).state)
    }
}
