/*
 * Drives ActivityRouter with guest reservation states and AccessActivityRouter with staff key
 * states, then reads the class name of each built intent's component to see which activity it
 * targets. Both routers run on the Robolectric application. Each call gets the same fixed id and
 * title strings, so only the state can change the target.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity

import app.model.GuestEntity
import app.model.KeyState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The screen each guest reservation state and staff key state opens from the list; unmapped or null stays on the list. */
@RunWith(RobolectricTestRunner::class)
class RoutingTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun eachStateOpensItsScreen() {
        val guest = ActivityRouter(app)
        // The !! makes a router that returns an intent with no explicit component fail the test at
        // once.
        fun g(s: GuestEntity?) = guest.createReservationIntent(s, "R-1", "t").component!!.className
        assertEquals(CheckInActivity::class.java.name, g(GuestEntity.WAITING_FOR_KEY_TRANSFER_REQUEST))
        assertEquals(RequestKeyActivity::class.java.name, g(GuestEntity.NOT_READY_FOR_CHECK_IN))
        assertEquals(ReservationDetailActivity::class.java.name, g(GuestEntity.KEY_REVOKED))
        assertEquals(ReservationListActivity::class.java.name, g(null))

        val staff = AccessActivityRouter(app)
        fun s(k: KeyState?) = staff.createAccessIntent(k, "A-1", "t").component!!.className
        assertEquals(CheckInActivity::class.java.name, s(KeyState.CHECKIN_NOT_REQUESTED))
        assertEquals(RequestKeyActivity::class.java.name, s(KeyState.KEY_NOT_ALLOWED))
        assertEquals(ReservationDetailActivity::class.java.name, s(KeyState.KEY_ARRIVED))
        // KEY_NOT_REQUESTED is a non-null state that still lands on the list, just as a null guest
        // state does.
        assertEquals(ReservationListActivity::class.java.name, s(KeyState.KEY_NOT_REQUESTED))
    }
}
