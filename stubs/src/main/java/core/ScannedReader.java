package core;

import com.assaabloy.mobilekeys.api.ble.Movement;
import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.Reader;
import com.assaabloy.mobilekeys.api.ble.RssiConfiguration;
import com.assaabloy.mobilekeys.api.ble.profile.CommunicationProfileVersion;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import app.async.ReaderCapabilities;
import app.async.ReaderDescriptor;

/**
 * Stand-in: one advertisement of a StandInLock's reader, received with the given RSSI. The
 * thresholds are those of a reader tuned for tapping: proximity from -55 dBm. It offers proximity
 * and motion openings, not seamless ones.
 */
class ScannedReader extends Reader {

    private static final RssiConfiguration RSSI = new RssiConfiguration(-55, -65, -70, -75);

    private final int rssi;
    private final long timeStamp = System.currentTimeMillis();

    ScannedReader(StandInLock lock, int rssi) {
        super(lock.address(), "Reader " + lock.lockServiceCode(), new ReaderDescriptor(RSSI,
                new ReaderCapabilities(Arrays.asList(OpeningType.PROXIMITY, OpeningType.MOTION),
                        new CommunicationProfileVersion(1)), null));
        this.rssi = rssi;
    }

    @Override
    public Movement getMovement() {
        return null;
    }

    @Override
    public int rssi() {
        return rssi;
    }

    @Override
    public int rawRssi() {
        return rssi;
    }

    @Override
    public Collection<Long> scanHistory() {
        return Collections.singletonList(timeStamp);
    }

    @Override
    public long lastScanTimeStamp() {
        return timeStamp;
    }
}
