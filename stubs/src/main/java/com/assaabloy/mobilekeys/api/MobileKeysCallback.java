package com.assaabloy.mobilekeys.api;

/**
 * Stand-in for the key SDK's transaction callback: exactly one of the two methods is called.
 */
public interface MobileKeysCallback {

    void handleMobileKeysTransactionCompleted();

    void handleMobileKeysTransactionFailed(MobileKeysException e);
}
