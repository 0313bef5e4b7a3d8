package com.assaabloy.mobilekeys.api.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Looper;

import com.assaabloy.mobilekeys.api.MobileKeysApi;
import com.assaabloy.mobilekeys.api.ApiConfiguration;
import com.assaabloy.mobilekeys.api.ble.OpeningResult;
import com.assaabloy.mobilekeys.api.ble.OpeningStatus;
import com.assaabloy.mobilekeys.api.ble.OpeningTrigger;
import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.ReaderConnectionCallback;
import com.assaabloy.mobilekeys.api.ble.ReaderConnectionListener;
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An NDEF tag with the network reader scheme opens that reader; the lock's answer arrives. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NfcNetworkReaderTest implements ReaderConnectionListener {

    /**
     * Written by the closed callback and read by the poll loop; null means no answer has arrived
     * yet.
     */
    private OpeningResult result;
    private final ReaderConnectionCallback callback = new ReaderConnectionCallback(RuntimeEnvironment.getApplication());

    /**
     * Only the closing result matters here, so the opened notification is ignored.
     */
    @Override
    public void onReaderConnectionOpened(String readerAddress, OpeningType openingType) {
    }

    @Override
    public void onReaderConnectionClosed(String readerAddress, OpeningResult openingResult) {
        result = openingResult;
    }

    @After
    public void tearDown() {
        callback.unregisterReceiver(this);
        NfcTagNetworkReaderActivity.Companion.setEnabled(false);
        // The MobileKeysApi singleton outlives the test, so it is reset before the next one.
        MobileKeysApi.getInstance().reset();
    }

    @Test
    public void ndefTagOpensTheNetworkReader() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both the NFC feature and an enabled adapter are reported before anything reads them.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        MobileKeysApi.getInstance().initialize(app, new ApiConfiguration.Builder().build(),
                new ScanConfiguration.Builder(Collections.<OpeningTrigger>emptyList(), new Integer[]{100}).build());
        NfcTagNetworkReaderActivity.Companion.setEnabled(true);
        callback.registerReceiver(this);

        byte[] feedback = {0x10, 0x20, 0x30};
        // Port 0 lets the system pick a free port, a backlog of 1 holds the single connection, and
        // binding to loopback keeps the port off other interfaces.
        try (ServerSocket reader = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread lock = new Thread(() -> {
                // Accepts one connection, writes the feedback and closes it; any failure simply
                // ends the thread.
                try (Socket s = reader.accept(); OutputStream out = s.getOutputStream()) {
                    out.write(feedback);
                } catch (Exception ignored) {
                }
            });
            lock.start();
            Intent tag = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED,
                    Uri.parse("mobilekeys://localhost:" + reader.getLocalPort()));
            // Only create runs, which is enough for the activity to act on the tag intent.
            Robolectric.buildActivity(NfcTagNetworkReaderActivity.class, tag).create();

            // Polls up to 100 times at 50 ms, about five seconds in all, and idles the main looper
            // each time so posted callbacks can run; it stops as soon as result is set.
            for (int i = 0; i < 100 && result == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        assertEquals(OpeningStatus.SUCCESS, result.getOpeningStatus());
        // The payload is exactly the bytes the socket wrote.
        assertArrayEquals(feedback, result.getStatusPayload());
    }
}
