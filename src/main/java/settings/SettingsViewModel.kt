package settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.keys.async.Result
import app.storage.AssignmentStorage
import app.storage.ReservationStorage
import app.user.UserRepository
import chat.Chat
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.api.error.HMAException
import errors.ErrorDomain
import errors.ErrorType
import keyaccess.KeyManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mobilekeys.Personalization
import push.DeviceInfo
import storage.ApplicationState
import storage.BookingStorage
import storage.Session

/**
 * The settings screen's model: unregisters the device at the backend and then clears the data
 * this device keeps for the user, so that the app starts over at registration.
 */
class SettingsViewModel(
    private val userRepository: UserRepository,
    private val chat: Chat,
    private val bookingStorage: BookingStorage,
    private val keyManager: KeyManager,
    private val session: Session,
    private val personalization: Personalization,
    private val applicationState: ApplicationState,
    private val assignmentStorage: AssignmentStorage,
    private val reservationStorage: ReservationStorage,
    private val deviceInfo: DeviceInfo
) : ViewModel() {

    private val unregisterResult = MutableLiveData<Result<Unit>>()
    private val unregisterProgress = MutableLiveData<Unit>()
    private val clearUserDataResult = MutableLiveData<Result<Unit>>()

    fun unregisterResult(): LiveData<Result<Unit>> = unregisterResult

    fun unregisterProgress(): LiveData<Unit> = unregisterProgress

    fun clearUserDataResult(): LiveData<Result<Unit>> = clearUserDataResult

    fun unregister() {
        unregisterProgress.value = Unit
        viewModelScope.launch {
            unregisterResult.value = withContext(Dispatchers.IO) { userRepository.unregisterUser() }
        }
    }

    fun onUnregisterSuccess() {
        viewModelScope.launch {
            clearUserDataResult.value = withContext(Dispatchers.IO) {
                try {
                    clearSession()
                    reservationStorage.clear()
                    assignmentStorage.clear()
                    bookingStorage.clear()
                    applicationState.setState(ApplicationState.RegistrationState.UNREGISTERED)
                    Result(Unit, null)
                } catch (e: RuntimeException) {
                    Result<Unit>(null, HMAException(ErrorDomain.MOBILE_KEYS, ErrorType.UNKNOWN, e))
                }
            }
        }
    }

    fun clearSession() {
        session.clear()
    }
}
