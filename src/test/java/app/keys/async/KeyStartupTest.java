/*
 * Starts the SDK through DefaultTaskRunner and records in outcome which ResultCallback method ran.
 * The result is reported on the main thread, so the test repeatedly sleeps and drains the main
 * looper until outcome is set. The MobileKeysApi singleton is reset after the test so startup
 * state does not leak into other tests.
 */
package app.keys.async;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.api.error.HMAException;
import com.assaabloy.mobilekeys.api.MobileKeysApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ble.KeyIdList;
import app.ble.MobileKeyStorage;
import app.ble.MobileKeysManager;

/** The start screen's SDK startup runs through the task runner and reports success on the main thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeyStartupTest {

    /**
     * Stays null until a callback runs; it is then set to the error code text or to "started".
     */
    private String outcome;

    @After
    public void reset() {
        MobileKeysApi.getInstance().reset();
    }

    @Test
    public void sdkStartupSucceeds() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        TaskRunner runner = new DefaultTaskRunner(new MobileKeysManager(app, new KeyIdList(), new MobileKeyStorage(app)));
        runner.execute(new ResultCallback<Void>() {
            @Override
            public void onError(HMAException error) {
                outcome = "error " + error.getErrorCode();
            }

            @Override
            public void onSuccess(Void value) {
                outcome = "started";
            }
        });
        // At most 100 rounds of 20 ms, about two seconds, for the background work; each round then
        // runs whatever was posted to the main looper.
        for (int i = 0; i < 100 && outcome == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("started", outcome);
    }
}
