package com.assaabloy.seos.access.domain;

/**
 * Stand-in for the key SDK's object parser type (not available).
 */
public interface Parsable<T extends SeosObject> {
    boolean canParse(SeosTag expectedTag, SeosTag actualTag, byte[] data);

    T parse(SeosTag expectedTag, SeosTag actualTag, byte[] data);
}
