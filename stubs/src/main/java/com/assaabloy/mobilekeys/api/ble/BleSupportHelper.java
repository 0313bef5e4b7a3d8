package com.assaabloy.mobilekeys.api.ble;

import android.content.Context;
import android.content.pm.PackageManager;

/** Stand-in: whether the device can scan for readers over Bluetooth LE. */
public final class BleSupportHelper {

    private BleSupportHelper() {
    }

    public static boolean supportsBle(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }
}
