package com.assaabloy.mobilekeys.api.ble;

/**
 * Stand-in for the key SDK's scanner handle that opening triggers are created with (not
 * app.ble.BleScanner).
 */
public class BleScanner {
}
