package util;

import android.os.Build;

/**
 * The device name sent to the backend with the push token: manufacturer and model, the model alone
 * when it already starts with the manufacturer's name.
 */
public class DeviceNameProvider {

    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return model;
        }
        return manufacturer + " " + model;
    }
}
