package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity

import app.lock.BatteryLevel
import app.model.CheckInRecord
import app.model.HistoryEntry
import app.storage.ApplicationStorage
import app.storage.LockInfoStorage
import backend.Backend
import backend.runUntil
import com.assaabloy.mobilekeys.api.MobileKeysApi
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J14: the battery states recorded at the locks are sent to their hotel once, when the app comes to the front. */
@RunWith(RobolectricTestRunner::class)
class PendingLockInfoTest {
    private val app = RuntimeEnvironment.getApplication()
    private val storage = ApplicationStorage(app)
    private val backend = Backend(storage)
    private val locks = LockInfoStorage.getInstance(app)

    @After
    fun stop() {
        backend.server.stop()
        MobileKeysApi.getInstance().reset()
    }

    /** The app comes to the front and its background work runs for a while. */
    private fun toFront(until: () -> Boolean) {
        val activity = Robolectric.buildActivity(ApplicationSyncActivity::class.java).setup()
        runUntil(until = until)
        activity.stop()
    }

    @Test
    fun pendingBatteryStatesAreSentOnce() {
        backend.register("a@b.c")
        locks.update(listOf(Gson().fromJson("{reservationId:'R1',hotelId:'H-100',accessPoint:{name:'305'}}", CheckInRecord::class.java)))
        locks.setHistoryEntries(listOf(HistoryEntry(BatteryLevel.WARNING, 7, "305", "SEOS")))

        toFront { locks.pendingUpdates.isEmpty() }
        toFront { false }

        val sent = backend.server.lockInfo("H-100")
        assertEquals(1, sent.size())
        assertEquals("305", sent[0].asJsonObject["lockId"].asString)
        assertEquals("WARNING", sent[0].asJsonObject["status"].asString)
    }
}
