package com.assaabloy.mobilekeys.api.ble;

/**
 * Stand-in: the minimum RSSI (dBm) at which a reader counts as within each range.
 */
public class RssiConfiguration {

    private final int proximity;
    private final int applicationSpecific;
    private final int motion;
    private final int seamless;

    public RssiConfiguration(int proximity, int applicationSpecific, int motion, int seamless) {
        this.proximity = proximity;
        this.applicationSpecific = applicationSpecific;
        this.motion = motion;
        this.seamless = seamless;
    }

    public int proximity() {
        return proximity;
    }

    public int applicationSpecific() {
        return applicationSpecific;
    }

    public int motion() {
        return motion;
    }

    public int seamless() {
        return seamless;
    }

    @Override
    public String toString() {
        return "RssiConfiguration{proximity=" + proximity + ", applicationSpecific=" + applicationSpecific
                + ", motion=" + motion + ", seamless=" + seamless + '}';
    }
}
