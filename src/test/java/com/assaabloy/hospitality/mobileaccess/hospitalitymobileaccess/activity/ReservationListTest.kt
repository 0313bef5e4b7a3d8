package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity

import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.repository.PollAtomLinkRepository
import app.storage.ApplicationStorage
import app.storage.RegistrationStorage
import app.user.UserRepository
import backend.Backend
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R
import com.assaabloy.mobilekeys.api.MobileKeysApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.ApplicationState
import java.net.URL
import java.time.Duration

/** J05: the list of a registered, confirmed guest against the stand-in's data. */
@RunWith(RobolectricTestRunner::class)
class ReservationListTest {
    private val app = RuntimeEnvironment.getApplication()
    private val storage = ApplicationStorage(app)
    private val backend = Backend(storage)

    @After
    fun stop() {
        backend.server.stop()
        MobileKeysApi.getInstance().reset()
    }

    private fun register(email: String) {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        runBlocking {
            UserRepository(backend.api(), storage, ApplicationState(app), RegistrationStorage(app),
                PollAtomLinkRepository(backend.api(), storage)).registerUser(email, "instance-1", null)
        }
        URL(backend.server.confirmationLink(email)).readText()
    }

    private fun run(until: () -> Boolean) {
        for (i in 0 until 30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (until()) break
            Thread.sleep(20)
        }
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> if (v.visibility == View.VISIBLE && v.text.isNotEmpty()) listOf(v.text.toString()) else listOf()
        is ViewGroup -> (0 until v.childCount).flatMap { if (v.visibility == View.VISIBLE) texts(v.getChildAt(it)) else listOf() }
        else -> listOf()
    }

    private fun open(): Pair<ReservationListActivity, androidx.recyclerview.widget.RecyclerView> {
        val activity = Robolectric.buildActivity(ReservationListActivity::class.java).setup().get()
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.reservationRecyclerView)
        run { false }
        return Pair(activity, list)
    }

    @Test
    fun reservationsAndAssignmentInTheirTabs() {
        register("a@b.c")
        open() // the first sync stores the stand-in's data
        val (activity, list) = open()
        // ongoing by default: guest section (R-1001, R-1002) and the staff-access header with A-2001
        assertEquals(5, list.adapter!!.itemCount)
        assertTrue(texts(list).containsAll(listOf("Harbour Hotel", "Check in open")))
        activity.findViewById<View>(R.id.upcomingTab).performClick()
        run { false }
        assertEquals(2, list.adapter!!.itemCount) // R-1003 only
        val opensIn = app.getString(R.string.check_in_before_hr_open_info).substringBefore("%")
        assertTrue(texts(list).any { it.startsWith(opensIn) })
    }

    @Test
    fun nothingToListShowsTheEmptyView() {
        register("someone@else.example")
        val (activity, list) = open()
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.empty_view).visibility)
    }
}
