package com.assaabloy.mobilekeys.api;

import android.app.Notification;

import com.assaabloy.mobilekeys.api.ble.ScanConfiguration;

/**
 * Stand-in for the key SDK's scan control (implemented by core.ReaderConnectionControllerImpl).
 */
public interface ReaderConnectionController {

    ScanConfiguration getScanConfiguration();

    boolean isScanning();

    void startForegroundScanning(Notification notification);

    void startScanning();

    void stopScanning();
}
