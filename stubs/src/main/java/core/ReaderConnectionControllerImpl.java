package core;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.assaabloy.mobilekeys.api.ReaderConnectionController;
import com.assaabloy.mobilekeys.api.ble.BleScanner;
import com.assaabloy.mobilekeys.api.ble.OpeningResult;
import com.assaabloy.mobilekeys.api.ble.OpeningTriggerAction;
import com.assaabloy.mobilekeys.api.ble.OpeningTriggerMediator;
import com.assaabloy.mobilekeys.api.ble.ReaderConnectionCallback;
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration;
import com.assaabloy.mobilekeys.api.network.NetworkReaderController;

import app.async.OpeningDecision;
import app.async.OpeningDecisionState;

/**
 * Stand-in for the key SDK's scanner. While scanning, a StandInLock brought into range
 * (readerInRange) whose lock service code is in the scan configuration becomes a Reader; the
 * configuration's opening triggers, hosted by an OpeningTriggerMediator, decide whether to open
 * it. An opening connects to the lock, whose answer becomes an OpeningResult for the
 * ReaderConnectionCallback listeners a radio round trip later.
 */
public class ReaderConnectionControllerImpl implements ReaderConnectionController {

    private static final String TAG = "ReaderConnection";
    /** From the opening to the lock's answer. */
    public static final long ROUND_TRIP_MILLIS = 300;

    private final ScanConfiguration scanConfiguration;
    private final OpeningTriggerMediator mediator = new OpeningTriggerMediator();
    private final NetworkReaderController networkReaderController = new NetworkReaderController();
    private boolean scanning;

    public ReaderConnectionControllerImpl(Context context, ScanConfiguration scanConfiguration) {
        this.scanConfiguration = scanConfiguration;
        mediator.addAll(scanConfiguration.getOpeningTriggers());
        mediator.create(new BleScanner());
    }

    @Override
    public ScanConfiguration getScanConfiguration() {
        return scanConfiguration;
    }

    @Override
    public synchronized boolean isScanning() {
        return scanning;
    }

    /** The stand-in runs no service, so the notification is not shown. */
    @Override
    public void startForegroundScanning(Notification notification) {
        startScanning();
    }

    @Override
    public synchronized void startScanning() {
        if (!scanning) {
            scanning = true;
            mediator.start();
        }
    }

    @Override
    public synchronized void stopScanning() {
        if (scanning) {
            scanning = false;
            mediator.stop();
        }
    }

    public NetworkReaderController getNetworkReaderController() {
        return networkReaderController;
    }

    /**
     * The lock's reader is received with this RSSI. Returns the lock's answer when a trigger
     * opened it, else null (not scanning, another lock service code, no opening, or an
     * opening the SDK's check denied).
     */
    public synchronized OpeningResult readerInRange(StandInLock lock, int rssi) {
        if (!scanning || !scanConfiguration.hasLockServiceCode(lock.lockServiceCode())) {
            return null;
        }
        mediator.readersInRange();
        OpeningDecision decision;
        try {
            decision = mediator.onScanReceivedInternal(null, new ScannedReader(lock, rssi));
        } catch (Exception e) {
            // RangeBasedOpeningTrigger looks its clock up by hidden names, which stay undecoded in
            // the stand-in: a reader scanned again after its opening can't be timed.
            if (!(e instanceof ReflectiveOperationException)) {
                throw e;
            }
            Log.w(TAG, "opening trigger has no clock: " + e);
            return null;
        }
        OpeningTriggerAction action = decision.getAction();
        if (decision.getState() == OpeningDecisionState.DENIED || action.action() != OpeningTriggerAction.OpeningAction.OPEN) {
            return null;
        }
        ReaderConnectionCallback.dispatchOpened(lock.address(), action.openingType());
        if (scanConfiguration.isConnectingToReaderStopsScanning()) {
            stopScanning();
        }
        OpeningResult result = lock.answer(action.openingType());
        try {
            mediator.sessionFinished(lock.address(), result.getOpeningStatus(), action.openingType());
        } catch (Exception e) {
            // Same hidden clock: the grace period can't start.
            if (!(e instanceof ReflectiveOperationException)) {
                throw e;
            }
            Log.w(TAG, "session end not timed: " + e);
        }
        // A real lock answers after a radio round trip, by when the main thread has done the
        // opened event's work (the unlocking dialog is on screen).
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> ReaderConnectionCallback.dispatchClosed(lock.address(), result), ROUND_TRIP_MILLIS);
        return result;
    }

    /** No reader is received any more. */
    public synchronized void noReadersInRange() {
        mediator.noReadersInRange();
    }
}
