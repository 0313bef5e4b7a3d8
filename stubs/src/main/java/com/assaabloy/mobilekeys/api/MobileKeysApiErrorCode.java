package com.assaabloy.mobilekeys.api;

/**
 * Stand-in for the key SDK's error codes (written from the app's callers, not from any SDK).
 */
public enum MobileKeysApiErrorCode {
    INTERNAL_ERROR,
    SDK_BUSY,
    DEVICE_SETUP_FAILED,
    SERVER_UNREACHABLE,
    ENDPOINT_NOT_SETUP,
    INVALID_INVITATION_CODE
}
