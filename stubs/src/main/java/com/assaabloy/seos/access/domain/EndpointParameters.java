package com.assaabloy.seos.access.domain;

/**
 * Stand-in for the key SDK's EndpointParameters object (not available): tag and raw data only.
 */
public final class EndpointParameters extends SeosObjectBase {
    public static final SeosTag ENDPOINT_PARAM_TAG = new SeosTag(0xDF33);

    public EndpointParameters(byte[] data) {
        super(ENDPOINT_PARAM_TAG, data);
    }
}
