package sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.access.model.Enrollment
import app.ble.MobileKeyStorage
import app.error.ErrorMapper
import app.keys.async.Result
import app.notification.CheckInNotificationScheduler
import app.notification.MessageRepository
import app.repository.ApiRequest
import app.storage.ApplicationStorage
import app.storage.AssignmentStorage
import app.storage.RegistrationStorage
import app.storage.ReservationStorage
import chat.Chat
import com.assaabloy.mobilekeys.api.MobileKeysException
import events.DefaultEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import providers.MobileService

/**
 * Enrollment of the key SDK endpoint (invitation code from the backend, then endpoint setup) and
 * the way back to registration once the server no longer knows this device. The component hands
 * in the message, chat, push-registration and notification parts as well; these flows use the
 * session, the two booking stores and MobileService (reservation API and key SDK).
 */
class SyncViewModel(
    private val notificationMessageRepository: MessageRepository,
    private val mobileService: MobileService,
    private val chat: Chat,
    private val eventBus: DefaultEventBus,
    private val applicationStorage: ApplicationStorage,
    private val mobileKeyStorage: MobileKeyStorage,
    private val registrationStorage: RegistrationStorage,
    private val reservationStorage: ReservationStorage,
    private val assignmentStorage: AssignmentStorage,
    private val notificationScheduler: CheckInNotificationScheduler
) : ViewModel() {

    private val enrollmentState = MutableLiveData<Result<Enrollment>>()
    private val loadingState = MutableLiveData<Boolean>()
    private val registrationState = MutableLiveData<Result<Unit>>()

    /** Key id and access point id of each reservation's key, as last reported by the list. */
    private val keyIds = HashMap<String?, String?>()
    private val accessPointIds = HashMap<String?, Any?>()

    private var enrolling = false

    fun getEnrollmentResult(): LiveData<Result<Enrollment>> = enrollmentState

    fun getLoading(): LiveData<Boolean> = loadingState

    fun getRegistrationResult(): LiveData<Result<Unit>> = registrationState

    fun isEnrolling(): Boolean = enrolling

    fun setEnrolling(enrolling: Boolean) {
        this.enrolling = enrolling
    }

    /**
     * Fetches the invitation code and sets up the SDK endpoint with it. The flag stays set until
     * the screen handling the result clears it.
     */
    fun enroll() {
        enrolling = true
        viewModelScope.launch {
            val enrollment = object : ApiRequest<Enrollment>() {
                override suspend fun request(): Any? =
                    mobileService.reservationAPI.getEnrollment(applicationStorage.userId, applicationStorage.appInstanceId)
            }.execute()
            enrollmentState.value = if (enrollment.hasError()) enrollment else personalize(enrollment.data!!)
        }
    }

    private suspend fun personalize(enrollment: Enrollment): Result<Enrollment> =
        withContext(Dispatchers.IO) {
            try {
                mobileService.mobileKeysManager.personalizeWithRetry(enrollment.invitationCode)
                Result(enrollment, null)
            } catch (e: MobileKeysException) {
                Result<Enrollment>(null, ErrorMapper.fromMobileKeysException(e))
            }
        }

    /**
     * Re-registration after the server refused this device: the stored session and bookings are
     * dropped, and the screen then opens the registration.
     */
    fun retry() {
        loadingState.value = true
        clearSession()
        registrationState.value = Result(Unit, null)
    }

    fun clearData() {
        clearSession()
    }

    private fun clearSession() {
        reservationStorage.clear()
        assignmentStorage.clear()
        applicationStorage.token = null
    }

    fun updateKeyState(keyId: String?, reservationId: String?) {
        keyIds[reservationId] = keyId
    }

    fun updateAccessPoint(accessPointId: Any?, reservationId: String?) {
        accessPointIds[reservationId] = accessPointId
    }
}
