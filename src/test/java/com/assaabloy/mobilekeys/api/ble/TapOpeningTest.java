/*
 * Tests ReaderConnectionControllerImpl's opening path by feeding it a StandInLock and a signal
 * strength through readerInRange. The test class is also registered as the
 * ReaderConnectionListener through a ReaderConnectionCallback. Each callback is logged to events
 * in order, and the last OpeningResult is kept in closed. The first test checks when a tap opens a
 * reader, and that the listener sees opened then closed once the main looper runs past the round
 * trip. The second shows that a refused opening returns no result and fires no callbacks. The
 * receiver is unregistered after each test.
 */
package com.assaabloy.mobilekeys.api.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import core.ReaderConnectionControllerImpl;
import core.StandInLock;

/** A lock's reader tapped while scanning is opened and its answer reaches the listener; an opening the SDK denies opens nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TapOpeningTest implements ReaderConnectionListener {

    /**
     * Callbacks are logged in order of arrival so the test can check both their order and their
     * count.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * registerReceiver(this) hooks this class's two callbacks to it, and unregister in the
     * teardown releases them.
     */
    private final ReaderConnectionCallback callback = new ReaderConnectionCallback(RuntimeEnvironment.getApplication());
    /**
     * Set by the closed callback, and null until the lock has answered.
     */
    private OpeningResult closed;

    @Override
    public void onReaderConnectionOpened(String readerAddress, OpeningType openingType) {
        events.add("opened " + readerAddress + " " + openingType);
    }

    @Override
    public void onReaderConnectionClosed(String readerAddress, OpeningResult openingResult) {
        events.add("closed " + readerAddress);
        closed = openingResult;
    }

    @After
    public void unregister() {
        callback.unregisterReceiver(this);
    }

    @Test
    public void tappedReaderWithOurLockServiceCodeOpens() {
        List<OpeningTrigger> triggers = Collections.singletonList(new TapOpeningTrigger(RuntimeEnvironment.getApplication()));
        ScanConfiguration configuration = new ScanConfiguration.Builder(triggers, new Integer[]{100})
                .setConnectingToReaderStopsScanning(false).build();
        // After this call a reader with the builder's code 100 no longer opens, while code 12
        // does.
        configuration.setLockServiceCodes(12);
        ReaderConnectionControllerImpl controller = new ReaderConnectionControllerImpl(RuntimeEnvironment.getApplication(), configuration);
        callback.registerReceiver(this);
        byte[] feedback = {0x01, 0x02};
        // The lock answers SUCCESS with these feedback bytes, which must come back unchanged in
        // the closed result.
        StandInLock lock = new StandInLock("AA:BB", 12, OpeningStatus.SUCCESS, feedback);

        // readerInRange returns null whenever it opens nothing.
        assertNull(controller.readerInRange(lock, -40));            // not scanning yet
        controller.startScanning();
        assertNull(controller.readerInRange(new StandInLock("CC:DD", 100, OpeningStatus.SUCCESS, feedback), -40));
        // A reading of -80, weaker than -40, opens nothing because the tap trigger needs the
        // stronger signal.
        assertNull(controller.readerInRange(lock, -80));            // out of tap range
        OpeningResult result = controller.readerInRange(lock, -40);
        // The result is returned straight away, but the listener callbacks pass through the main
        // looper, and idling for ROUND_TRIP_MILLIS delivers them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ReaderConnectionControllerImpl.ROUND_TRIP_MILLIS)); // the lock's answer

        assertEquals(OpeningStatus.SUCCESS, result.getOpeningStatus());
        // A tap opening is reported as PROXIMITY.
        assertEquals(OpeningType.PROXIMITY, result.getOpeningType());
        assertArrayEquals(feedback, closed.getStatusPayload());
        assertEquals(List.of("opened AA:BB PROXIMITY", "closed AA:BB"), events);
    }

    @Test
    public void seamlessOpeningOnAReaderWithoutItIsDeniedAndOpensNothing() {
        // This trigger asks to open every reader it is shown, with type SEAMLESS.
        OpeningTrigger seamless = new OpeningTrigger() {
            @Override
            public OpeningTriggerAction onScanReceived(Reader reader) {
                return OpeningTriggerAction.openReader(reader, OpeningType.SEAMLESS);
            }
        };
        ReaderConnectionControllerImpl controller = new ReaderConnectionControllerImpl(RuntimeEnvironment.getApplication(),
                new ScanConfiguration.Builder(List.of(seamless), new Integer[]{12}).build());
        callback.registerReceiver(this);
        controller.startScanning();

        // The lock's code 12 matches the configuration, yet the seamless request returns null.
        assertNull(controller.readerInRange(new StandInLock("AA:BB", 12, OpeningStatus.SUCCESS, new byte[0]), -40));
        // No connection was reported as opened or closed.
        assertEquals(List.of(), events);
    }
}
