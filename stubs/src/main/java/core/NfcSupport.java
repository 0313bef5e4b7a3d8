package core;

import android.content.Context;
import android.nfc.NfcAdapter;

/** Stand-in: whether the device has NFC switched on. */
public final class NfcSupport {

    private NfcSupport() {
    }

    public static boolean isNfcAvailable(Context context) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        return adapter != null && adapter.isEnabled();
    }
}
