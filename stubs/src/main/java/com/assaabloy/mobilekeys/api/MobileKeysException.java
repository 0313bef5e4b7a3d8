package com.assaabloy.mobilekeys.api;

/**
 * Stand-in for the key SDK's exception. Unchecked: app/keys/async/KeyFetcher calls a throwing
 * method from a method that declares nothing.
 */
public class MobileKeysException extends RuntimeException {

    private final MobileKeysApiErrorCode errorCode;

    public MobileKeysException(MobileKeysApiErrorCode errorCode) {
        super(errorCode.name());
        this.errorCode = errorCode;
    }

    public MobileKeysApiErrorCode getErrorCode() {
        return errorCode;
    }
}
