package com.assaabloy.seos.access.util;

/**
 * Stand-in for the key SDK's unchecked credential-layer exception (not available).
 */
public class SeosException extends RuntimeException {
    public SeosException(String message) {
        super(message);
    }

    public SeosException(String message, Throwable cause) {
        super(message, cause);
    }

    public SeosException(Throwable cause) {
        super(cause);
    }
}
