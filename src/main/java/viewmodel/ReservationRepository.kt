/*
 * Exposes three LiveData streams for the settings screen and fills them from coroutines in
 * viewModelScope. Blocking backend and storage work runs on Dispatchers.IO, and each result is
 * assigned back on the scope's main dispatcher. Unregistering takes two calls in order.
 * unregister() posts progress and the backend result. The caller must then call
 * onUnregisterSuccess() to wipe local data, since nothing here chains the second call to the
 * first. A failed wipe is delivered as a Result that carries an HMAException, not thrown.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ble.MobileKeyStorage
import app.keys.async.Result
import app.notification.CheckInNotificationScheduler
import app.storage.ApplicationStorage
import app.storage.AssignmentStorage
import app.storage.RegistrationStorage
import app.storage.ReservationStorage
import app.user.UserRepository
import chat.Chat
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.api.error.HMAException
import errors.ErrorDomain
import errors.ErrorType
import events.DefaultEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import storage.ApplicationState

/**
 * The settings screen's model: unregisters the device at the backend, then clears what this
 * device keeps for the user (session, reservations, assignments, key personalisation, sent push
 * properties) and returns the app to the unregistered state.
 */
class ReservationRepository(
    private val userRepository: UserRepository,
    chat: Chat,
    private val applicationState: ApplicationState,
    eventBus: DefaultEventBus,
    private val applicationStorage: ApplicationStorage,
    private val mobileKeyStorage: MobileKeyStorage,
    private val registrationStorage: RegistrationStorage,
    private val reservationStorage: ReservationStorage,
    private val assignmentStorage: AssignmentStorage,
    scheduler: CheckInNotificationScheduler
) : ViewModel() {

    private val unregisterResult = MutableLiveData<Result<Unit>>()
    /**
     * Carries no data; each Unit assigned here only marks that an unregister request has started.
     */
    private val unregisterProgress = MutableLiveData<Unit>()
    private val clearUserDataResult = MutableLiveData<Result<Unit>>()

    fun unregisterResult(): LiveData<Result<Unit>> = unregisterResult

    fun unregisterProgress(): LiveData<Unit> = unregisterProgress

    fun clearUserDataResult(): LiveData<Result<Unit>> = clearUserDataResult

    fun unregister() {
        // Set synchronously before the launch, so observers see progress before any backend result
        // can arrive.
        unregisterProgress.value = Unit
        viewModelScope.launch {
            unregisterResult.value = withContext(Dispatchers.IO) { userRepository.unregisterUser() }
        }
    }

    fun onUnregisterSuccess() {
        viewModelScope.launch {
            clearUserDataResult.value = withContext(Dispatchers.IO) {
                try {
                    // The registration state is set last, so UNREGISTERED is reached only when
                    // every clear before it succeeded; a throw part-way leaves the earlier clears
                    // done and the state unchanged.
                    clearSession()
                    reservationStorage.clear()
                    assignmentStorage.clear()
                    mobileKeyStorage.setPersonalized(false)
                    registrationStorage.gcmToken = null
                    registrationStorage.deviceName = null
                    registrationStorage.registrationRetries = 0
                    applicationState.setState(ApplicationState.RegistrationState.UNREGISTERED)
                    Result(Unit, null)
                } catch (e: RuntimeException) {
                    Result<Unit>(null, HMAException(ErrorDomain.AAHMA_API, ErrorType.UNKNOWN, e))
                }
            }
        }
    }

    /**
     * Public, so the session alone can be dropped; it nulls the token and both ids but keeps
     * reservations, assignments and registration data.
     */
    fun clearSession() {
        applicationStorage.token = null
        applicationStorage.userId = null
        applicationStorage.guestId = null
    }
}
