package com.assaabloy.seos.access.domain;

/**
 * Stand-in for the key SDK's keyset object base (not available): stored under its key number's tag.
 */
public abstract class KeysetObject implements SeosObject {
    private final KeyNumber keyNumber;

    KeysetObject(KeyNumber keyNumber) {
        this.keyNumber = keyNumber;
    }

    public KeyNumber keyNumber() {
        return keyNumber;
    }

    @Override
    public SeosTag seosTag() {
        return keyNumber.seosTag();
    }
}
