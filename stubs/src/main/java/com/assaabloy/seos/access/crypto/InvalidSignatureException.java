package com.assaabloy.seos.access.crypto;

/**
 * Stand-in for the key SDK's signature failure (not available).
 */
public class InvalidSignatureException extends RuntimeException {
    public InvalidSignatureException(String message) {
        super(message);
    }
}
