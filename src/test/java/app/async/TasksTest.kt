/*
 * Checks that executeAsync treats a block that returns null as a failure and delivers it through
 * the error callback.
 */
package app.async

import android.os.Looper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executor

/** A task reports exactly one outcome on the main thread. */
@RunWith(RobolectricTestRunner::class)
class TasksTest {

    @Test
    fun aBlockThatReturnsNothingIsReportedAsAnError() {
        var reported: Throwable? = null
        // The inline executor runs the block on the test thread, and idling the main looper then
        // runs the delivery that was posted there, so the callback has fired before the assertion.
        executeAsync(Executor { it.run() }, { null }, { reported = it }, { _: String -> })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(reported != null)
    }
}
