package com.assaabloy.seos.access.domain;

/**
 * Stand-in for the key SDK's tagged data object type (not available).
 */
public interface SeosObject {
    SeosTag seosTag();

    byte[] seosData();
}
