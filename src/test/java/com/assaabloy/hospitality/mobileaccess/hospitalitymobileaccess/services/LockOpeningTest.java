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
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.JobIntentService;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.application.HmaApplication;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;
import com.assaabloy.mobilekeys.api.MobileKeysApi;
import com.assaabloy.mobilekeys.api.ble.OpeningStatus;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import app.lock.BatteryLevel;
import app.lock.DeviceState;
import app.lock.KeyStatus;
import app.model.CheckInRecord;
import app.model.HistoryEntry;
import app.storage.LockInfoStorage;
import app.storage.ReservationStorage;
import core.ReaderConnectionControllerImpl;
import core.StandInLock;
import events.ActivityEvent;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ReservationBundles;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ReservationDetailActivity;

/** J12/J13: a lock tapped with the app in front (the key card screen) opens, the answer shows in a dialog and the access is recorded. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LockOpeningTest.EventServiceNow.class, instrumentedPackages = "androidx.core.app")
public class LockOpeningTest {

    /** Runs ApplicationEventService's work at once: Robolectric's job scheduler never runs enqueued work. */
    @Implements(JobIntentService.class)
    public static class EventServiceNow {
        @Implementation
        protected static void enqueueWork(Context context, Class<?> cls, int jobId, Intent work) {
            Robolectric.setupService(ApplicationEventService.class).onHandleWork(work);
        }
    }

    private final HmaApplication app = (HmaApplication) RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        MobileKeysApi.getInstance().reset();
    }

    private static ReaderConnectionControllerImpl reader() {
        return (ReaderConnectionControllerImpl) MobileKeysApi.getInstance().getReaderConnectionController();
    }

    /** The lock's feedback: key status, device state, battery level, gateway id. */
    private static byte[] answer(KeyStatus keyStatus, DeviceState deviceState, BatteryLevel battery, int gatewayId) {
        return ByteBuffer.allocate(7).put((byte) keyStatus.ordinal()).put((byte) deviceState.ordinal())
                .put((byte) battery.ordinal()).putInt(gatewayId).array();
    }

    private static void idle() {
        for (int i = 0; i < 50 && !reader().isScanning(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException ignored) { }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FragmentManager inFront(Class<? extends AppCompatActivity> screen, Bundle extras) {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN);
        AppCompatActivity activity = Robolectric.buildActivity(screen, new Intent(app, screen).putExtras(extras)).setup().get();
        idle();
        assertTrue(reader().isScanning());
        return activity.getSupportFragmentManager();
    }

    private String resultText(FragmentManager fragments, int id) {
        DialogFragment dialog = (DialogFragment) fragments.findFragmentByTag("tag_lock_feedback_result_dialog");
        return ((TextView) dialog.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void tappedLockOpensShowsAccessAllowedAndRecordsTheAccessPerDoorAndKey() {
        CheckInRecord stay = new Gson().fromJson("{reservationId:'R1',hotelId:'H1',state:'KEY_ISSUED',cardNumber:'4711',imageUrl:'h.png',hotel:{name:'Hotel'},"
                + "accessPoint:{name:'305'},assignedAccessPoints:[{id:7,name:'305'}],"
                + "keyDetails:{gatewayIds:'7',applicationType:'SEOS'}}", CheckInRecord.class);
        new ReservationStorage(app).store(Collections.singletonList(stay));
        FragmentManager fragments = inFront(ReservationDetailActivity.class, ReservationBundles.createBundle("R1", "GUEST"));

        assertNotNull(reader().readerInRange(new StandInLock("AA:01", 100, OpeningStatus.SUCCESS,
                answer(KeyStatus.GUEST_KEY, DeviceState.GUEST_CARD, BatteryLevel.WARNING, 7)), -40));
        idle();

        assertNull(fragments.findFragmentByTag("tag_lock_feedback_progress_dialog"));
        assertEquals(app.getString(R.string.onboarding_header_welcome_screen), resultText(fragments, R.id.lockStatusHeaderTxt));
        assertEquals(app.getString(R.string.onboarding_header_enjoy_stay_screen), resultText(fragments, R.id.lockStatusMsgTxt));
        LockInfoStorage storage = LockInfoStorage.getInstance(app);
        HistoryEntry door = storage.getHistoryEntries().get(0);
        assertEquals("305", door.getKeyLabel());
        assertEquals(BatteryLevel.WARNING, door.getBatteryLevel());
        List<HistoryEntry> perKey = storage.getHistoryByKey().get("4711");
        assertEquals(7, perKey.get(0).getKeyCode());
    }

    @Test
    public void expiredKeyAnswerShowsItsMessage() {
        FragmentManager fragments = inFront(FrontActivity.class, new Bundle());

        reader().readerInRange(new StandInLock("AA:02", 100, OpeningStatus.SUCCESS,
                answer(KeyStatus.KEY_EXPIRED, DeviceState.OTHER, BatteryLevel.GOOD, 9)), -40);
        idle();

        assertEquals(app.getString(R.string.sorry), resultText(fragments, R.id.lockStatusHeaderTxt));
        assertEquals(app.getString(R.string.key_expired), resultText(fragments, R.id.lockStatusMsgTxt));
    }

    @Test
    public void scanningStartsNeitherWithoutPermissionNorInTheBackground() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN);
        app.getEventBus().post(new ActivityEvent(null));
        idle();
        assertFalse(reader().isScanning());

        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_SCAN);
        Robolectric.buildActivity(FrontActivity.class).setup();
        idle();
        assertFalse(reader().isScanning());
    }
}
