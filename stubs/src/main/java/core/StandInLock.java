package core;

import com.assaabloy.mobilekeys.api.ble.OpeningResult;
import com.assaabloy.mobilekeys.api.ble.OpeningStatus;
import com.assaabloy.mobilekeys.api.ble.OpeningType;

/**
 * Stand-in for a lock with a BLE reader (a device): it advertises its lock service code and
 * answers an opening with a status and its feedback bytes. Tests and the start command bring it
 * into range with ReaderConnectionControllerImpl.readerInRange.
 */
public class StandInLock {

    private final String address;
    private final int lockServiceCode;
    private final OpeningStatus status;
    private final byte[] feedback;

    public StandInLock(String address, int lockServiceCode, OpeningStatus status, byte[] feedback) {
        this.address = address;
        this.lockServiceCode = lockServiceCode;
        this.status = status;
        this.feedback = feedback;
    }

    public String address() {
        return address;
    }

    public int lockServiceCode() {
        return lockServiceCode;
    }

    OpeningResult answer(OpeningType openingType) {
        return new OpeningResult(status, feedback, openingType);
    }
}
