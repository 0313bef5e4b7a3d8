package com.assaabloy.mobilekeys.api.ble;

/**
 * Stand-in: what ReaderConnectionCallback.registerReceiver takes (the app's lock feedback
 * receiver implements it). Called on the main thread: opened when the phone connects to a reader,
 * closed with the lock's answer when the session ends.
 */
public interface ReaderConnectionListener {

    void onReaderConnectionOpened(String readerAddress, OpeningType openingType);

    void onReaderConnectionClosed(String readerAddress, OpeningResult openingResult);
}
