/*
 * Holds a reader's RSSI configuration, capabilities and optional scan-response bytes, returning
 * each as passed.
 */
package app.async;

import com.assaabloy.mobilekeys.api.ble.RssiConfiguration;

/**
 * Stand-in for the key SDK's internal description of a reader, read from its advertisement.
 */
public class ReaderDescriptor {

    private final RssiConfiguration rssiConfiguration;
    private final ReaderCapabilities capabilities;
    private final byte[] optionalScanResponseData;

    public ReaderDescriptor(RssiConfiguration rssiConfiguration, ReaderCapabilities capabilities, byte[] optionalScanResponseData) {
        this.rssiConfiguration = rssiConfiguration;
        this.capabilities = capabilities;
        this.optionalScanResponseData = optionalScanResponseData;
    }

    public RssiConfiguration getRssiConfiguration() {
        return rssiConfiguration;
    }

    public ReaderCapabilities getCapabilities() {
        return capabilities;
    }

    public byte[] getOptionalScanResponseData() {
        return optionalScanResponseData;
    }
}
