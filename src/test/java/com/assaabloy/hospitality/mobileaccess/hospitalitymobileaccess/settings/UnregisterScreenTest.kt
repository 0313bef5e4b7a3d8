/*
 * Robolectric tests run the settings screen's unregister flow against a local Backend whose server
 * is stopped after each test. The unregister helper registers a guest, marks the app REGISTERED,
 * opens the confirmation dialog, confirms it and waits until a screen is started or a dialog with
 * a negative button shows. The tests then check what was cleared, check that the next guest's
 * reservation list is fresh, or press the failure dialog's button to reach StartActivity.
 * listHotels opens the reservation list, waits for its sync and reads hotel names from its rows.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.settings

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.storage.RegistrationStorage
import backend.Backend
import backend.runUntil
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ReservationListActivity
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.StartActivity
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.register.RegisterActivity
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import storage.ApplicationState
import java.net.HttpURLConnection
import java.net.URL

/** Unregister, confirmed in its dialog: the stand-in forgets the device, local data is cleared, registration opens; a failure offers Restart. */
@RunWith(RobolectricTestRunner::class)
class UnregisterScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each test gets its own Backend, and stop shuts its server even when the test fails.
     */
    private val backend = Backend()

    @After
    fun stop() {
        backend.server.stop()
    }

    /** A registered guest confirms Unregister in the settings (resumed again as often as asked); returns the next screen started. */
    private fun unregister(resumes: Int = 0, beforeConfirm: () -> Unit = {}): Pair<SettingsActivity, Intent?> {
        // The guest must exist on the backend and the app must be REGISTERED before the screen
        // opens, since the Unregister row stays hidden for unregistered users.
        backend.register("a@b.c")
        ApplicationState(app).setState(ApplicationState.RegistrationState.REGISTERED)
        // A push token is stored so that the first test can check unregistering clears it.
        RegistrationStorage(app).gcmToken = "push-token"
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        // Extra pause and resume rounds let the first test check that the next screen is still
        // started only once.
        repeat(resumes) { settings.pause().resume() }
        val activity = settings.get()
        activity.findViewById<View>(R.id.unregisterButton).performClick()
        // Idling the main looper lets the dialog fragment show before its view is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // Runs while the dialog is open and before confirming; the tests use it to open the list
        // or to stop the server.
        beforeConfirm()
        (activity.supportFragmentManager.findFragmentByTag("tag_unregister_confirmation_dialog") as DialogFragment)
            .requireView().findViewById<View>(R.id.unregisterBtn).performClick()
        var next: Intent? = null
        // Polls until a screen was started or a dialog shows its negative button
        // (android.R.id.button2), which is how a failed unregister ends; whichever comes first
        // ends the wait.
        runUntil {
            next = shadowOf(activity).nextStartedActivity
            next != null || ShadowDialog.getLatestDialog()?.findViewById<View>(android.R.id.button2)?.isShown == true
        }
        return Pair(activity, next)
    }

    @Test
    fun confirmedUnregisterForgetsTheDeviceAndOpensRegistration() {
        // The backend token is read before unregistering so that it can be sent again afterwards.
        val token = backend.storage.token
        val (activity, next) = unregister(resumes = 2)
        assertEquals(RegisterActivity::class.java.name, next!!.component!!.className)
        // once, in a new task without the settings behind it
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
        // The queue is empty after that one start, so the repeated resumes did not open
        // registration twice.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(ApplicationState.RegistrationState.UNREGISTERED, ApplicationState(app).state)
        assertNull(backend.storage.token)
        assertNull(RegistrationStorage(app).gcmToken)
        // Calling the reservations endpoint directly with the old token shows the server now
        // refuses it with 401.
        val old = URL(backend.server.url() + "guests/a@b.c/instances/instance-1/reservations").openConnection() as HttpURLConnection
        old.setRequestProperty("Authorization", token)
        assertEquals(401, old.responseCode)
    }

    /** The hotels in the reservation list's rows once the screen opened and ran its sync; then it closes. */
    private fun listHotels(): List<String> {
        val screen = Robolectric.buildActivity(ReservationListActivity::class.java).setup()
        // The condition never holds, so runUntil runs to its limit of 30 and gives the screen's
        // sync time to finish.
        runUntil(30) { false }
        // findViewsWithText fills the list passed in with views whose text contains "Hotel",
        // ignoring case.
        val rows = ArrayList<View>().also { screen.get().findViewById<View>(R.id.reservationRecyclerView).findViewsWithText(it, "Hotel", View.FIND_VIEWS_WITH_TEXT) }
        screen.pause().stop().destroy()
        // distinct drops repeats when several row views show the same hotel name.
        return rows.map { (it as TextView).text.toString() }.distinct()
    }

    @Test
    fun theNextGuestsFirstListShowsTheirStaysWithoutARestart() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true) // the list syncs only when flagged
        // the list opened over the settings takes the sync the app's launch asked for
        unregister(beforeConfirm = { assertEquals(listOf("Harbour Hotel"), listHotels()) })
        // A second guest registers on the same backend and app, with no restart in between.
        backend.register("c@d.e")
        ApplicationState(app).setState(ApplicationState.RegistrationState.REGISTERED)
        assertEquals(listOf("Fjord Hotel"), listHotels())
    }

    @Test
    fun aFailedUnregisterOffersRestart() {
        // Stopping the server just before confirming makes the unregister request fail, so the
        // helper returns once the failure dialog shows.
        val (activity, _) = unregister { backend.server.stop() }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the negative button is pressed and the looper runs, StartActivity is the screen
        // started.
        assertEquals(StartActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
