package app.async;

import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.profile.CommunicationProfileVersion;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for what a reader advertises it can do (ReaderDescriptor.getCapabilities()).
 */
public class ReaderCapabilities {

    private final Set<OpeningType> supportedOpeningTypes;
    private final CommunicationProfileVersion profileVersion;

    public ReaderCapabilities(Collection<OpeningType> supportedOpeningTypes, CommunicationProfileVersion profileVersion) {
        this.supportedOpeningTypes = new HashSet<>(supportedOpeningTypes);
        this.profileVersion = profileVersion;
    }

    public boolean isEnhancedTapSupported() {
        return false;
    }

    public boolean isNfcTapPreferred() {
        return false;
    }

    /** A BLE reader of the stand-in has no network address. */
    public String getNetworkAddress() {
        return null;
    }

    public CommunicationProfileVersion getProfileVersion() {
        return profileVersion;
    }

    public Collection<OpeningType> getSupportedOpeningTypes() {
        return new HashSet<>(supportedOpeningTypes);
    }

    public boolean supportsOpeningType(OpeningType openingType) {
        return supportedOpeningTypes.contains(openingType);
    }
}
