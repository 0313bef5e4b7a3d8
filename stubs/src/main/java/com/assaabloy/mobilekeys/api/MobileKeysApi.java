package com.assaabloy.mobilekeys.api;

import android.content.Context;

import com.assaabloy.mobilekeys.api.ble.ReaderConnectionCallback;
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration;

import core.ReaderConnectionControllerImpl;

/**
 * Stand-in for the key SDK's entry point: a process singleton, initialised once with the
 * application's configuration and scan configuration (the same instance is kept: the app changes
 * its lock service codes later).
 */
public final class MobileKeysApi {

    private static final MobileKeysApi INSTANCE = new MobileKeysApi();

    private ApiConfiguration apiConfiguration;
    private MobileKeys mobileKeys;
    private ReaderConnectionControllerImpl readerConnectionController;

    private MobileKeysApi() {
    }

    public static MobileKeysApi getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isInitialized() {
        return mobileKeys != null;
    }

    public synchronized void initialize(Context context, ApiConfiguration apiConfiguration, ScanConfiguration scanConfiguration) {
        this.apiConfiguration = apiConfiguration;
        this.mobileKeys = new MobileKeys();
        this.readerConnectionController = new ReaderConnectionControllerImpl(context.getApplicationContext(), scanConfiguration);
    }

    public synchronized MobileKeys getMobileKeys() {
        checkInitialized();
        return mobileKeys;
    }

    public synchronized ReaderConnectionController getReaderConnectionController() {
        checkInitialized();
        return readerConnectionController;
    }

    private void checkInitialized() {
        if (mobileKeys == null) {
            throw new IllegalStateException("MobileKeysApi is not initialized");
        }
    }

    /** Drops the endpoint, keys, scanner and its listeners, as on a fresh install. */
    public synchronized void reset() {
        ReaderConnectionCallback.reset();
        if (readerConnectionController != null) {
            readerConnectionController.stopScanning();
        }
        apiConfiguration = null;
        mobileKeys = null;
        readerConnectionController = null;
    }
}
