package ui;

import errors.AccessErrorMapper;

/**
 * The UI module: app.ui2.AppModule's bindings plus the device settings and the access error
 * mapper.
 */
public class UiModule extends app.ui2.AppModule {
    public DeviceSettings provideDeviceSettings() {
        return new DeviceSettings();
    }

    public AccessErrorMapper provideAccessErrorMapper() {
        return new AccessErrorMapper();
    }
}
