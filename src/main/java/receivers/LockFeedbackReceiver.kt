package receivers

import android.content.Context
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.services.ApplicationEventService
import com.assaabloy.mobilekeys.api.ble.OpeningResult
import com.assaabloy.mobilekeys.api.ble.OpeningStatus
import com.assaabloy.mobilekeys.api.ble.OpeningType
import com.assaabloy.mobilekeys.api.ble.ReaderConnectionListener
import errors.AccessErrorMapper
import feedback.UserFeedbackHandler

/**
 * Receives the key SDK's reader connections: an opening lock is announced to the screen in
 * front, and the end of the session is felt (vibration) and announced as feedback received or
 * scanning failed. Reading the lock's feedback bytes into [accessErrorMapper] belongs to the
 * lock-feedback job (J13).
 */
class LockFeedbackReceiver(
    private val context: Context,
    private val userFeedbackHandler: UserFeedbackHandler,
    private val accessErrorMapper: AccessErrorMapper
) : ReaderConnectionListener {

    override fun onReaderConnectionOpened(readerAddress: String, openingType: OpeningType) {
        ApplicationEventService.enqueueEvent(context.applicationContext, EVENT_PREFIX + "EVENT_LOCK_SCANNING_STARTED")
    }

    override fun onReaderConnectionClosed(readerAddress: String, openingResult: OpeningResult) {
        userFeedbackHandler.vibrate(VIBRATION_MS)
        val event = if (openingResult.openingStatus == OpeningStatus.SUCCESS) "EVENT_LOCK_FEEDBACK_RECEIVED" else "EVENT_LOCK_SCANNING_FAILED"
        ApplicationEventService.enqueueEvent(context.applicationContext, EVENT_PREFIX + event)
    }

    private companion object {
        const val EVENT_PREFIX = "com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess."
        const val VIBRATION_MS = 200L
    }
}
