/*
 * Drives the message screen under Robolectric against a Backend whose server counts requests,
 * which lets the test show that a blank send makes no request while a real one reaches the list.
 * Each test instance builds its own application storage and a Backend over it, and stop() shuts
 * that Backend's server after the test. Before the screen starts, the test registers a guest and
 * stores one reservation, because the screen is given that reservation's id in its intent. Every
 * click is followed by runUntil, so pending main-thread and network work finishes before anything
 * is asserted.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.message

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.CheckInRecord
import app.storage.ApplicationStorage
import app.storage.ReservationStorage
import backend.Backend
import backend.runUntil
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** On screen: a guest's text is sent to the hotel and listed; blank text is not sent. */
@RunWith(RobolectricTestRunner::class)
class MessageActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val storage = ApplicationStorage(app)
    private val backend = Backend(storage)

    @After
    fun stop() {
        backend.server.stop()
    }

    /**
     * Searches the view tree depth first for a TextView whose text equals the string exactly. An
     * EditText is a TextView, so text still sitting in an input would match as well.
     */
    private fun shows(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun sentTextIsListedAndBlankTextIsNotSent() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        backend.register("a@b.c")
        // Gson's fromJson is lenient, so the unquoted names and single-quoted values parse. The
        // record holds only reservation R-1001 at hotel H-100, which is the id the intent below
        // passes.
        ReservationStorage(app).store(listOf(Gson().fromJson("{reservationId:'R-1001',hotelId:'H-100'}", CheckInRecord::class.java)))
        val activity = Robolectric.buildActivity(MessageActivity::class.java,
            Intent(app, MessageActivity::class.java).putExtra("bundle_key_reservation_id", "R-1001")).setup().get()
        val input = activity.findViewById<EditText>(R.id.editTextMessage)
        val list = activity.findViewById<RecyclerView>(R.id.messageListView)

        // The condition never holds, so this runs the full default number of steps. That lets the
        // startup requests finish before the next line takes the count.
        runUntil { false }
        val before = backend.server.requestCount()
        input.setText("   ")
        activity.findViewById<View>(R.id.sendMessageBtn).performClick()
        runUntil { false }
        // Three spaces count as blank, so the request count must be unchanged and the send button
        // must still be shown.
        assertEquals(before, backend.server.requestCount())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.sendMessageBtn).visibility)

        input.setText("Extra towels please")
        activity.findViewById<View>(R.id.sendMessageBtn).performClick()
        // The adapter may still be null before the first load, and ?: 0 keeps the wait going
        // instead of failing.
        runUntil { (list.adapter?.itemCount ?: 0) > 0 && shows(list, "Extra towels please") }
        assertTrue(shows(list, "Extra towels please"))
        assertEquals("", input.text.toString())
        assertTrue(ReservationStorage(app).getReservation("R-1001").conversation != null)
    }
}
