package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ble.KeyIdList
import app.ble.MobileKeyStorage
import app.ble.MobileKeysManager
import app.keys.async.KeyFetcher
import app.model.KeyState
import app.storage.ApplicationStorage
import app.storage.AssignmentStorage
import app.storage.ReservationStorage
import backend.Backend
import backend.runUntil
import backend.tap
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.SwipeToRefreshLayout
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R
import com.assaabloy.mobilekeys.api.EndpointServer
import com.assaabloy.mobilekeys.api.MobileKey
import com.assaabloy.mobilekeys.api.MobileKeysApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import reservationapi.ReservationAPI
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime

/** The list of a registered, confirmed guest against the stand-in's data; a tapped row opens the screen of its state; offline keeps the sync pending; keys waiting for the app are requested. */
@RunWith(RobolectricTestRunner::class)
class ReservationListTest {
    private val app = RuntimeEnvironment.getApplication()
    private val storage = ApplicationStorage(app)
    private val backend = Backend(storage)

    @After
    fun stop() {
        backend.server.stop()
        MobileKeysApi.getInstance().reset()
        EndpointServer.reset()
    }

    private fun register(email: String) {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        backend.register(email)
    }

    private fun texts(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        return texts(list as View)
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> if (v.visibility == View.VISIBLE && v.text.isNotEmpty()) listOf(v.text.toString()) else listOf()
        is ViewGroup -> (0 until v.childCount).flatMap { if (v.visibility == View.VISIBLE) texts(v.getChildAt(it)) else listOf() }
        else -> listOf()
    }

    /** A finger down and up on the row that shows the text; returns what the list starts. */
    private fun tap(activity: ReservationListActivity, list: RecyclerView, text: String): Intent {
        texts(list)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }
        val time = SystemClock.uptimeMillis()
        row.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        row.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(activity).nextStartedActivity
    }

    /** The list screen started, its first work with the backend done: the screen, its list and its lifecycle. */
    private fun open(): Triple<ReservationListActivity, RecyclerView, ActivityController<ReservationListActivity>> {
        val screen = Robolectric.buildActivity(ReservationListActivity::class.java).setup()
        val list = screen.get().findViewById<RecyclerView>(R.id.reservationRecyclerView)
        runUntil(30) { false }
        return Triple(screen.get(), list, screen)
    }

    @Test
    fun reservationsAndAssignmentInTheirTabs() {
        register("a@b.c")
        open() // the first sync stores the stand-in's data
        val (activity, list) = open()
        // ongoing by default: guest section (R-1001, R-1002, R-1004) and the staff-access header with A-2001
        assertEquals(6, list.adapter!!.itemCount)
        val checkInOpen = app.getString(R.string.check_in_open)
        assertTrue(texts(list).containsAll(listOf("Harbour Hotel", checkInOpen)))
        assertEquals(CheckInActivity::class.java.name, tap(activity, list, checkInOpen).component!!.className) // R-1001, check-in open
        activity.findViewById<View>(R.id.upcomingTab).performClick()
        runUntil(30) { false }
        assertEquals(3, list.adapter!!.itemCount) // R-1003 and R-1005
        val opensIn = app.getString(R.string.check_in_before_hr_open_info).substringBefore("%")
        assertTrue(texts(list).any { it.startsWith(opensIn) })
        activity.findViewById<View>(R.id.ongoingTab).performClick() // the ongoing rows come back in recycled views
        runUntil(30) { false }
        texts(list)
        val checkInOpenRow = (0 until list.childCount).map { list.getChildAt(it) }.first { app.getString(R.string.check_in_open) in texts(it) }
        assertFalse(checkInOpenRow.findViewById<View>(R.id.roomNumberTxt).isShown) // no room line, not even another stay's
    }

    @Test
    fun keysWaitingForTheAppAreRequestedAfterEnrollment() {
        register("a@b.c")
        val (activity, list) = open() // R-1004 waits for the app to issue its key, A-2001's key is not requested
        val keys = MobileKeysManager(app, KeyIdList(), MobileKeyStorage(app))
        runUntil(30) { keys.listKeys().findByCardNumber("R-1004") != null && keys.listKeys().findByCardNumber("C-2001") != null }
        activity.findViewById<View>(R.id.ongoingTab).performClick()
        runUntil(30) { "Room 305" in texts(list) }
        assertNotNull(keys.listKeys().findByCardNumber("R-1004"))
        assertNotNull(keys.listKeys().findByCardNumber("C-2001"))
        assertTrue(texts(list).containsAll(listOf("Room 305", "3 " + app.getString(R.string.common_accesses_title))))
        assertFalse(app.getString(R.string.key_available_info) in texts(list))
    }

    /** Keys that reach the phone while a scan runs stop that scan, and scanning starts again with their locks' code. */
    @Test
    fun keysArrivingWhileAScanRunsRestartItWithTheirCode() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN)
        register("c@d.e") // no key yet
        val (activity, _) = open()
        val reader = MobileKeysApi.getInstance().readerConnectionController
        runUntil { reader.isScanning }
        EndpointServer.issueKey("INV-7", MobileKey("C-7|7|601|601", "C-7"))
        activity.guestStatusChecker.personalizeWithRetry("INV-7")
        synchronized(reader) { // the scan's own work waits while the keys are listed
            KeyFetcher(activity.guestStatusChecker, 5).load()
            assertFalse(reader.isScanning)
        }
        runUntil { reader.isScanning }
        assertTrue(reader.isScanning)
        assertTrue(reader.scanConfiguration.hasLockServiceCode(7))
    }

    @Test
    fun pullingDownReloadsTheList() {
        register("a@b.c")
        open() // the first sync stores the stand-in's data
        // the list is left for another screen and comes back before the pull
        val screen = Robolectric.buildActivity(ReservationListActivity::class.java).setup().pause().stop().restart().resume()
        val activity = screen.get()
        val list = activity.findViewById<RecyclerView>(R.id.reservationRecyclerView)
        activity.findViewById<View>(R.id.ongoingTab).performClick()
        runUntil(30) { false }
        val checkInOpen = app.getString(R.string.check_in_open)
        assertTrue(checkInOpen in texts(list)) // R-1001
        runBlocking { backend.api<ReservationAPI>().requestEntry(storage.userId, storage.appInstanceId, "R-1001") }
        val refresh = activity.findViewById<SwipeToRefreshLayout>(R.id.swipe_refresh_view)
        var time = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) = refresh.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 300f, y, 0).also { time += 20 })
        touch(MotionEvent.ACTION_DOWN, 10f)
        for (y in 40..1200 step 40) touch(MotionEvent.ACTION_MOVE, y.toFloat())
        touch(MotionEvent.ACTION_UP, 1200f)
        assertTrue(refresh.isRefreshing)
        // The layout calls its listener when the spinner's view animation ends; without drawing that is done here.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        runUntil(30) { checkInOpen !in texts(list) }
        assertFalse(checkInOpen in texts(list))
    }

    @Test
    fun offlineKeepsTheSyncPendingUntilAScreenStartsOnline() {
        register("a@b.c")
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val online = manager.activeNetworkInfo
        open() // the app's first start loads through its own hook and leaves the flag set
        shadowOf(manager).setActiveNetworkInfo(null)
        open() // the first screen is still started, so these starts are not the app's first
        assertTrue(ReservationStorage(app).isSyncRequired)
        shadowOf(manager).setActiveNetworkInfo(online)
        open()
        assertFalse(ReservationStorage(app).isSyncRequired)
    }

    @Test
    fun anIssuedKeyMissingFromTheDeviceShowsRevoked() {
        register("a@b.c")
        EndpointServer.setReachable(false) // no key reaches the device
        val (activity, list) = open()
        activity.findViewById<View>(R.id.ongoingTab).performClick()
        runUntil(30) { false }
        assertTrue(app.getString(R.string.key_revoked_info) in texts(list)) // R-1002, KEY_ISSUED at the backend
        assertEquals(ReservationDetailActivity::class.java.name, tap(activity, list, app.getString(R.string.key_revoked_info)).component!!.className)
    }

    @Test
    fun nothingToListShowsTheEmptyView() {
        register("someone@else.example")
        val (activity, list) = open()
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.empty_view).visibility)
    }

    /** The list a fresh registration opens shows the first sync's stays in the tab that has them, no tab tapped. */
    @Test
    fun theFirstSyncFillsTheTabThatHasStays() {
        register("a@b.c")
        val (_, list) = open()
        assertEquals(6, list.adapter!!.itemCount) // ongoing, as in reservationsAndAssignmentInTheirTabs
    }

    /** A phone not yet set up as a key checks in on a stay from its row; back on the list, the stay's row sets the phone up and the key reaches it. */
    @Test
    fun aCheckInBeforeThePhoneIsSetUpGetsItsKeyBackOnTheList() {
        register("c@d.e") // nothing waits for the app: the list does not set the phone up
        val (activity, list, screen) = open()
        val checkIn = Robolectric.buildActivity(CheckInActivity::class.java, tap(activity, list, app.getString(R.string.check_in_open))).setup().get()
        screen.pause().stop()
        tap(checkIn.findViewById<View>(R.id.startCheckInBtn))
        tap((checkIn.supportFragmentManager.findFragmentByTag("tag_eta_dialog") as DialogFragment).requireView().findViewById(R.id.etaDoneBtn))
        runUntil { checkIn.isFinishing }
        screen.restart().resume()
        tap(activity, list, app.getString(R.string.key_available_info)) // the stay waits for the app
        val keys = MobileKeysManager(app, KeyIdList(), MobileKeyStorage(app))
        runUntil { keys.listKeys().findByCardNumber("R-2001") != null && "Room 601" in texts(list) }
        assertNotNull(keys.listKeys().findByCardNumber("R-2001"))
        assertTrue("Room 601" in texts(list))
    }

    /** A staff key not allowed yet shows on its row, and on the card the row opens, the hours until it can be requested (6 h before its start) and no guest menu; requested there before the phone is set up, its row back on the list gets it to the phone. */
    @Test
    fun aStaffKeyNotAllowedYetShowsTheHoursUntilItCanBeRequested() {
        register("c@d.e") // nothing waits for the app: the list does not set the phone up
        val (activity, list, screen) = open()
        activity.findViewById<View>(R.id.upcomingTab).performClick()
        val opens = ZonedDateTime.of(LocalDate.now().plusDays(2), LocalTime.of(1, 0), ZoneId.systemDefault())
        val hours = (Duration.between(ZonedDateTime.now(), opens).toMillis() + 3599999) / 3600000
        val opensIn = app.getString(R.string.request_key_before_hr_open_info).substringBefore("%")
        val tellsTheHours = { it: String -> it.startsWith(opensIn) && (it.contains("$hours") || it.contains("${hours - 1}")) }
        val shown = texts(list)
        assertTrue(shown.toString(), shown.any(tellsTheHours))
        val card = Robolectric.buildActivity(RequestKeyActivity::class.java, tap(activity, list, shown.first(tellsTheHours))).setup().get()
        val header = card.findViewById<TextView>(R.id.headerTxt).text.toString()
        assertTrue(header, tellsTheHours(header))
        assertEquals(listOf<String>(), texts(card.findViewById<View>(R.id.reservationMenuItemBar))) // no Contact etc. for a stay the bar is not bound to
        screen.pause().stop()
        tap(card.findViewById<View>(R.id.startCheckInBtn))
        runUntil { AssignmentStorage(app).getAssignment("A-2101").keyState == KeyState.KEY_NOT_REQUESTED }
        screen.restart().resume()
        tap(activity, list, app.getString(R.string.key_available_info)) // the key waits for the app
        val keys = MobileKeysManager(app, KeyIdList(), MobileKeyStorage(app))
        runUntil { keys.listKeys().findByCardNumber("C-2101") != null }
        assertNotNull(keys.listKeys().findByCardNumber("C-2101"))
    }

    /** A staff key's detail, opened from its row, takes its Contact, Address and Website to the hotel's phone, map and site. */
    @Test
    fun aStaffDetailsButtonsOpenTheHotelsPhoneMapAndSite() {
        register("a@b.c")
        val (activity, list) = open()
        runUntil(30) { MobileKeysManager(app, KeyIdList(), MobileKeyStorage(app)).listKeys().findByCardNumber("C-2001") != null }
        activity.findViewById<View>(R.id.ongoingTab).performClick()
        val doors = "3 " + app.getString(R.string.common_accesses_title)
        runUntil(30) { doors in texts(list) }
        val detail = Robolectric.buildActivity(ReservationDetailActivity::class.java, tap(activity, list, doors)).setup().get()
        val started = listOf(R.id.openContactInfoBtn, R.id.openMapBtn, R.id.openWebsiteBtn).map {
            tap(detail.findViewById<View>(it))
            shadowOf(detail).nextStartedActivity.let { "${it.action} ${it.data}" }
        }
        assertEquals(listOf("${Intent.ACTION_DIAL} tel:+46 8 000 00 00", "${Intent.ACTION_VIEW} geo:0,0?q=Harbour%20Street%201%20111%2022%20Seaside",
            "${Intent.ACTION_VIEW} https://harbour-hotel.example"), started)
    }
}
