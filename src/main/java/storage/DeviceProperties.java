package storage;

import android.app.Application;
import android.os.Build;

import app.storage.RegistrationStorage;

/**
 * Tells whether the device properties were sent to the backend and still are this device's.
 */
public class DeviceProperties {
    private final RegistrationStorage registrationStorage;

    public DeviceProperties(Application application) {
        registrationStorage = new RegistrationStorage(application);
    }

    public boolean isPropertiesSent() {
        return registrationStorage.getGcmToken() != null;
    }

    /** The device name sent is the device's model name now. */
    public boolean isPropertiesCurrent() {
        return Build.MODEL.equals(registrationStorage.getDeviceName());
    }
}
