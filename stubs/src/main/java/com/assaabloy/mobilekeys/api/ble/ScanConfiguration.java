package com.assaabloy.mobilekeys.api.ble;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the key SDK's scan configuration: the opening triggers, the lock service codes a
 * reader must advertise to be scanned, and scan settings. The codes can be changed while in use.
 */
public class ScanConfiguration {

    private final List<OpeningTrigger> openingTriggers;
    private final boolean allowBackgroundScanning;
    private final boolean connectingToReaderStopsScanning;
    private volatile int[] lockServiceCodes;
    private RssiSensitivity rssiSensitivity = RssiSensitivity.NORMAL;
    private ScanMode scanMode = ScanMode.OPTIMIZE_POWER;

    private ScanConfiguration(Builder builder) {
        this.openingTriggers = new ArrayList<>(builder.openingTriggers);
        this.allowBackgroundScanning = builder.allowBackgroundScanning;
        this.connectingToReaderStopsScanning = builder.connectingToReaderStopsScanning;
        int[] codes = new int[builder.lockServiceCodes.length];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = builder.lockServiceCodes[i];
        }
        this.lockServiceCodes = codes;
    }

    public List<OpeningTrigger> getOpeningTriggers() {
        return new ArrayList<>(openingTriggers);
    }

    public boolean isConnectingToReaderStopsScanning() {
        return connectingToReaderStopsScanning;
    }

    public void setLockServiceCodes(int... codes) {
        this.lockServiceCodes = codes.clone();
    }

    public boolean hasLockServiceCode(int code) {
        for (int each : lockServiceCodes) {
            if (each == code) {
                return true;
            }
        }
        return false;
    }

    public void setRssiSensitivity(RssiSensitivity rssiSensitivity) {
        this.rssiSensitivity = rssiSensitivity;
    }

    public void setScanMode(ScanMode scanMode) {
        this.scanMode = scanMode;
    }

    public static class Builder {
        private final List<OpeningTrigger> openingTriggers;
        private final Integer[] lockServiceCodes;
        private boolean allowBackgroundScanning;
        private boolean connectingToReaderStopsScanning = true;

        public Builder(List<OpeningTrigger> openingTriggers, Integer[] lockServiceCodes) {
            this.openingTriggers = openingTriggers;
            this.lockServiceCodes = lockServiceCodes;
        }

        public Builder setAllowBackgroundScanning(boolean allow) {
            this.allowBackgroundScanning = allow;
            return this;
        }

        public Builder setConnectingToReaderStopsScanning(boolean stops) {
            this.connectingToReaderStopsScanning = stops;
            return this;
        }

        public ScanConfiguration build() {
            return new ScanConfiguration(this);
        }
    }
}
