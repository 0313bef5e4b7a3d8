/*
 * A transient activity that hands an NFC NDEF intent's URI to the network reader controller and
 * then closes itself. Both onCreate overloads call openReader(), which takes the controller from
 * the MobileKeysApi singleton and forwards the URI only when every check passes. The checks are
 * that enabled is set, NFC is available, the action is NDEF_DISCOVERED, the scheme matches the
 * networkreaderscheme resource and the URI has a port.
 */
package com.assaabloy.mobilekeys.api.network

import android.app.Activity
import android.nfc.NfcAdapter
import android.os.Bundle
import android.os.PersistableBundle
import core.NfcSupport
import core.ReaderConnectionControllerImpl
import core.simpleClassName
import com.assaabloy.mobilekeys.api.MobileKeysApi
import com.assaabloy.mobilekeys.api.R
import org.slf4j.LoggerFactory

class NfcTagNetworkReaderActivity : Activity() {
    private val LOGGER = LoggerFactory.getLogger(NfcTagNetworkReaderActivity::class.java)!!
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openReader()
    }

    internal fun openReader() {
        try {
            val readerConnectionController = MobileKeysApi.getInstance().readerConnectionController as ReaderConnectionControllerImpl
            openReader(readerConnectionController.networkReaderController)
        } catch (e: IllegalStateException) {
            // ignored, the activity finishes anyway
        } finally {
            // Runs on every path, even after the lookup throws, so the activity never stays on
            // screen.
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        openReader()
    }

    internal fun openReader(networkReaderController: NetworkReaderController) {
        if (enabled && NfcSupport.isNfcAvailable(this)) {
            if (intent == null) {
                simpleClassName()
            } else if (NfcAdapter.ACTION_NDEF_DISCOVERED != intent.action) {
                // not an NDEF intent, nothing to open
            } else if (intent.data?.scheme != getString(R.string.networkreaderscheme)) {
                // unknown data scheme, nothing to open
            } else if (intent.data?.port == -1) {
                // the uri has no port, nothing to open
            } else {
                // Null data is already excluded, because a null scheme never equals the resource
                // string.
                networkReaderController.openNetworkReader(intent.data)
            }
        }
    }

    companion object {
        /**
         * Shared by every instance and false by default, so no reader opens until it is set.
         */
        var enabled = false
    }
}
