package com.assaabloy.mobilekeys.api.network;

import android.net.Uri;

import com.assaabloy.mobilekeys.api.ble.OpeningResult;
import com.assaabloy.mobilekeys.api.ble.OpeningStatus;
import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.ReaderConnectionCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Stand-in for the key SDK's network reader: opening one connects to the reader at the URI's
 * host and port on a background thread and reads the lock's answer (its feedback bytes) until the
 * reader closes the connection. The answer goes to the ReaderConnectionCallback listeners; a
 * reader that cannot be reached gives READER_FAILURE.
 */
public class NetworkReaderController {

    private static final int TIMEOUT_MS = 5000;

    public void openNetworkReader(final Uri uri) {
        if (uri == null) {
            return;
        }
        final String address = uri.getHost() + ":" + uri.getPort();
        new Thread(() -> {
            ReaderConnectionCallback.dispatchOpened(address, OpeningType.APPLICATION_SPECIFIC);
            OpeningResult result;
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(uri.getHost(), uri.getPort()), TIMEOUT_MS);
                socket.setSoTimeout(TIMEOUT_MS);
                result = new OpeningResult(OpeningStatus.SUCCESS, readAll(socket.getInputStream()),
                        OpeningType.APPLICATION_SPECIFIC);
            } catch (IOException e) {
                result = new OpeningResult(OpeningStatus.READER_FAILURE, OpeningType.APPLICATION_SPECIFIC);
            }
            ReaderConnectionCallback.dispatchClosed(address, result);
        }, "network-reader").start();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[256];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
