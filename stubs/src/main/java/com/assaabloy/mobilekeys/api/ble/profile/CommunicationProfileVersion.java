package com.assaabloy.mobilekeys.api.ble.profile;

/** Stand-in: the BLE communication profile version a reader speaks. */
public class CommunicationProfileVersion {

    private final int version;

    public CommunicationProfileVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "v" + version;
    }
}
