package com.assaabloy.mobilekeys.api.ble;

import com.assaabloy.mobilekeys.api.ble.filter.SignalFilter;
import com.assaabloy.mobilekeys.api.ble.profile.CommunicationProfileVersion;
import com.assaabloy.mobilekeys.common.annotation.Experimental;
import com.assaabloy.mobilekeys.common.tools.HexUtils;

import util.ListsKt;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.async.BleDevice;
import app.async.ReaderDescriptor;
import internal.TextJoiner;

import functions.FunctionOne;

/**
 * Abstract representation of a reader.
 */
public abstract class Reader extends BleDevice {
    protected Reader(String address, String name, ReaderDescriptor readerDescriptor, SignalFilter rssiFilter) {
        super(address, name, readerDescriptor, rssiFilter);
    }

    protected Reader(String address, String name, ReaderDescriptor readerDescriptor) {
        super(address, name, readerDescriptor);
    }

    @Override
    public String address() {
        return super.address();
    }

    public abstract Movement getMovement();

    @Override
    public String getName() {
        return super.getName();
    }

    public byte[] getOptionalScanResponseData() {
        return descriptor.getOptionalScanResponseData();
    }

    /**
     * Reader RSSI configuration, holding the minimum RSSI for each range.
     * @return RSSI Configuration
     */
    public RssiConfiguration getRssiConfiguration() {
        return descriptor.getRssiConfiguration();
    }

    @Override
    public int hashCode() {
        return address().hashCode();
    }

    /**
     * Whether this reader has a network address
     */
    @Experimental
    public boolean isNetworkSupported() {
        return networkAddress() != null;
    }

    /**
     * Whether this reader supports enhanced tap
     */
    @Experimental
    public boolean isEnhancedTapSupported() {
        return descriptor.getCapabilities().isEnhancedTapSupported();
    }

    /**
     * Check if the rssi of this reader is high enough to declare the reader is in proximity range.
     * @return true when reader is in proximity range, false otherwise
     */
    public boolean isInProximityRange() {
        return rssi() >= descriptor.getRssiConfiguration().proximity();
    }

    /**
     * Check if the rssi of this reader is high enough to declare the reader is in application specific range.
     * @return true when reader is in application specific range, false otherwise
     */
    public boolean isInApplicationSpecificRange() {
        return rssi() >= descriptor.getRssiConfiguration().applicationSpecific();
    }

    /**
     * Check if the rssi of this reader is high enough to declare the reader is in motion range.
     * @return true when reader is in motion range, false otherwise
     */
    public boolean isInMotionRange() {
        return rssi() >= descriptor.getRssiConfiguration().motion();
    }

    /**
     * Check if the rssi of this reader is high enough to declare the reader is in seamless range.
     * @return true when reader is in seamless range, false otherwise
     */
    public boolean isInSeamlessRange() {
        return rssi() >= descriptor.getRssiConfiguration().seamless();
    }

    /**
     * Check if reader is within range for requested {@link OpeningType}.
     * @param openingType requested opening type
     * @return true when reader is in the openingType range or the type has no range, false otherwise
     */
    public boolean isInRange(OpeningType openingType) {
        switch (openingType) {
            case PROXIMITY:
                return isInProximityRange();
            case MOTION:
                return isInMotionRange();
            case SEAMLESS:
                return isInSeamlessRange();
            case APPLICATION_SPECIFIC:
                return isInApplicationSpecificRange();
            default:
                return true;
        }
    }

    /**
     * Whether NFC tap is preferred for this reader.
     */
    public boolean isNfcTapPreferred() {
        return descriptor.getCapabilities().isNfcTapPreferred();
    }

    /**
     * Returns the network address of the reader, or null if it has none.
     */
    @Experimental
    public String networkAddress() {
        return descriptor.getCapabilities().getNetworkAddress();
    }

    /**
     * Reader supported BLE profile version
     * @return version profile which reader supports
     */
    public CommunicationProfileVersion profileVersion() {
        return descriptor.getCapabilities().getProfileVersion();
    }

    /**
     * Get {@link ReaderState} for this particular {@link Reader} at this moment in time.
     * Ranges are checked in the order proximity, seamless, motion, each only when the
     * corresponding {@link OpeningType} is supported.
     *
     * @return the first matching {@link ReaderState}, or {@link ReaderState#OUT_OF_RANGE}
     */
    public ReaderState readerState() {
        if (supportsOpeningType(OpeningType.PROXIMITY) && isInProximityRange()) {
            return ReaderState.WITHIN_PROXIMITY_RANGE;
        }
        if (supportsOpeningType(OpeningType.SEAMLESS) && isInSeamlessRange()) {
            return ReaderState.WITHIN_SEAMLESS_RANGE;
        }
        if (supportsOpeningType(OpeningType.MOTION) && isInMotionRange()) {
            return ReaderState.WITHIN_MOTION_RANGE;
        }
        return ReaderState.OUT_OF_RANGE;
    }

    /**
     * Set of opening types supported by the reader.
     * @return a new set of the reader supported opening types
     */
    public Set<OpeningType> readerSupportedOpeningTypes() {
        return new HashSet<>(descriptor.getCapabilities().getSupportedOpeningTypes());
    }

    /**
     * Returns if {@link OpeningType} is supported by {@link Reader}.
     *
     * @param openingType of interest
     * @return true if {@link Reader} supports given {@link OpeningType}
     */
    public boolean readerSupportsOpeningType(OpeningType openingType) {
        return descriptor.getCapabilities().supportsOpeningType(openingType);
    }

    /**
     * Returns the RSSI used for the range checks.
     */
    public abstract int rssi();

    @Override
    protected void setName(String name) {
        super.setName(name);
    }

    /**
     * Returns the scan history of this {@link Reader}.
     */
    public abstract Collection<Long> scanHistory();

    /**
     * Returns the timestamp of the last scan of this reader.
     */
    public abstract long lastScanTimeStamp();

    /**
     * Gets the reader supported {@link OpeningType}s together with {@link OpeningType#APPLICATION_SPECIFIC}.
     *
     * @return set of supported opening types.
     */
    @Deprecated
    public Set<OpeningType> supportedOpeningTypes() {
        final Set<OpeningType> openingTypes = readerSupportedOpeningTypes();
        openingTypes.add(OpeningType.APPLICATION_SPECIFIC);
        return openingTypes;
    }

    /**
     * Raw Received Signal Strength Indicator.
     *
     * @return Integer value for the RSSI of the scan event regarding this reader.
     */
    public abstract int rawRssi();

    /**
     * Returns true for {@link OpeningType#APPLICATION_SPECIFIC}, otherwise whether the {@link Reader}
     * supports the {@link OpeningType}.
     *
     * @param openingType of interest
     * @return true if given {@link OpeningType} is application specific or supported by the {@link Reader}
     */
    @Deprecated
    public boolean supportsOpeningType(OpeningType openingType) {
        return OpeningType.APPLICATION_SPECIFIC == openingType || readerSupportsOpeningType(openingType);
    }

    @Override
    public String toString() {
        List<OpeningType> openingTypesInRange = ListsKt.filter(Arrays.asList(
                OpeningType.PROXIMITY,
                OpeningType.MOTION,
                OpeningType.SEAMLESS,
                OpeningType.APPLICATION_SPECIFIC),
                (FunctionOne<OpeningType, Boolean>) this::isInRange
        );
        return "Reader{" +
                "address='" + address() + '\'' +
                ", name='" + getName() + '\'' +
                ", rssi=" + rssi() + ", rawRssi="+ rawRssi() +
                ", optionalScanResponseData='" + HexUtils.toHex(getOptionalScanResponseData()) + '\'' +
                ", lastScanTimeStamp=" + lastScanTimeStamp() +
                ", readerSupportedOpeningTypes=[" + TextJoiner.join(", ", readerSupportedOpeningTypes()) + ']' +
                ", supportedOpeningTypes=[" + TextJoiner.join(", ", supportedOpeningTypes()) + ']' +
                ", openingTypesInRange=[" + TextJoiner.join(", ", openingTypesInRange) + ']' +
                ", nfcTapPreferred=" + isNfcTapPreferred() +
                ", networkAddress=" + networkAddress() +
                ", profileVersion=" + profileVersion() +
                ", rssiConfiguration=" + getRssiConfiguration() +
                '}';
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Reader)) {
            return false;
        }
        final Reader that = (Reader) object;
        return address().equals(that.address());
    }
}
