package util;

import android.os.Build;

/**
 * The device name sent to the backend with the push token: the device's model name, the value
 * DeviceProperties compares with Build.MODEL to tell whether the sent properties are current.
 */
public class DeviceNameProvider {

    public String getDeviceName() {
        return Build.MODEL;
    }
}
