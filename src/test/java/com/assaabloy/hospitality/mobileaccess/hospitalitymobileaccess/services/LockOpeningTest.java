/*
 * Tests the lock flow end to end. A lock object reports itself to the reader controller, the app
 * handles the opening on the main thread, the result dialog shows, history is stored, and a later
 * app start sends the battery states to the hotel. The EventServiceNow shadow makes work given to
 * JobIntentService.enqueueWork run at once, or holds it in a list when a test wants to run it
 * later. The reader's scan loop, the event service and the backend all share state that outlives a
 * single test, so reset() clears all of them. keyScreenOf() must run first in the door tests: it
 * registers, syncs the keys and brings the key screen to the front before openDoor() is called.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.JobIntentService;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.application.HmaApplication;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;
import com.assaabloy.mobilekeys.api.EndpointServer;
import com.assaabloy.mobilekeys.api.MobileKeysApi;
import com.assaabloy.mobilekeys.api.ble.OpeningResult;
import com.assaabloy.mobilekeys.api.ble.OpeningStatus;
import com.assaabloy.mobilekeys.api.network.NfcTagNetworkReaderActivity;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import app.lock.BatteryLevel;
import app.lock.DeviceState;
import app.lock.KeyStatus;
import app.model.CheckInRecord;
import app.model.GuestEntity;
import app.model.HistoryEntry;
import app.storage.LockInfoStorage;
import app.storage.ApplicationStorage;
import app.storage.ReservationStorage;
import backend.Backend;
import backend.BackendKt;
import core.ReaderConnectionControllerImpl;
import core.StandInLock;
import events.ActivityEvent;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ApplicationSyncActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ReservationBundles;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ReservationDetailActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ReservationListActivity;

/** A lock tapped with the app in front (the key card screen) opens, the answer shows in a dialog, the access is recorded and its battery state sent to the hotel. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LockOpeningTest.EventServiceNow.class, instrumentedPackages = "androidx.core.app")
public class LockOpeningTest {

    /** Runs ApplicationEventService's work at once: Robolectric's job scheduler never runs enqueued work. */
    @Implements(JobIntentService.class)
    public static class EventServiceNow {
        /** While a test sets this, work waits here, as when a busy phone's job scheduler starts it late. */
        static List<Intent> late;

        /**
         * androidx.core.app is listed in instrumentedPackages because Robolectric can only shadow
         * JobIntentService once that package is instrumented.
         */
        @Implementation
        protected static void enqueueWork(Context context, Class<?> cls, int jobId, Intent work) {
            if (late != null) {
                late.add(work);
                return;
            }
            // Every enqueued work item goes to ApplicationEventService, whatever class and job id
            // are passed. The work runs on the calling thread, inside a new service instance each
            // time.
            Robolectric.setupService(ApplicationEventService.class).onHandleWork(work);
        }
    }

    private final HmaApplication app = (HmaApplication) RuntimeEnvironment.getApplication();
    private final Backend backend = new Backend(new ApplicationStorage(app));
    private ActivityController<? extends AppCompatActivity> front;

    @After
    public void reset() {
        // late is static, so a test that left it set would make the next test's work queue up
        // instead of run.
        EventServiceNow.late = null;
        NfcTagNetworkReaderActivity.Companion.setEnabled(false);
        backend.getServer().stop();
        // MobileKeysApi is a singleton and EndpointServer is reset through a static call, so both
        // keep state across test instances unless reset here.
        MobileKeysApi.getInstance().reset();
        EndpointServer.reset();
    }

    private static ReaderConnectionControllerImpl reader() {
        return (ReaderConnectionControllerImpl) MobileKeysApi.getInstance().getReaderConnectionController();
    }

    /** The lock's feedback: key status, device state, battery level, gateway id. */
    private static byte[] answer(KeyStatus keyStatus, DeviceState deviceState, BatteryLevel battery, int gatewayId) {
        // Packs seven bytes: three one-byte enum ordinals, then the gateway id as a big-endian
        // int. For example, gatewayId 412 makes the last four bytes 00 00 01 9C. Reordering any of
        // these enums changes the bytes sent.
        return ByteBuffer.allocate(7).put((byte) keyStatus.ordinal()).put((byte) deviceState.ordinal())
                .put((byte) battery.ordinal()).putInt(gatewayId).array();
    }

    private static void idle() {
        // Idles and sleeps 20 ms for at most 50 rounds, and stops as soon as the reader is
        // scanning. If it is already scanning, the loop is skipped and only the clock advance
        // below runs.
        for (int i = 0; i < 50 && !reader().isScanning(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException ignored) { }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ReaderConnectionControllerImpl.ROUND_TRIP_MILLIS)); // a lock's answer
    }

    private FragmentManager inFront(Class<? extends AppCompatActivity> screen, Bundle extras) {
        // The permission is granted before the screen starts; without it scanning does not start,
        // as the last test checks.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN);
        front = Robolectric.buildActivity(screen, new Intent(app, screen).putExtras(extras)).setup();
        idle();
        assertTrue(reader().isScanning());
        return front.get().getSupportFragmentManager();
    }

    /** A start of the app on this screen: its work with the backend runs (until the condition holds), then it stops. */
    private void start(Class<? extends AppCompatActivity> screen, int steps, Function0<Boolean> until) {
        ActivityController<? extends AppCompatActivity> controller = Robolectric.buildActivity(screen).setup();
        // Stops early once until holds, otherwise it runs for the number of steps given. Stopping
        // the screen afterwards leaves no screen in front for the next step.
        BackendKt.runUntil(steps, until);
        controller.stop();
    }

    private String resultText(FragmentManager fragments, int id) {
        DialogFragment dialog = (DialogFragment) fragments.findFragmentByTag("tag_lock_feedback_result_dialog");
        // If the result dialog is absent, dialog is null and requireView fails, which makes the
        // test fail there.
        return ((TextView) dialog.requireView().findViewById(id)).getText().toString();
    }

    /** The guest registers, the list syncs the stays and enrolls (the issued keys reach the device), and the stay's key screen is in front. */
    private FragmentManager keyScreenOf(String email, String reservationId) {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        backend.register(email);
        // The condition is false while nothing is stored, so an empty sync never ends the wait
        // early.
        start(ReservationListActivity.class, 100, () -> { // until no stored stay waits for its key and the keys' locks are scanned for
            List<CheckInRecord> stays = new ReservationStorage(app).getReservations();
            return !stays.isEmpty() && stays.stream().noneMatch(stay -> stay.getStatus() == GuestEntity.WAITING_FOR_MOBILE_APP_TO_ISSUE_KEY)
                    && reader().getScanConfiguration().hasLockServiceCode(1);
        });
        return inFront(ReservationDetailActivity.class, ReservationBundles.createBundle(reservationId, "GUEST"));
    }

    /**
     * The lock with this gateway id is received on the scanner's thread, tapped, and allows the access, its battery low:
     * the unlocking dialog is gone and the result shows.
     */
    private void openDoor(FragmentManager fragments, String address, int gatewayId) throws InterruptedException {
        // A one-element array holds the result because the lambda run on the scanner thread cannot
        // assign a local variable. join() makes the result visible before it is checked.
        OpeningResult[] result = new OpeningResult[1];
        Thread scanner = new Thread(() -> result[0] = reader().readerInRange(new StandInLock(address, 1, OpeningStatus.SUCCESS,
                answer(KeyStatus.GUEST_KEY, DeviceState.GUEST_CARD, BatteryLevel.WARNING, gatewayId)), -40));
        scanner.start();
        scanner.join();
        assertNotNull(result[0]);
        // The lock is reported off the main thread, so the app's main-thread handling only runs
        // once this idles the looper.
        idle();
        assertNull(fragments.findFragmentByTag("tag_lock_feedback_progress_dialog"));
        assertEquals(app.getString(R.string.onboarding_header_welcome_screen), resultText(fragments, R.id.lockStatusHeaderTxt));
    }

    @Test
    public void tappedLockOpensShowsAccessAllowedRecordsTheAccessAndTheNextStartSendsItsBatteryStateOnce() throws Exception {
        FragmentManager fragments = keyScreenOf("a@b.c", "R-1002");

        openDoor(fragments, "AA:01", 412);
        assertEquals(app.getString(R.string.onboarding_header_enjoy_stay_screen), resultText(fragments, R.id.lockStatusMsgTxt));
        LockInfoStorage storage = LockInfoStorage.getInstance(app);
        HistoryEntry door = storage.getHistoryEntries().get(0);
        // The history entry's label is the gateway id as text, and its key code, read per
        // reservation below, is the same number.
        assertEquals("412", door.getKeyLabel());
        assertEquals(BatteryLevel.WARNING, door.getBatteryLevel());
        List<HistoryEntry> perKey = storage.getHistoryByKey().get("R-1002");
        assertEquals(412, perKey.get(0).getKeyCode());

        front.stop();
        start(ApplicationSyncActivity.class, 30, () -> false);
        // A second start is made, and exactly one lock info must still arrive at H-100, so a
        // battery state already sent is not sent again.
        start(ApplicationSyncActivity.class, 30, () -> false);
        JsonArray sent = backend.getServer().lockInfo("H-100");
        assertEquals(1, sent.size());
        assertEquals("412", sent.get(0).getAsJsonObject().get("lockId").getAsString());
        assertEquals("WARNING", sent.get(0).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void eachDoorKeepsItsLatestOpeningAndTheNextStartSendsEveryBatteryState() throws Exception {
        FragmentManager fragments = keyScreenOf("e@f.g", "R-3001");
        for (int round = 0; round < 4; round++) {
            openDoor(fragments, "AA:03", 214);
            openDoor(fragments, "AA:04", 90); // the spa, a common door of R-3001
            openDoor(fragments, "AA:05", 508); // R-3002's room
            // Clearing the readers between rounds makes each round's three doors count as new
            // taps.
            reader().noReadersInRange();
        }
        List<String> doors = new ArrayList<>();
        for (HistoryEntry entry : LockInfoStorage.getInstance(app).getHistoryEntries()) {
            doors.add(entry.getKeyLabel());
        }
        // Four rounds of three openings leave one entry per door, in first-opened order. Gateway
        // 90 is labelled Spa rather than with its number, and R-3002's door is recorded from
        // R-3001's key screen.
        assertEquals(List.of("214", "Spa", "508"), doors);

        front.stop();
        start(ApplicationSyncActivity.class, 30, () -> false);
        start(ApplicationSyncActivity.class, 30, () -> false);
        // Two starts send three states to H-300, one per door, not twelve.
        assertEquals(3, backend.getServer().lockInfo("H-300").size());
    }

    @Test
    public void expiredKeyAnswerShowsItsMessage() {
        FragmentManager fragments = inFront(FrontActivity.class, new Bundle());

        reader().readerInRange(new StandInLock("AA:02", 100, OpeningStatus.SUCCESS,
                answer(KeyStatus.KEY_EXPIRED, DeviceState.OTHER, BatteryLevel.GOOD, 9)), -40);
        idle();

        assertEquals(app.getString(R.string.sorry), resultText(fragments, R.id.lockStatusHeaderTxt));
        assertEquals(app.getString(R.string.key_expired), resultText(fragments, R.id.lockStatusMsgTxt));
        front.pause().resume(); // the user leaves the app and comes back: the refusal stays until OK
        // Six seconds of main-looper time pass with the result still up, so the result dialog has
        // no timeout of that length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(app.getString(R.string.key_expired), resultText(fragments, R.id.lockStatusMsgTxt));
    }

    /** A lock's opened and closed events handled back to back leave no unlocking dialog under the result (BLE) or alone (a network reader that refuses the connection); a result still up gives way to the next. */
    @Test
    public void eventsHandledBackToBackLeaveNoUnlockingDialog() throws Exception {
        FragmentManager fragments = inFront(FrontActivity.class, new Bundle());
        // From here on, enqueued work is held in late until lateWorkRuns runs it, so the opened
        // and closed events are handled back to back.
        EventServiceNow.late = new ArrayList<>();
        reader().readerInRange(new StandInLock("AA:02", 100, OpeningStatus.SUCCESS,
                answer(KeyStatus.KEY_EXPIRED, DeviceState.OTHER, BatteryLevel.GOOD, 9)), -40);
        lateWorkRuns(2);
        assertNull(fragments.findFragmentByTag("tag_lock_feedback_progress_dialog"));
        assertEquals(app.getString(R.string.sorry), resultText(fragments, R.id.lockStatusHeaderTxt));
        reader().readerInRange(new StandInLock("AA:03", 100, OpeningStatus.SUCCESS, // the refusal is still up
                answer(KeyStatus.GUEST_KEY, DeviceState.GUEST_CARD, BatteryLevel.GOOD, 9)), -40);
        // The fourth item waits for the second lock's events. The welcome header then replaces the
        // refusal that was still showing.
        lateWorkRuns(4);
        assertEquals(app.getString(R.string.onboarding_header_welcome_screen), resultText(fragments, R.id.lockStatusHeaderTxt));

        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        NfcTagNetworkReaderActivity.Companion.setEnabled(true);
        int closedPort;
        // The socket closes at the end of the try block, so nothing listens on that loopback port
        // when the network reader tries to connect.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        Robolectric.buildActivity(NfcTagNetworkReaderActivity.class,
                new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED, Uri.parse("mobilekeys://localhost:" + closedPort))).create();
        lateWorkRuns(6);
        assertNull(fragments.findFragmentByTag("tag_lock_feedback_progress_dialog"));
    }

    /** Once the lock events have enqueued this much work, it runs back to back. */
    private static void lateWorkRuns(int count) {
        // Waits up to 50 steps for at least count items. If fewer arrive, subList below throws, so
        // count must be at least 2.
        BackendKt.runUntil(50, () -> EventServiceNow.late.size() >= count);
        ApplicationEventService service = Robolectric.setupService(ApplicationEventService.class);
        // Only the last two of the first count items run, one service instance handling both in
        // order. Earlier items were run by the previous call.
        for (Intent work : EventServiceNow.late.subList(count - 2, count)) {
            service.onHandleWork(work);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scanningStartsNeitherWithoutPermissionNorInTheBackground() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN);
        // An ActivityEvent with null stands for no screen in front. Scanning must stay off even
        // with the permission granted.
        app.getEventBus().post(new ActivityEvent(null));
        idle();
        assertFalse(reader().isScanning());

        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_SCAN);
        // With the permission denied, idle() runs all 50 rounds, because scanning never starts.
        Robolectric.buildActivity(FrontActivity.class).setup();
        idle();
        assertFalse(reader().isScanning());
    }
}
