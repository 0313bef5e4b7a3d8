package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity

import android.content.Intent
import android.os.Looper
import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.fragments.CheckInTimeFragment
import app.model.CheckInRecord
import app.storage.ApplicationStorage
import app.storage.ReservationStorage
import backend.Backend
import backend.runUntil
import backend.tap
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.reservationdetail.contactdetail.ContactDetailsActivity
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.fragment.EtaHourPicker
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.fragment.EtaMeridianPicker
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.fragment.EtaMinutePicker
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R
import com.assaabloy.mobilekeys.api.MobileKeysApi
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import reservationapi.ReservationAPI
import retrofit2.http.GET
import retrofit2.http.Path
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime

/** Check-in sends the picked arrival time, request key the entry request; the stand-in's state moves on and the screen hands the reservation back to the list. */
@RunWith(RobolectricTestRunner::class)
class CheckInActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val storage = ApplicationStorage(app)
    private val backend = Backend(storage)

    interface Raw {
        @GET("guests/{userId}/instances/{appInstanceId}/reservations")
        suspend fun get(@Path("userId") userId: String?, @Path("appInstanceId") instance: String?): JsonObject
    }

    private fun remote(id: String): JsonObject = runBlocking {
        backend.api<Raw>().get(storage.userId, storage.appInstanceId)["data"].asJsonArray
            .map { it.asJsonObject }.first { it["reservationId"].asString == id }
    }

    @Before
    fun registerAndSync() = registerAndSync("a@b.c")

    private fun registerAndSync(email: String) {
        backend.register(email)
        val reservations = runBlocking { backend.api<ReservationAPI>().getReservations(storage.userId, storage.appInstanceId).data!! }
        ReservationStorage(app).store(reservations.map { CheckInRecord(it, null) })
    }

    @After
    fun stop() {
        backend.server.stop()
        MobileKeysApi.getInstance().reset()
    }

    private fun <T : CheckInActivity> open(type: Class<T>, id: String): T =
        Robolectric.buildActivity(type, Intent(app, type).putExtras(ReservationBundles.createBundle(id, "GUEST"))).setup().get()

    private fun waitFor(id: String, state: String) = runUntil { remote(id)["state"].asString == state }

    /** Check-in on the card opens the time picker. */
    private fun timePicker(activity: CheckInActivity): CheckInTimeFragment {
        activity.findViewById<TextView>(R.id.startCheckInBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag("tag_eta_dialog") as CheckInTimeFragment
    }

    /** Turns the pickers to the time of day, as the user's scrolling does. */
    private fun pick(dialog: CheckInTimeFragment, hour: Int, minute: Int) {
        val picker = dialog.requireView()
        if (DateFormat.is24HourFormat(dialog.requireActivity())) {
            picker.findViewById<EtaHourPicker>(R.id.etaHourPicker).setSelectedEta(hour.toString())
        } else {
            picker.findViewById<EtaHourPicker>(R.id.etaHourPicker).setSelectedEta(((hour + 11) % 12 + 1).toString())
            picker.findViewById<EtaMeridianPicker>(R.id.etaMeridiemPicker).setSelectedEta(if (hour < 12) "AM" else "PM")
        }
        picker.findViewById<EtaMinutePicker>(R.id.etaMinutePicker).setSelectedEta(minute.toString())
        dialog.onValueChange(null, 0, 0)
    }

    /** Check-in on the card, 15:30 in the time picker, done. */
    private fun checkInAt1530(activity: CheckInActivity) {
        val dialog = timePicker(activity)
        pick(dialog, 15, 30)
        dialog.requireView().findViewById<TextView>(R.id.etaDoneBtn).performClick()
    }

    @Test
    fun checkInSendsPickedArrival() {
        val activity = open(CheckInActivity::class.java, "R-1001")
        checkInAt1530(activity)
        waitFor("R-1001", "WAITING_FOR_MOBILE_APP_TO_ISSUE_KEY") // the phone is not set up as a key yet
        assertEquals("15:30", remote("R-1001")["arrival"].asString)
        // the reloaded reservation no longer belongs on this screen: back to the list, which routes it anew
        runUntil(50) { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals(ReservationListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** Contact on the card of a stay with no room yet opens the hotel's contact screen, without a room row. */
    @Test
    fun contactOnACardOfAStayWithNoRoomOpensTheHotelsContacts() {
        val card = open(CheckInActivity::class.java, "R-1001")
        tap(card.findViewById(R.id.contactItemTitle))
        val contact = Robolectric.buildActivity(ContactDetailsActivity::class.java, shadowOf(card).nextStartedActivity).setup().get()
        assertEquals("+46 8 000 00 00", contact.findViewById<TextView>(R.id.accommodationTelephoneTxt).text.toString())
        assertEquals(View.GONE, contact.findViewById<View>(R.id.apartmentAddressLayout).visibility)
    }

    /** The hotel's standard check-in is 15:00: an earlier arrival shows the warning. */
    @Test
    fun arrivalBeforeTheStandardCheckInShowsTheWarning() {
        val dialog = timePicker(open(CheckInActivity::class.java, "R-1001"))
        val warning = dialog.requireView().findViewById<View>(R.id.checkInTimeWarningMessageTxt)
        pick(dialog, 14, 30)
        assertEquals(View.VISIBLE, warning.visibility)
        pick(dialog, 15, 0)
        assertEquals(View.INVISIBLE, warning.visibility)
    }

    private fun status(activity: CheckInActivity) =
        (activity.supportFragmentManager.findFragmentByTag("tag_eta_status_dialog") as DialogFragment).requireView()

    private fun message(activity: CheckInActivity) = status(activity).findViewById<TextView>(R.id.messageDialogTxt).text.toString()

    /** Waits until the status dialog shows the text; returns what it shows. */
    private fun waitForMessage(activity: CheckInActivity, text: String): String {
        runUntil { message(activity) == text }
        return message(activity)
    }

    /**
     * The hotel refuses: the reservation moved on meanwhile (shown again after a retry), or
     * check-in is closed for the stay.
     */
    @Test
    fun refusedArrivalsShowTheirTexts() {
        runBlocking { backend.api<ReservationAPI>().requestEntry(storage.userId, storage.appInstanceId, "R-1001") }
        val activity = open(CheckInActivity::class.java, "R-1001")
        checkInAt1530(activity)
        val refused = activity.getString(R.string.reservation_not_updatable)
        assertEquals(refused, waitForMessage(activity, refused))
        // retry sends the same arrival again in the same dialog
        status(activity).findViewById<TextView>(R.id.retryBtn).performClick()
        assertEquals(activity.getString(R.string.checking_in_message), message(activity))
        assertEquals(refused, waitForMessage(activity, refused))

        val closed = open(CheckInActivity::class.java, "R-1005")
        checkInAt1530(closed)
        val closedText = activity.getString(R.string.error_text_check_in_closed)
        assertEquals(closedText, waitForMessage(closed, closedText))
    }

    @Test
    fun requestKeyBeforeCheckInOpensSendsEntry() {
        val activity = open(RequestKeyActivity::class.java, "R-1003")
        val header = activity.findViewById<TextView>(R.id.headerTxt).text.toString()
        // the stand-in's R-1003: check-in in 14 days at 15:00, open from 24 h before; whole hours rounded up
        val opens = ZonedDateTime.of(LocalDate.now().plusDays(13), LocalTime.of(15, 0), ZoneId.systemDefault())
        val hours = (Duration.between(ZonedDateTime.now(), opens).toMillis() + 3599999) / 3600000
        assertTrue(header, header.contains("$hours") || header.contains("${hours - 1}"))
        activity.findViewById<TextView>(R.id.startCheckInBtn).performClick()
        waitFor("R-1003", "WAITING_FOR_MOBILE_APP_TO_ISSUE_KEY")
        assertEquals("WAITING_FOR_MOBILE_APP_TO_ISSUE_KEY", remote("R-1003")["state"].asString)
    }

    /**
     * A hotel whose check-in, 16:00, opens 6 h before: the picker starts at the standard check-in
     * and warns before it, naming it; the stay ends at the hotel's check-out, 10:00.
     */
    @Test
    fun theWarningComparesWithTheHotelsStandardCheckIn() {
        registerAndSync("c@d.e")
        val dialog = timePicker(open(CheckInActivity::class.java, "R-2001"))
        val warning = dialog.requireView().findViewById<TextView>(R.id.checkInTimeWarningMessageTxt)
        pick(dialog, 15, 30)
        assertEquals(View.VISIBLE, warning.visibility)
        assertTrue(warning.text.toString(), warning.text.contains("4:00 PM") || warning.text.contains("16:00"))
        pick(dialog, 16, 0)
        assertEquals(View.INVISIBLE, warning.visibility)
        assertEquals(10, ReservationStorage(app).getReservation("R-2001").checkOutDate.hourOfDay)
    }
}
