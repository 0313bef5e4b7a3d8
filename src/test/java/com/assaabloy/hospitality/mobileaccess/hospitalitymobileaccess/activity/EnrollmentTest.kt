/*
 * Checks that the reservation list enrolls the phone as a key holder after registration. Each test
 * registers with the backend, builds the list and calls checkGuestEnrollment, then polls until the
 * outcome is visible. One test expects personalization and the issued key for R-1002 to appear in
 * a MobileKeysManager built over the same application context. The other stops the server before
 * enrollment and expects the server-unreachable text somewhere in the list's content, with the
 * phone still not personalized.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity

import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ble.KeyIdList
import app.ble.MobileKeyStorage
import app.ble.MobileKeysManager
import app.storage.ApplicationStorage
import backend.Backend
import backend.runUntil
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R
import com.assaabloy.mobilekeys.api.MobileKeysApi
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The list enrolls the key endpoint with the backend's invitation code; a failed enrollment shows the key-request error. */
@RunWith(RobolectricTestRunner::class)
class EnrollmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val storage = ApplicationStorage(app)
    private val backend = Backend(storage)
    /**
     * Built over the same application context as the list, so it sees the personalization and keys
     * that the list's enrollment stores.
     */
    private val keys = MobileKeysManager(app, KeyIdList(), MobileKeyStorage(app))

    /**
     * Stopping the server and resetting the MobileKeysApi singleton keeps one test's keys and
     * server from leaking into the next.
     */
    @After
    fun stop() {
        backend.server.stop()
        MobileKeysApi.getInstance().reset()
    }

    /**
     * The hook runs after registration but before the list exists. The error test stops the server
     * there, so registration succeeds but enrollment cannot reach the backend.
     */
    private fun enrollFromList(beforeEnroll: () -> Unit = {}): ReservationListActivity {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        backend.register("a@b.c")
        beforeEnroll()
        val list = Robolectric.buildActivity(ReservationListActivity::class.java).setup().get()
        // Enrollment is started by an explicit call, so both tests begin it at the same point
        // after setup.
        list.checkGuestEnrollment()
        return list
    }

    /**
     * Collects text depth-first. A TextView gives its text, a ViewGroup gives its children's texts
     * in order, anything else gives nothing. Visibility is not checked, so hidden texts are
     * included.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun enrollmentPersonalizesAndListsTheIssuedKey() {
        enrollFromList()
        // Polls until both the personalization and the key for R-1002 are present, since they
        // arrive asynchronously after enrollment.
        runUntil { keys.isPersonalized && keys.listKeys().findByCardNumber("R-1002") != null }
        assertTrue(keys.isPersonalized)
        assertNotNull(keys.listKeys().findByCardNumber("R-1002"))
    }

    @Test
    fun enrollmentErrorShowsTheKeyRequestError() {
        val list = enrollFromList { backend.server.stop() }
        val content = list.findViewById<View>(android.R.id.content)
        val message = app.getString(R.string.error_text_server_unreachable)
        runUntil { message in texts(content) }
        assertFalse(keys.isPersonalized)
        assertTrue(message in texts(content))
    }
}
