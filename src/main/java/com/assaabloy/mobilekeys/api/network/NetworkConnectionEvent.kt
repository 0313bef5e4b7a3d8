/*
 * Describes a reader connection event as an identifier, an event type and an info value. The
 * private constructor leaves the three factories as the only way to build one. OPENED and CLOSED
 * always carry INFO_NO_INFO, while only INFO events carry caller-supplied info.
 */
package com.assaabloy.mobilekeys.api.network

import com.assaabloy.mobilekeys.api.ReaderConnectionEventType
import com.assaabloy.mobilekeys.api.ReaderConnectionInfoType

class NetworkConnectionEvent private constructor(val identifier: String, val eventType: ReaderConnectionEventType, val info: ReaderConnectionInfoType) {
    companion object {
        /**
         * JvmStatic lets Java code in the module call these without going through Companion.
         */
        @JvmStatic
        internal fun connectionOpened(identifier: String): NetworkConnectionEvent {
            return NetworkConnectionEvent(identifier, ReaderConnectionEventType.OPENED, ReaderConnectionInfoType.INFO_NO_INFO)
        }

        @JvmStatic
        internal fun connectionInfo(identifier: String, info: ReaderConnectionInfoType): NetworkConnectionEvent {
            return NetworkConnectionEvent(identifier, ReaderConnectionEventType.INFO, info)
        }

        @JvmStatic
        internal fun connectionClosed(identifier: String): NetworkConnectionEvent {
            return NetworkConnectionEvent(identifier, ReaderConnectionEventType.CLOSED, ReaderConnectionInfoType.INFO_NO_INFO)
        }
    }
}
