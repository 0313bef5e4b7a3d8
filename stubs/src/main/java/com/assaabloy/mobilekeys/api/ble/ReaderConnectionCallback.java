package com.assaabloy.mobilekeys.api.ble;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the key SDK's reader connection callback: the registered listeners get every
 * reader session's opened and closed events, on the main thread.
 */
public class ReaderConnectionCallback {

    private static final List<ReaderConnectionListener> LISTENERS = new CopyOnWriteArrayList<>();

    public ReaderConnectionCallback(Context context) {
    }

    public void registerReceiver(ReaderConnectionListener listener) {
        LISTENERS.add(listener);
    }

    public void unregisterReceiver(ReaderConnectionListener listener) {
        LISTENERS.remove(listener);
    }

    /** Forgets every listener, as when the app's process ends. */
    public static void reset() {
        LISTENERS.clear();
    }

    /** Called by the scanner and the network reader when a session opens. */
    public static void dispatchOpened(final String readerAddress, final OpeningType openingType) {
        onMainThread(() -> {
            for (ReaderConnectionListener listener : LISTENERS) {
                listener.onReaderConnectionOpened(readerAddress, openingType);
            }
        });
    }

    /** Called by the scanner and the network reader with the lock's answer. */
    public static void dispatchClosed(final String readerAddress, final OpeningResult openingResult) {
        onMainThread(() -> {
            for (ReaderConnectionListener listener : LISTENERS) {
                listener.onReaderConnectionClosed(readerAddress, openingResult);
            }
        });
    }

    private static void onMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
