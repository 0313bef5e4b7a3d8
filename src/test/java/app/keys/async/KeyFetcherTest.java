/*
 * Builds a MobileKeysManager on the Robolectric application and loads keys through KeyFetcher
 * before and after personalising with an invitation code. EndpointServer issues the key and takes
 * the server offline. The MobileKeysApi and EndpointServer singletons are reset after each test,
 * so issued keys, personalisation and reachability do not carry over.
 */
package app.keys.async;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.assaabloy.mobilekeys.api.EndpointServer;
import com.assaabloy.mobilekeys.api.MobileKey;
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

/** Keys issued for the invitation code are listed after setup, also while the server is unreachable. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeyFetcherTest {

    @After
    public void reset() {
        MobileKeysApi.getInstance().reset();
        EndpointServer.reset();
    }

    @Test
    public void noKeysBeforeSetupThenIssuedKeysEvenOffline() {
        Application app = RuntimeEnvironment.getApplication();
        KeyIdList ids = new KeyIdList();
        MobileKeysManager sdk = new MobileKeysManager(app, ids, new MobileKeyStorage(app));
        KeyFetcher fetcher = new KeyFetcher(sdk, 1);
        EndpointServer.issueKey("INV-1", new MobileKey("C1|12|305|D1", "4711"));
        // The key is already issued but the device is not yet set up, so the lookup finds nothing.
        assertNull(fetcher.load().findByCardNumber("4711"));

        sdk.personalizeWithRetry("INV-1");
        assertTrue(sdk.isPersonalized());
        EndpointServer.setReachable(false);
        // The key is still found with the server unreachable, so the load serves keys held on the
        // device.
        assertNotNull(fetcher.load().findByCardNumber("4711"));
        // The label's lock service code 12 has replaced the default code in the shared KeyIdList.
        assertArrayEquals(new int[]{12}, ids.toIntArray());
    }
}
