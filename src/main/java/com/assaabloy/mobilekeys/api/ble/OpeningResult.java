package com.assaabloy.mobilekeys.api.ble;

import com.assaabloy.mobilekeys.common.tools.HexUtils;

/**
 * Represents the result of an opening.
 * <p>
 * The status payload is null when the result was created without a payload, and an empty
 * byte array when a null payload was passed explicitly.
 * </p>
 */
public class OpeningResult {
    private final OpeningStatus openingStatus;
    private final byte[] statusPayload;
    private final OpeningType openingType;

    public OpeningResult(OpeningStatus openingStatus, OpeningType openingType) {
        this.openingType = openingType;
        this.openingStatus = openingStatus;
        this.statusPayload = null;
    }

    public OpeningResult(OpeningStatus openingStatus, byte[] statusPayload, OpeningType openingType) {
        this.openingType = openingType;
        this.openingStatus = openingStatus;
        this.statusPayload = statusPayload != null ? statusPayload : new byte[0];
    }

    /**
     * Returns {@link OpeningStatus Opening status}
     *
     * @return Opening status
     */
    public OpeningStatus getOpeningStatus() {
        return openingStatus;
    }

    /**
     * Returns opening type
     * @return type of opening
     */
    public OpeningType getOpeningType() {
        return openingType;
    }

    /**
     * Returns data returned from a reader as byte array. The value may be null when the result
     * was created without a payload, or an empty byte array.
     *
     * @return Payload returned from the reader, an empty byte array or null
     */
    public byte[] getStatusPayload() {
        return statusPayload;
    }

    @Override
    public String toString() {
        return "OpeningResult{" +
                "openingStatus=" + openingStatus +
                ", statusPayload=" + HexUtils.toHex(statusPayload) +
                ", openingType=" + openingType +
                '}';
    }
}
